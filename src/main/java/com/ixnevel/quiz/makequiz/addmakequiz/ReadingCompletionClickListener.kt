/*
 * Click listener that shows an OK/Cancel dialog and passes it, as its callback, the request to the
 * fragment's view model to load readings for the quiz.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class ReadingCompletionClickListener(
    private val fragment: AddMakeQuizFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            showOkCancelDialog(
                R.string.reading_completion,
                R.string.load_reading_message
            ) {
                viewModel.loadReading()
            }
        }
    }
}
