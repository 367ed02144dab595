/*
 * Queues the selected quiz ids on the fragment's view model, then shows a list picker in Copy mode
 * in the activity's full-screen container, replacing the current fragment.
 */
package com.ixnevel.quiz.makequiz.makequiz

import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListViewModel.Mode
import com.ixnevel.quiz.utils.replaceFragment

internal class CopyQuizSelection(
    private val fragment: MakeQuizFragment,
    private val selectedQuizIds: List<Int>,
    private val activity: MakeQuizActivity
) : (() -> Unit) {
    override fun invoke() {
        fragment.viewModel.setQueuedQuizIds(selectedQuizIds)

        val selectMakeQuizListFragment =
            SelectMakeQuizListFragment.newInstance(Mode.Copy)

        replaceFragment(
            fragment,
            activity.binding.fullScreenContainer.id,
            selectMakeQuizListFragment
        )
    }
}
