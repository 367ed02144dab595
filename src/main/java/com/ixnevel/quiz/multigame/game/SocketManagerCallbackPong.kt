/*
 * Runnable that passes a measured latency to the game fragment's connection indicator, unless the
 * fragment is detached.
 */
package com.ixnevel.quiz.multigame.game

class SocketManagerCallbackPong(private val callback: MultiGameSocketManagerCallback,
                                private val latency: Long) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        callback.fragment.updateWifiImage(latency)
    }
}
