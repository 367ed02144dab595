/*
 * On click, asks the user to confirm notifying followers in an OK/Cancel dialog;
 * NotifyFollowerConfirmed sends the request only if the user accepts.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.View
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.showOkCancelDialog

internal class NotifyFollowerClickListener (
    internal val fragment: MultiFriendLobbyFragment
): View.OnClickListener {

    /**
     * The clicked view is not used.
     */
    override fun onClick(view: View?) {
        showOkCancelDialog(
            fragment,
            R.string.notify_follower,
            R.string.notify_follower_confirm,
            NotifyFollowerConfirmed(
                this
            )
        )
    }

}
