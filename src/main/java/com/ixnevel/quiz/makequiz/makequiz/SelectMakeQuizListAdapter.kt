/*
 * Lists quiz lists for the user to pick one, and a tap on an enabled row passes that list to
 * onItemClicked. In Move mode, the list the quizzes come from is grayed out and has no click
 * listener; in every other mode all rows are enabled. setItems replaces the whole list and
 * resetList empties it, and both then rebind every row.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.SelectMakeQuizListItemBinding
import com.ixnevel.quiz.makequiz.model.MakeQuizList

class SelectMakeQuizListAdapter(
    private val mode: SelectMakeQuizListViewModel.Mode,
    private val onItemClicked: (MakeQuizList) -> Unit
): RecyclerView.Adapter<SelectMakeQuizListAdapter.ViewHolder>() {

    /**
     * Empty until setItems is called, so the list shows no rows.
     */
    private var items: List<MakeQuizList> = listOf()

    inner class ViewHolder(private val binding: SelectMakeQuizListItemBinding): RecyclerView.ViewHolder(binding.root) {
        // Rows are recycled, so each bind either sets or clears the click listener; otherwise a
        // disabled row could keep a listener from its earlier item.
        fun bindTo(quizList: MakeQuizList, isEnabled: Boolean){
            binding.run{
                val context = root.context
                quizTextView.text = quizList.name
                quizTextView.setTextColor(ContextCompat.getColor(context,
                    if(isEnabled) R.color.black else R.color.colorLightGray))
                // Fills the quiz_num format string with the list's quizNum.
                quizNumTextView.text = String.format(context.getString(R.string.quiz_num), quizList.quizNum)
                quizNumTextView.setTextColor(ContextCompat.getColor(context,
                    if(isEnabled) R.color.black else R.color.colorLightGray))
                if(isEnabled){
                    root.setOnClickListener { onItemClicked(quizList) }
                }else{
                    root.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(SelectMakeQuizListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: in Move mode with srcQuizListId 5, the row for list 5 is disabled and all
        // others stay enabled.
        val quizList = items[position]
        // When moving, the list the quizzes come from can't be picked as the target
        holder.bindTo(quizList, mode !is SelectMakeQuizListViewModel.Mode.Move ||
                mode.srcQuizListId != quizList.makeQuizListId)
    }

    fun setItems(quizList: List<MakeQuizList>){
        this.items = quizList
        // A full rebind, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    fun resetList(){
        // Swaps in a new empty list rather than keeping the old one.
        this.items = listOf()
        notifyDataSetChanged()
    }
}
