/*
 * Feeds a list widget with favorite quiz rows. Each inflated row keeps a ViewHolder in its tag so
 * it can be reused. getView binds the entity at a position and installs a new row listener each
 * time. That listener turns the holder's position-free button callbacks into the adapter's
 * position-based OnClickListener calls. Assigning items does not call notifyDataSetChanged here.
 */
package com.ixnevel.quiz.archive.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixnevel.quiz.R
import kotlinx.android.synthetic.main.viewholder_archive_quiz.view.*

class QuizFavoriteAdapter(private val onClickListener: OnClickListener) : BaseAdapter() {

    var items = listOf<QuizFavoriteEntity>()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    // The id is just the position, so ids move whenever the list contents shift.
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        // A non-null convertView was inflated by this method, so its tag holds a ViewHolder; the
        // cast depends on that.
        val (view, viewHolder) = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.viewholder_archive_quiz, parent, false)
            val viewHolder = ViewHolder(view)
            view.tag = viewHolder
            view to viewHolder
        } else {
            val viewHolder = convertView.tag as ViewHolder
            convertView to viewHolder
        }

        viewHolder.bind(getItem(position) as QuizFavoriteEntity)
        // The listener is replaced on every bind so a recycled row reports its current position,
        // not the position it was first created for.
        viewHolder.setOnClickListener(object : ViewHolder.OnClickListener {
            override fun onClickFavoriteButton() {
                onClickListener.onClickFavoriteButton(position)
            }

            override fun onClickLikeButton() {
                onClickListener.onClickLikeButton(position)
            }
        })

        return view
    }

    interface OnClickListener {
        fun onClickFavoriteButton(position: Int)
        fun onClickLikeButton(position: Int)
    }

    class ViewHolder(private val view: View) {
        private var onClickListener: OnClickListener? = null

        init {
            // The click handlers are attached once per inflated view and forward through
            // onClickListener, which stays null until setOnClickListener runs.
            view.favoriteButton.setOnClickListener {
                onClickListener?.onClickFavoriteButton()
            }
            view.likeButton.setOnClickListener {
                // Disabling the like button blocks repeated taps until the next bind re-enables
                // it.
                view.likeButton.isEnabled = false
                onClickListener?.onClickLikeButton()
            }
        }

        fun setOnClickListener(listener: OnClickListener) {
            this.onClickListener = listener
        }

        fun bind(quiz: QuizFavoriteEntity) {
            // Quiz
            val question = "${view.context.getString(R.string.prefix_quiz)} ${quiz.question}"
            view.questionTextView.text = question // quiz
            // In the favorites list the star is always shown as on and the answer type icon is
            // always hidden.
            view.answerTypeImageView.visibility = View.GONE // answer type

            // Favorite
            view.favoriteImageView.setImageResource(R.drawable.star_on)
            view.favoriteButton.isEnabled = true

            // Like
            val resId = if (quiz.isLike()) R.drawable.thumb_up_on else R.drawable.thumb_up
            view.likeImageView.setImageResource(resId)
            view.likeButton.isEnabled = true
            view.likeNumTextView.text = quiz.likeNum.toString()
        }

        interface OnClickListener {
            fun onClickFavoriteButton()
            fun onClickLikeButton()
        }
    }

}
