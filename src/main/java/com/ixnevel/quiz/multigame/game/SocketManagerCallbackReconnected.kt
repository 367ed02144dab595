/*
 * Runnable that cancels the pending end-game timeout after reconnection; nulling endGameHandler
 * lets a later reconnect wait start again.
 */
package com.ixnevel.quiz.multigame.game

class SocketManagerCallbackReconnected(private val callback: MultiGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.endGameHandler?.removeCallbacksAndMessages(null)
        fragment.endGameHandler = null
    }
}
