/*
 * Handles a player being kicked out of the room. It refreshes the non-viewer player list and the
 * player-count text, and it removes the player from the answer fragment. When the kicked player is
 * the local one, it marks the game ended, shows a notification and ends the game.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.TextView
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.sendNotification

internal class KickedOutRunnable(private val callback: MultiGameSocketManagerCallback, private val playerId: Int): Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        val activity = callback.fragment.lifecycleActivity as? MultiGameActivity ?: return
        val setting = activity.socketManager?.setting ?: return
        val players = setting.players.toList().filter {
            !it.isViewer
        }
        callback.fragment.adapter.items = players
        // The count uses the filtered list, so viewers are not counted; for example, three players
        // and one viewer show 3.
        callback.fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text =
            String.format(callback.fragment.getString(R.string.people), players.size)
        callback.fragment.multiGameAnswerFragment.kickOutPlayer(playerId)
        if (playerId == callback.fragment.myPlayerId) {
            callback.fragment.didEndGame = true
            sendNotification(
                callback.fragment,
                R.string.kicked_out_room
            )
            callback.fragment.onEndGame()
        }
    }

}
