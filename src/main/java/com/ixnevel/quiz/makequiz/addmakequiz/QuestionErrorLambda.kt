/*
 * Shows or hides the question error view by whether the emitted error is null, and sets its text
 * only for a non-null error.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.collectQuestionError() {
    viewModel.questionError.collect {
        binding.questionErrorView.also { view ->
            view.visibility = if (it == null) View.INVISIBLE else View.VISIBLE
        }

        if (it != null) {
            binding.questionErrorTextView.text = it.description(requireContext())
        }
    }
}
