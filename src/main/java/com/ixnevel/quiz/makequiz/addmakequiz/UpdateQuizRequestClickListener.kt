/*
 * Click listener that shows an OK/Cancel dialog for the amendment request; its callback reads the
 * comment field when it runs, not at click time, and sends that text with sendAmend.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class UpdateQuizRequestClickListener(
    private val fragment: AddMakeQuizFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.run {
            showOkCancelDialog(
                R.string.update_quiz_request,
                R.string.send_message
            ) {
                val comment = binding.commentEditText.text.toString()
                viewModel.sendAmend(comment)
            }
        }
    }
}
