/*
 * Shows the list of reading validation errors one per line, and hides the error view when the list
 * is empty.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import kotlinx.coroutines.flow.FlowCollector

internal class ReadingErrorCollector(
    private val fragment: AddMakeQuizFragment
) : FlowCollector<List<MakeQuizValidationError>> {
    override suspend fun emit(value: List<MakeQuizValidationError>) {
        fragment.binding.readingErrorView.also {
            it.visibility = if (value.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // An empty list gives empty text.
        fragment.binding.readingErrorTextView.text = value.joinToString(separator = "\n") {
            it.description(fragment.requireContext())
        }
    }
}
