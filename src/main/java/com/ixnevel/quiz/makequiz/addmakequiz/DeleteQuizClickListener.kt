/*
 * Click listener that shows an OK/Cancel dialog and hands it the delete call on the fragment's
 * view model as its callback, so deletion waits on the dialog.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class DeleteQuizClickListener(
    private val fragment: AddMakeQuizFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            showOkCancelDialog(
                R.string.delete_quiz,
                R.string.delete_quiz_message
            ) {
                viewModel.delete()
            }
        }
    }
}
