/*
 * Shows MakeQuiz entries as numbered rows and gives each tap one of two meanings. Outside
 * selection mode a tap goes to onItemClicked; inside it, the tap toggles the quiz's isSelected
 * flag and its place in selectedItems, redraws that row and signals itemSelectedEvent.
 * enableSelectionMode clears every selection before redrawing all rows.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.ViewholderMakeQuizBinding
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import kotlinx.coroutines.flow.MutableSharedFlow

class MakeQuizAdapter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val onItemClicked: (MakeQuiz) -> Unit
) : RecyclerView.Adapter<MakeQuizAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not redraw rows, so a notify call must follow.
     */
    var items = listOf<MakeQuiz>()
    var isSelectionMode = false
    /**
     * Holds the same objects whose isSelected is true, in the order they were tapped.
     */
    val selectedItems = mutableListOf<MakeQuiz>()
    /**
     * Carries no payload; collectors read selectedItems to see the current selection.
     */
    val itemSelectedEvent = MutableSharedFlow<Unit>()

    inner class ViewHolder(private val binding: ViewholderMakeQuizBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(quiz: MakeQuiz, order: Int) {
            with(binding) {
                // Position 0 displays as 1 through the R.string.order format.
                orderTextView.text = String.format(itemView.context.getString(R.string.order), order)
                quizTextView.text = quiz.question
                checkImageView.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
                checkImageView.setImageResource(
                    if (quiz.isSelected) R.drawable.multi_check_on else R.drawable.multi_check_off
                )
                errorView.visibility = View.GONE
            }
        }

        // Set again on every bind because holders are recycled, so the captured quiz and position
        // match the row's current data.
        fun setOnClickListener(quiz: MakeQuiz, position: Int) {
            itemView.setOnClickListener {
                if (isSelectionMode) {
                    toggleSelection(quiz, position)
                } else {
                    onItemClicked(quiz)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewholderMakeQuizBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bindTo(item, position + 1)
        holder.setOnClickListener(item, position)
    }

    override fun getItemCount(): Int = items.size

    fun resetList() {
        items = listOf()
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun enableSelectionMode(enable: Boolean) {
        isSelectionMode = enable
        // onEach unflags each selected quiz before clear empties the list.
        selectedItems.onEach { it.isSelected = false }.clear()
        notifyDataSetChanged()
    }

    private fun toggleSelection(item: MakeQuiz, position: Int) {
        // Matches by makeQuizId rather than by instance when the id is set, so an equal quiz from
        // a replaced list still toggles off; quizzes without an id match by instance.
        val existingItem = selectedItems.find {
            it === item || (item.makeQuizId != null && it.makeQuizId == item.makeQuizId)
        }
        if (existingItem != null) {
            existingItem.isSelected = false
            selectedItems.remove(existingItem)
        } else {
            item.isSelected = true
            selectedItems.add(item)
        }
        // Only the tapped row is redrawn, which swaps its check icon.
        notifyItemChanged(position)

        itemSelectedEvent.tryEmit(Unit)
        // This emit suspends and runs only while the lifecycle is at least started.
        lifecycleCoroutineScope.launchWhenStarted {
            itemSelectedEvent.emit(Unit)
        }
    }

}
