/*
 * Asks the user to confirm deleting the quiz lists selected in the adapter, with their count
 * filled into the message. The view model is touched only if OK is pressed.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class DeleteQuizListClickListener(
    private val fragment: MakeQuizListFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val makeQuizLists = fragment.adapter.selectedItems
        val title = fragment.getString(R.string.delete_quiz_list)
        val fmt = fragment.getString(R.string.delete_quizzes)
        val message = String.format(fmt, makeQuizLists.size)

        showOkCancelDialog(
            fragment,
            title,
            message
        ) {
            // The lists are queued first because deleteMakeQuizLists is called with no arguments.
            fragment.viewModel.setQueuedQuizLists(makeQuizLists)
            fragment.viewModel.deleteMakeQuizLists()
        }
    }
}
