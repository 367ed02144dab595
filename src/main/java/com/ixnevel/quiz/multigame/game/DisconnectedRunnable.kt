/*
 * On a disconnect, shows the disconnect notification and ends the game, unless the game has
 * already ended or the fragment is detached.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.sendNotification

internal class DisconnectedRunnable(private val callback: MultiGameSocketManagerCallback): Runnable {
    override fun run() {
        if (callback.fragment.didEndGame || !callback.fragment.isAdded) {
            return
        }
        sendNotification(
            callback.fragment,
            R.string.did_disconnect
        )
        callback.fragment.onEndGame()
    }

}
