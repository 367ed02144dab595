package com.ixnevel.quiz.multigame.game

import android.os.Handler
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.sendNotification
import com.ixnevel.quiz.utils.showProgressDialog

class SocketManagerCallbackReconnecting(private val callback: MultiGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        // Skip if a reconnect wait is already running or isSavedInstance is set. isWaiting stays
        // set after a reconnect until the next quiz, so it cannot tell.
        if (fragment.endGameHandler != null || fragment.isSavedInstance) {
            return
        }

        // In the background the activity is finished instead of waiting.
        if (fragment.isBackground) {
            fragment.activity?.finish()
        } else {
            showProgressDialog(fragment, R.string.reconnecting)
            fragment.isWaiting = true
            fragment.endGameHandler = Handler()
            // If no reconnect cancels this within 20 seconds, the game ends and a notification is
            // sent.
            fragment.endGameHandler?.postDelayed({
                if (!fragment.isAdded) {
                    return@postDelayed
                }
                fragment.didEndGame = true
                sendNotification(fragment, R.string.did_disconnect)
                fragment.onEndGame()
            }, 20000L)
        }
    }
}
