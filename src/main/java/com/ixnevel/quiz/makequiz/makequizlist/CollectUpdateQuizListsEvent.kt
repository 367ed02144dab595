/*
 * Redraws the whole view whenever the view model signals that quiz lists were updated.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import kotlinx.coroutines.flow.collect

suspend fun MakeQuizListFragment.collectUpdateQuizListsEvent() {
    viewModel.updateQuizListsEvent.collect {
        updateView()
    }
}
