/*
 * Collects the view model's sendAmend flow into a SendAmendFlowCollector and keeps collecting
 * after an empty-comment failure.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkDialog
import kotlinx.coroutines.flow.retryWhen

internal class BindSendAmendFlow(private val fragment: AddMakeQuizFragment) {
    suspend fun bind() = fragment.viewModel.sendAmend
        .retryWhen { cause, _ -> when (cause) {
                is AddMakeQuizViewModel.SendAmendCommentEmpty -> {
                    fragment.showOkDialog(R.string.error, R.string.comment_empty)
                    // Returning true makes retryWhen collect the upstream again, so sendAmend
                    // stays bound after the dialog.
                    true
                }
                else -> {
                    // Any other failure is rethrown out of bind.
                    false
                }
            }
        }
        .collect(SendAmendFlowCollector(fragment))
}
