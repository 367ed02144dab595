/*
 * Reacts to a failed room join: if the fragment is still attached, it shows the error's
 * description as a notification and finishes the host activity.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.multigame.MultiGameJoinRoomError
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.utils.sendNotification

internal class JoinRoomErrorRunnable(private val callback: ManualGameSocketManagerCallback, private val error: MultiGameJoinRoomError) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.sendNotification(error.descriptionId)
        fragment.lifecycleActivity?.finish()
    }
}
