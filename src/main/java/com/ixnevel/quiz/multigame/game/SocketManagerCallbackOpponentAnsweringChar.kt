/*
 * Runnable that passes an opponent's in-progress answer to the answer fragment's player display,
 * and is skipped once the game fragment is detached.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.online.Player

class SocketManagerCallbackOpponentAnsweringChar(private val callback: MultiGameSocketManagerCallback,
                                                 private val player: Player) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }

        callback.fragment.multiGameAnswerFragment.updatePlayer(player)
    }
}
