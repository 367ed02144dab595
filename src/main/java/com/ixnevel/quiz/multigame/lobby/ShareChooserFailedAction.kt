/*
 * When invoked, closes the progress dialog and shows a network-error dialog whose retry, through
 * ShareChooserRetryAction, calls showShareChooser again.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog

internal class ShareChooserFailedAction(
    internal val fragment: MultiFriendLobbyFragment
): () -> Unit {

    override fun invoke() {
        // Does nothing once the fragment is detached, because both dialogs belong to it.
        if (!fragment.isAdded) {
            return
        }

        dismissProgressDialog(
            fragment
        )
        showNetworkErrorDialog(
            fragment,
            ShareChooserRetryAction(
                this
            )
        )
    }

}
