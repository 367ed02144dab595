/*
 * Shows quiz history entries in an Android list view, one row per entry, with favorite and like
 * buttons that report taps back by row position. getView reuses rows by keeping a ViewHolder in
 * each row's tag, binds the entry's data, then installs a fresh per-row listener that forwards the
 * holder's button taps to the adapter's OnClickListener with the current position. A tapped button
 * stays disabled until the next bind re-enables it.
 */
package com.ixnevel.quiz.archive.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.ixnevel.quiz.R

class QuizHistoryAdapter(
    private val onClickListener: OnClickListener
) : BaseAdapter() {

    /**
     * Receives taps as positions, which are indexes into items as of the row's last bind.
     */
    interface OnClickListener {
        fun onClickFavoriteButton(position: Int)
        fun onClickLikeButton(position: Int)
    }

    /**
     * getCount and getItem read this list on each call; assigning a new list does not call
     * notifyDataSetChanged, so the view refreshes only when that is called.
     */
    var items: List<QuizHistoryEntity> = listOf()

    override fun getCount() : Int = items.size
    override fun getItem(position: Int): Any {
        return items[position]
    }
    /**
     * The row id is the index, so ids are not stable when items changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        val inflater = LayoutInflater.from(parent.context)

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored in the tag so later reuse gets back the same holder and its button handlers.
        if (convertView == null) {
            view = inflater.inflate(R.layout.viewholder_archive_quiz, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        holder.bind(item as QuizHistoryEntity)
        // A new listener is set on every bind so a recycled holder reports its current row; for
        // example, a holder first bound at position 3 and reused at 17 must report 17.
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

    /**
     * Wraps one row view: the button click handlers are wired once in init, while the
     * position-specific listener is swapped in through setOnClickListener.
     */
    class ViewHolder(private val view: View) {
        private var onClickListener: OnClickListener? = null

        interface OnClickListener {
            fun onClickFavoriteButton()
            fun onClickLikeButton()
        }

        init {
            view.findViewById<Button>(R.id.favoriteButton).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // The holder's row view is named explicitly because the onClick parameter,
                    // also called view, shadows the field.
                    val button = this@ViewHolder.view.findViewById<Button>(R.id.favoriteButton)
                    // Disabling the button blocks repeat taps until bind runs again for this row.
                    button.isEnabled = false
                    onClickListener?.onClickFavoriteButton()
                }
            })

            view.findViewById<Button>(R.id.likeButton).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    val button = this@ViewHolder.view.findViewById<Button>(R.id.likeButton)
                    button.isEnabled = false
                    onClickListener?.onClickLikeButton()
                }
            })
        }

        fun setOnClickListener(listener: OnClickListener) {
            onClickListener = listener
        }

        /**
         * Rewrites every widget in the row, including re-enabling both buttons, so nothing from a
         * previously shown entry survives recycling.
         */
        fun bind(quiz: QuizHistoryEntity) {
            val questionText = "${view.context.getString(R.string.prefix_quiz)} ${quiz.question}"
            val questionTextView = view.findViewById<TextView>(R.id.questionTextView)
            questionTextView.text = questionText

            val answerTypeImageView = view.findViewById<ImageView>(R.id.answerTypeImageView)
            answerTypeImageView.setImageResource(quiz.answerTypeImageId())

            val favoriteImageView = view.findViewById<ImageView>(R.id.favoriteImageView)
            favoriteImageView.setImageResource(if (quiz.isFavorite()) R.drawable.star_on else R.drawable.star)
            val favoriteButton = view.findViewById<Button>(R.id.favoriteButton)
            favoriteButton.setEnabled(true)

            val likeImageView = view.findViewById<ImageView>(R.id.likeImageView)
            likeImageView.setImageResource(if (quiz.isLike()) R.drawable.thumb_up_on else R.drawable.thumb_up)
            val likeButton = view.findViewById<Button>(R.id.likeButton)
            likeButton.setEnabled(true)

            val likeNumTextView = view.findViewById<TextView>(R.id.likeNumTextView)
            likeNumTextView.text = quiz.likeNum.toString()
        }
    }
}
