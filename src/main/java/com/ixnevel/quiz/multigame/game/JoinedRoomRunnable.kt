/*
 * On rejoining the room, tells the still-added fragment that it has reconnected.
 */
package com.ixnevel.quiz.multigame.game

internal class JoinedRoomRunnable(private val callback: MultiGameSocketManagerCallback): Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        callback.fragment.onReconnected()
    }
}
