/*
 * Runs when the delete button is tapped. It takes the selected quizzes' ids in orderPriority order
 * with null ids dropped, and shows their count in an OK/Cancel dialog whose OK action is a
 * DeleteQuizConfirmAction.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

class DeleteQuizClickListener(val fragment: MakeQuizFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        val selectedQuizIds = fragment.adapter.selectedItems
            .sortedBy { it.orderPriority }
                .mapNotNull { it.makeQuizId }

        val title = fragment.getString(R.string.delete_quiz)
        val message = String.format(fragment.getString(R.string.delete_quizzes), selectedQuizIds.size)

        // The action keeps this listener so it can reach the fragment's view model once OK is
        // tapped.
        val action = DeleteQuizConfirmAction(this@DeleteQuizClickListener, selectedQuizIds)
        fragment.showOkCancelDialog(title, message, action)
    }
}
