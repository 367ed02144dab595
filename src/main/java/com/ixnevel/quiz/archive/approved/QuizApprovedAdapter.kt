/*
 * Supplies one list row per quiz held in items, reusing inflated row views through a ViewHolder
 * kept in each view's tag. Each getView call rebinds the row's data and installs a fresh click
 * bridge that captures that row's position. When a favorite or like button is tapped, the holder
 * disables that button and forwards the tap to the adapter's listener with the position. bind
 * re-enables both buttons, so a button stays disabled until its row is bound again.
 */
package com.ixnevel.quiz.archive.approved

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ixnevel.quiz.R

/**
 * Receives favorite and like taps as row positions, not entities, so the owner looks the entity up
 * in its own list.
 */
class QuizApprovedAdapter(private val onClickListener: OnClickListener) : BaseAdapter() {
    interface OnClickListener {
        fun onClickFavoriteButton(position: Int)
        fun onClickLikeButton(position: Int)
    }

    /**
     * Assigned as a whole list; getCount and getItem read it directly, so a position at or past
     * its size makes getItem throw.
     */
    var items = listOf<QuizApprovedEntity>()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View
        val holder: ViewHolder
        // A new view is inflated only when the list offers no recycled view; a recycled one
        // already carries its holder in the tag.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.viewholder_archive_quiz, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.bind(getItem(position) as QuizApprovedEntity)
        // Replaced on every call because a recycled holder may now show another position; keeping
        // the old closure would report the previous row's position.
        holder.setOnClickListener(object : ViewHolder.OnClickListener {
            override fun onClickFavoriteButton() {
                onClickListener.onClickFavoriteButton(position)
            }

            override fun onClickLikeButton() {
                onClickListener.onClickLikeButton(position)
            }
        })

        return view
    }

    class ViewHolder(private val view: View) {
        interface OnClickListener {
            fun onClickFavoriteButton()
            fun onClickLikeButton()
        }

        /**
         * Stays null until the first setOnClickListener call; a tap before then only disables the
         * button.
         */
        private var onClickListener: OnClickListener? = null

        init {
            // Init click listeners
            view.findViewById<Button>(R.id.favoriteButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Disabling blocks repeat taps while the owner handles this one; bind sets it
                    // enabled again on the next rebind.
                    view.findViewById<Button>(R.id.favoriteButton).isEnabled = false
                    onClickListener?.onClickFavoriteButton()
                }
            })

            view.findViewById<Button>(R.id.likeButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    view.findViewById<Button>(R.id.likeButton).isEnabled = false
                    onClickListener?.onClickLikeButton()
                }
            })
        }

        fun setOnClickListener(onClickListener: OnClickListener) {
            this.onClickListener = onClickListener
        }

        fun bind(quiz: QuizApprovedEntity) {
            // Set quiz data
            val questionText = view.context.getString(R.string.prefix_quiz) + " " + quiz.question
            view.findViewById<TextView>(R.id.questionTextView).text = questionText
            // The answer-type icon is always hidden in these rows.
            view.findViewById<ImageView>(R.id.answerTypeImageView).visibility = View.GONE
            view.findViewById<ImageView>(R.id.favoriteImageView).setImageResource(if (quiz.isFavorite) R.drawable.star_on else R.drawable.star)
            view.findViewById<Button>(R.id.favoriteButton).isEnabled = true
            view.findViewById<ImageView>(R.id.likeImageView).setImageResource(if (quiz.isLike) R.drawable.thumb_up_on else R.drawable.thumb_up)
            view.findViewById<Button>(R.id.likeButton).isEnabled = true
            view.findViewById<TextView>(R.id.likeNumTextView).text = quiz.likeNum.toString()
        }
    }
}
