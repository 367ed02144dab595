package com.ixnevel.quiz.multigame.game

internal class JoinedRoomRunnable(private val callback: GameSocketCallback): Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        callback.fragment.onReconnected()
    }
}
