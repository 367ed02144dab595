package com.ixnevel.quiz.makequiz.addmakequiz

/**
 * Suspends while collecting; every emitted error is handled by ReadingsErrorsCollector.
 */
internal suspend fun AddMakeQuizFragment.observeReadingsErrors() {
    viewModel.readingsErrors.collect(
        ReadingsErrorsCollector(this)
    )
}
