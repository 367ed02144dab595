/*
 * Tells the user the connection dropped and closes the hosting activity; both steps are skipped
 * once the fragment is detached.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.utils.sendNotification

internal class DisconnectedTask(
    private val callback: SocketManagerCallback
) : Runnable {

    override fun run() {
        val fragment = callback.fragment

        if (!fragment.isAdded) {
            return
        }

        fragment.sendNotification(
            R.string.did_disconnect
        )
        // lifecycleActivity is nullable, and when it is null only the notification is sent.
        fragment.lifecycleActivity?.finish()
    }

}
