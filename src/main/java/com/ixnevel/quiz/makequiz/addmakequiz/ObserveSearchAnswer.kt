/*
 * Opens a browser search for every site choice the view model emits.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.observeSearchAnswer() {
    viewModel.searchAnswer.collect { result ->
        searchAnswer(result)
    }
}
