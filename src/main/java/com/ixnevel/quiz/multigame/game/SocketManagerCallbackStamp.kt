/*
 * Runnable that shows a received stamp as a bubble next to its sender, unless the fragment is
 * detached.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils

class SocketManagerCallbackStamp(private val callback: MultiGameSocketManagerCallback,
                                 private val player: Player,
                                 private val stamp: Stamp) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }
        val activity = fragment.activity ?: return

        val isThroughSet = SharedUtils.bool(activity, "receiveStamp", true)

        // The stored receiveStamp flag (default true) only filters stamps from other players; the
        // local player's own stamps always show.
        if (player.playerId != fragment.myPlayerId && !isThroughSet) {
            return
        }

        fragment.showStampBubble(player, stamp)
    }
}
