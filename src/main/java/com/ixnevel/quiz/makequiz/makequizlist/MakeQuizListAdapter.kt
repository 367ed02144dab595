/*
 * A RecyclerView adapter that shows one of two layouts depending on mode. In Default mode it lists
 * quiz lists, with an optional multi-select state. In Search mode it shows a header row followed
 * by matching quizzes. Mode is read when creating holders, counting rows and choosing view types,
 * so the data fields must match the current mode. Selection is tracked in two places that are kept
 * in step: each MakeQuizList's isSelected flag and the selectedItems list. Each toggle emits
 * itemSelectedEvent.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.MakeQuizSearchHeaderBinding
import com.ixnevel.quiz.databinding.MakeQuizSearchItemBinding
import com.ixnevel.quiz.databinding.ViewholderMakeQuizListBinding
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizList
import kotlinx.coroutines.flow.MutableSharedFlow

class MakeQuizListAdapter(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val onDefaultItemClicked: (MakeQuizList) -> Unit,
    private val onSearchItemClicked: (MakeQuiz) -> Unit,
    private val onSearchQuizListClicked: (MakeQuiz) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Chooses which backing list is shown: items in Default mode, searchResults in Search mode.
     */
    var mode: MakeQuizListViewModel.Mode = MakeQuizListViewModel.Mode.Default
    var items: List<MakeQuizList> = emptyList()
    var searchResults: List<MakeQuiz> = emptyList()
    /**
     * Shown in the header row and set separately from searchResults, so it can differ from the
     * number of rows shown.
     */
    var totalNumSearch: Int = 0

    var isSelectionMode: Boolean = false

    /**
     * Holds the same objects whose isSelected flag is set to true, so clearing the list must also
     * reset those flags.
     */
    val selectedItems = mutableListOf<MakeQuizList>()

    val itemSelectedEvent = MutableSharedFlow<Unit>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Default mode ignores viewType, because it has only one row layout.
        return when (mode) {
            MakeQuizListViewModel.Mode.Default -> {
                ViewHolderDefault(
                    ViewholderMakeQuizListBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            MakeQuizListViewModel.Mode.Search -> {
                when (viewType) {
                    VIEW_TYPE_SEARCH_HEADER -> ViewHolderSearchHeader(
                        MakeQuizSearchHeaderBinding.inflate(
                            inflater, parent, false
                        )
                    )
                    else -> ViewHolderSearchItem(
                        MakeQuizSearchItemBinding.inflate(
                            inflater, parent, false
                        )
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ViewHolderDefault -> {
                holder.bindTo(
                    items[position],
                    position
                )
            }
            is ViewHolderSearchHeader -> holder.bind()
            // Position 0 is the header, so search results are offset by one
            is ViewHolderSearchItem -> holder.bindTo(searchResults[position - 1])
        }
    }

    /**
     * Search mode adds one row for the header, so 3 results give 4 rows and an empty result still
     * shows the header.
     */
    override fun getItemCount(): Int = when (mode) {
        MakeQuizListViewModel.Mode.Default -> items.size
        MakeQuizListViewModel.Mode.Search -> searchResults.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (mode) {
            // The base implementation returns 0, which onCreateViewHolder never reads in Default
            // mode.
            MakeQuizListViewModel.Mode.Default -> super.getItemViewType(position)
            MakeQuizListViewModel.Mode.Search -> when (position) {
                0 -> VIEW_TYPE_SEARCH_HEADER
                else -> VIEW_TYPE_SEARCH_ITEM
            }
        }
    }

    /**
     * Clears only the list for the current mode; the other list and the selection are left as they
     * are.
     */
    fun resetList() {
        when (mode) {
            MakeQuizListViewModel.Mode.Default -> items = emptyList()
            MakeQuizListViewModel.Mode.Search -> searchResults = emptyList()
        }
        notifyDataSetChanged()
    }

    /**
     * Selection only applies in Default mode. Both enabling and disabling drop any current
     * selection. A full refresh then shows or hides the check icons on every row.
     */
    fun enableSelectionMode(enabled: Boolean) {
        if (mode is MakeQuizListViewModel.Mode.Search) {
            return
        }

        isSelectionMode = enabled

        selectedItems.forEach { it.isSelected = false }
        selectedItems.clear()

        notifyDataSetChanged()
    }

    /**
     * Matches by makeQuizListId, so if an equal-id object is already stored, it is that stored
     * object whose flag is cleared and which is removed.
     */
    private fun toggleSelection(quizList: MakeQuizList, position: Int) {
        val selectedItem = selectedItems.firstOrNull { it.makeQuizListId == quizList.makeQuizListId }
        if (selectedItem != null) {
            selectedItem.isSelected = false
            selectedItems.remove(selectedItem)
        } else {
            quizList.isSelected = true
            selectedItems += quizList
        }

        // Uses the position captured when the row was bound, so only that row is redrawn.
        notifyItemChanged(position)

        itemSelectedEvent.tryEmit(Unit)
        // launchWhenStarted holds the suspending emit until the lifecycle is at least started.
        lifecycleCoroutineScope.launchWhenStarted {
            itemSelectedEvent.emit(Unit)
        }
    }

    companion object {
        private const val VIEW_TYPE_SEARCH_HEADER = 1
        private const val VIEW_TYPE_SEARCH_ITEM = 2
    }

    inner class ViewHolderDefault(
        private val binding: ViewholderMakeQuizListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is replaced on every bind, so it always acts on the quiz list and
         * position most recently bound to this holder.
         */
        fun bindTo(quizList: MakeQuizList, position: Int) {
            val context = binding.root.context

            binding.quizTextView.text = quizList.name
            // The quiz_num string is used as a format pattern, with quizNum filling its
            // placeholder.
            binding.quizNumTextView.text = String.format(
                context.getString(R.string.quiz_num),
                quizList.quizNum
            )

            binding.checkImageView.isVisible = isSelectionMode

            binding.checkImageView.setImageResource(
                if (quizList.isSelected) {
                    R.drawable.multi_check_on
                } else {
                    R.drawable.multi_check_off
                }
            )

            // This adapter never shows the error view and hides it on every bind.
            binding.errorView.isVisible = false

            binding.root.setOnClickListener {
                if (isSelectionMode) {
                    toggleSelection(quizList, position)
                } else {
                    onDefaultItemClicked(quizList)
                }
            }
        }
    }

    inner class ViewHolderSearchItem(
        private val binding: MakeQuizSearchItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(quiz: MakeQuiz) {
            val context = binding.root.context

            binding.quizListNameTextView.text = quiz.quizListName
            // Question and answer are each shown after a localized prefix and a single space.
            binding.questionTextView.text = context.getString(R.string.prefix_quiz) + " " + quiz.question
            binding.answerTextView.text = context.getString(R.string.prefix_answer) + " " + quiz.answer

            binding.root.setOnClickListener {
                onSearchItemClicked(quiz)
            }

            // The list-name area is a separate click target from the rest of the row and reports
            // through its own callback.
            binding.quizListNameView.setOnClickListener {
                onSearchQuizListClicked(quiz)
            }
        }
    }

    inner class ViewHolderSearchHeader(
        private val binding: MakeQuizSearchHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            val context = binding.root.context

            // The header shows the total count from totalNumSearch, not the size of searchResults.
            binding.searchResultNumTextView.text =
                String.format(
                    context.getString(R.string.make_quiz_search_result),
                    totalNumSearch
                )
        }
    }
}
