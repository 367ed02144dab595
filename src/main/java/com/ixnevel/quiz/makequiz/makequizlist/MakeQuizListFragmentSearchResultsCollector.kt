/*
 * Refreshes the fragment's view whenever the view model signals new search results.
 */
package com.ixnevel.quiz.makequiz.makequizlist

import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizListFragment.collectUpdateSearchResultsEvent() {
    viewModel.updateSearchResultsEvent.collect {
        updateView()
    }
}
