/*
 * Reports a failed room join by notifying the user with the error's description string, then
 * closes the hosting activity; nothing happens once the fragment is detached.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.multigame.MultiGameJoinRoomError
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.utils.sendNotification

internal class JoinRoomErrorTask(
    private val callback: SocketManagerCallback,
    private val error: MultiGameJoinRoomError
) : Runnable {

    override fun run() {
        val fragment = callback.fragment

        // A runnable like this may run after the fragment is removed, and returning here keeps it
        // from touching a detached fragment.
        if (!fragment.isAdded) {
            return
        }

        fragment.sendNotification(error.descriptionId)
        fragment.lifecycleActivity?.finish()
    }

}
