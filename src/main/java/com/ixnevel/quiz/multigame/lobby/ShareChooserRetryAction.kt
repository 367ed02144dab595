/*
 * A retry action that calls showShareChooser again on the failed action's fragment.
 */
package com.ixnevel.quiz.multigame.lobby

internal class ShareChooserRetryAction(
    private val action: ShareChooserFailedAction
): () -> Unit {

    override fun invoke() {
        action.fragment.showShareChooser()
    }

}
