/*
 * Subscribes to the view model's update stream; each value is received and ignored.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.collectUpdateView() {
    viewModel.updateView.collect {
    }
}
