/*
 * Shows the view model's answer errors on the fragment. A non-null error shows the error view with
 * its text and disables both search buttons until a null clears it.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import kotlinx.coroutines.flow.collect

internal suspend fun AddMakeQuizFragment.collectAnswerError() {
    viewModel.answerError.collect { error ->
        run {
            binding.answerErrorView.also { view ->
                view.visibility = if (error == null) View.INVISIBLE else View.VISIBLE
            }

            binding.googleButton.also { button ->
                button.isEnabled = error == null
            }

            binding.wikiButton.also { button ->
                button.isEnabled = error == null
            }

            // On null the old text stays, since the view is only hidden.
            if (error != null) {
                binding.answerErrorTextView.text = error.description(requireContext())
            }
        }
    }
}
