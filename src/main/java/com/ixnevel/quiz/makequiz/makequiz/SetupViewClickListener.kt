/*
 * Handles the move action for the quizzes selected in the adapter. It collects their ids in
 * priority order and asks the user to confirm with a count. On OK, it queues those ids and opens a
 * list picker in Move mode, tagged with the current list's id.
 */
package com.ixnevel.quiz.makequiz.makequiz

import android.view.View

import com.ixnevel.quiz.R
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel.Mode
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.lifecycleActivity

internal class SetupViewClickListener(private val fragment: MakeQuizFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing unless the fragment's host is a MakeQuizActivity.
        val activity = fragment.lifecycleActivity as? MakeQuizActivity ?: return

        // For example, selected priorities 5, 1 and 3 give their ids in the order 1, 3, 5. Items
        // without an id are dropped, so the count in the dialog covers only the ids that remain.
        val makeQuizIdList =
            fragment.adapter.selectedItems
                .sortedBy { item ->
                    item.orderPriority
                }
                .mapNotNull { item ->
                    item.makeQuizId
                }

        val title = fragment.getString(R.string.move_quiz)
        val message = String.format(
            fragment.getString(R.string.move_quizzes),
            makeQuizIdList.size
        )

        showOkCancelDialog(fragment, title, message) {
            fragment.viewModel.setQueuedQuizIds(makeQuizIdList)

            val selectMakeQuizListFragment =
                SelectMakeQuizListFragment.newInstance(
                    Mode.Move(
                        fragment.viewModel.quizList.makeQuizListId
                    )
                )

            replaceFragment(
                fragment,
                activity.binding.fullScreenContainer.id,
                selectMakeQuizListFragment
            )
        }
    }
}
