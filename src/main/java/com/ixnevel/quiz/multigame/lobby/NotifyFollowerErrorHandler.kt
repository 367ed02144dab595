/*
 * On a failed follower notification, closes the progress dialog and shows a network-error dialog
 * whose retry calls notifyFollower again through NotifyFollowerRetry.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showNetworkErrorDialog

internal class NotifyFollowerErrorHandler(
    internal val fragment: MultiFriendLobbyFragment
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Both dialogs are tied to the fragment, so nothing is shown once it is detached.
        if (!fragment.isAdded) {
            return
        }

        dismissProgressDialog(
            fragment
        )
        showNetworkErrorDialog(
            fragment,
            NotifyFollowerRetry(
                this
            )
        )
    }

}
