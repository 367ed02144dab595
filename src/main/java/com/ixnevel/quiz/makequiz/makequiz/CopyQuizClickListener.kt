/*
 * Runs when the copy button is tapped. It takes the selected quizzes in orderPriority order, drops
 * those without an id, and shows an OK/Cancel dialog giving the count. Its OK action is a
 * CopyQuizSelection built from the fragment, the ids and the host activity.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.lifecycleActivity

class CopyQuizClickListener(val fragment: MakeQuizFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        (fragment.lifecycleActivity as? MakeQuizActivity)?.run {
            val selectedQuizIds = fragment.adapter.selectedItems
                .sortedBy { it.orderPriority }
                    .mapNotNull { it.makeQuizId }

            val title = fragment.getString(R.string.copy_quiz)
            val message = String.format(fragment.getString(R.string.copy_quizzes), selectedQuizIds.size)

            val action = CopyQuizSelection(fragment, selectedQuizIds, this)
            fragment.showOkCancelDialog(title, message, action)
        }
    }
}
