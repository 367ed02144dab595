/*
 * Applies each emitted list mode to the fragment and its MakeQuizActivity host: the adapter is
 * given the mode, the options menu is rebuilt, and the add button and search close button are
 * toggled between the Default and Search layouts.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import android.view.View
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import kotlinx.coroutines.flow.collect
import com.ixnevel.quiz.utils.lifecycleActivity

internal suspend fun MakeQuizListFragment.collectMode() {
    viewModel.mode.collect {
        when (val activity = lifecycleActivity) {
            // Returning from the lambda skips only this value, and collection continues with the
            // next mode.
            !is MakeQuizActivity -> return@collect
            else -> {
                adapter.mode = it
                activity.invalidateOptionsMenu()
                when (it) {
                    is MakeQuizListViewModel.Mode.Default -> {
                        activity.binding.addQuizButton.show()
                        adapter.notifyDataSetChanged()
                        with (binding.searchCloseButton) {
                            visibility = View.GONE
                        }
                    }
                    is MakeQuizListViewModel.Mode.Search -> {
                        activity.binding.addQuizButton.hide()
                        with (binding.searchCloseButton) {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
