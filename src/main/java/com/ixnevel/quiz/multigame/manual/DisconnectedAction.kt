/*
 * Runs on disconnection: unless the game already ended or the fragment is detached, it notifies
 * the user and ends the game.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.sendNotification

class DisconnectedAction(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        if (callback.fragment.didEndGame || !callback.fragment.isAdded) return

        sendNotification(callback.fragment, R.string.did_disconnect)
        callback.fragment.onEndGame()
    }
}
