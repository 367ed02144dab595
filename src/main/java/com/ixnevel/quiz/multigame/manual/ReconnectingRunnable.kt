/*
 * Starts a reconnection wait: it shows a reconnecting dialog, flags the fragment as reconnecting
 * and arms a handler that ends the game after 20000 ms.
 */
package com.ixnevel.quiz.multigame.manual

import android.os.Handler
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.sendNotification
import com.ixnevel.quiz.utils.showProgressDialog

internal class ReconnectingRunnable(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        // While isReconnecting stays true, further calls return here and arm no second end-game
        // timer.
        if (!fragment.isAdded || fragment.isReconnecting || fragment.isSavedInstance) {
            return
        }

        showProgressDialog(fragment, R.string.reconnecting)

        fragment.isReconnecting = true
        // End the game if reconnection does not succeed in time
        fragment.endGameHandler = Handler().apply {
            postDelayed({
                if (!fragment.isAdded) return@postDelayed

                fragment.didEndGame = true
                fragment.sendNotification(R.string.did_disconnect)
                fragment.onEndGame()
            }, 20000)
        }
    }
}
