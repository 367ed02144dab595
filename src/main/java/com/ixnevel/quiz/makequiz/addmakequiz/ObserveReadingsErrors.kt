package com.ixnevel.quiz.makequiz.addmakequiz

/**
 * Suspends while collecting; every emitted error is handled by ReadingErrorCollector.
 */
internal suspend fun AddMakeQuizFragment.observeReadingsErrors() {
    viewModel.readingsErrors.collect(
        ReadingErrorCollector(this)
    )
}
