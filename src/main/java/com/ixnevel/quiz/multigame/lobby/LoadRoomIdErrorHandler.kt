/*
 * Handles a failure to load the room id by showing a network-error alert whose retry goes through
 * LoadRoomIdRetry and calls loadRoomId again with the same completion.
 */
package com.ixnevel.quiz.multigame.lobby

import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.utils.AlertUtils

internal class LoadRoomIdErrorHandler(
    internal val fragment: MultiFriendLobbyFragment,
    private val activity: FragmentActivity,
    internal val completion: (String) -> Unit,
) : (Throwable) -> Unit {

    /**
     * The error itself is not inspected: every failure shows the same alert, unless the fragment
     * is detached.
     */
    override fun invoke(error: Throwable) {
        if (!fragment.isAdded) {
            return
        }

        AlertUtils.networkError(
            activity,
            LoadRoomIdRetry(
                this
            )
        )
    }

}
