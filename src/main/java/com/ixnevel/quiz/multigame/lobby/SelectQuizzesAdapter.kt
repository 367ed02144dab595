/*
 * Lists quiz collections for selection and grays out and disables any collection whose quizNum is
 * not positive. The list is held privately. setItems replaces it and resetList clears it, and both
 * redraw every row. Taps on an enabled row pass its MakeQuizList to the onItemClicked callback
 * given at construction.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.SelectMakeQuizListItemBinding
import com.ixnevel.quiz.makequiz.model.MakeQuizList

class SelectQuizzesAdapter(
    private val onItemClicked: (MakeQuizList) -> Unit
) : RecyclerView.Adapter<SelectQuizzesAdapter.ViewHolder>() {
    private var items = listOf<MakeQuizList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            SelectMakeQuizListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bindTo(items[position])

    override fun getItemCount(): Int = items.size

    /**
     * Keeps the given list as is and rebinds all rows, with no per-item diff.
     */
    fun setItems(quizList: List<MakeQuizList>) {
        items = quizList
        notifyDataSetChanged()
    }

    fun resetList() {
        items = listOf()
        notifyDataSetChanged()
    }

    /**
     * Inner, so each holder can call the adapter's onItemClicked.
     */
    inner class ViewHolder(
        private val binding: SelectMakeQuizListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindTo(quizList: MakeQuizList) {
            // A quizNum of 0 or below gives enable false, so both texts turn colorLightGray and
            // the row ignores taps. A quizNum of 3 gives black text and a working tap.
            val enable = quizList.quizNum > 0
            val context = binding.root.context

            binding.quizTextView.apply {
                text = quizList.name
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (enable) {
                            R.color.black
                        } else {
                            R.color.colorLightGray
                        }
                    )
                )
            }
            binding.quizNumTextView.apply {
                // The quiz_num string resource is the format pattern, with the count as its only
                // argument.
                text = String.format(context.getString(R.string.quiz_num), quizList.quizNum)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (enable) {
                            R.color.black
                        } else {
                            R.color.colorLightGray
                        }
                    )
                )
            }

            if (enable) {
                binding.root.setOnClickListener {
                    onItemClicked(quizList)
                }
            } else {
                // Clearing the listener is needed because holders are recycled. Without it, a
                // listener left from an earlier enabled bind would still fire for this disabled
                // row.
                binding.root.setOnClickListener(null)
            }
        }
    }
}
