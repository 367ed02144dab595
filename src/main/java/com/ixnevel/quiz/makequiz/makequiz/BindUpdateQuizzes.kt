/*
 * Redraws the fragment through updateView() on every update event.
 */
package com.ixnevel.quiz.makequiz.makequiz

import kotlinx.coroutines.flow.collect

internal suspend fun MakeQuizFragment.bindUpdateQuizzes() {
    viewModel.updateQuizzesEvent.collect { updateView() }
}
