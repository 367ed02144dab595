/*
 * Click listener that shows an OK/Cancel dialog and hands it the post call on the fragment's view
 * model as its callback, so posting waits on the dialog.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class PostQuizClickListener(
    private val fragment: AddMakeQuizFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            showOkCancelDialog(
                R.string.post_quiz,
                R.string.post_quiz_message
            ) {
                viewModel.post()
            }
        }
    }
}
