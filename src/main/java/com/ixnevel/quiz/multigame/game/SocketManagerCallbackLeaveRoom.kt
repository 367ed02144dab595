/*
 * Runnable that, when a player leaves, sets that player's point to 0 in the player list held by
 * the socket manager's setting. It does nothing if the fragment is detached or if the activity,
 * socket manager or setting is missing.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

class SocketManagerCallbackLeaveRoom(private val callback: MultiGameSocketManagerCallback,
                                     private val player: Player) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }
        val activity = fragment.activity as? MultiGameActivity ?: return
        val socketManager = activity.socketManager ?: return
        val setting = socketManager.setting ?: return
        val players = setting.players

        if (players != null) {
            // The player is matched by playerId; a null list or no match leaves everything
            // unchanged.
            val quitePlayer = players.firstOrNull { it.playerId == player.playerId }
            quitePlayer?.point = 0
        }
    }
}
