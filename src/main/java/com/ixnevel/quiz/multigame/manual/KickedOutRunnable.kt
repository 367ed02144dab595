/*
 * Handles a kick from the room: it redraws the non-viewer list and count from the socket manager's
 * setting and, if the kicked id is this device's player, ends the game with a notice.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.TextView
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.sendNotification

internal class KickedOutRunnable(private val callback: ManualGameSocketManagerCallback, private val playerId: Int) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        val players = (fragment.lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.players?.toList()?.filter { !it.isViewer }
        if (players != null) {
            fragment.adapter.items = players
            fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text = String.format(fragment.getString(R.string.people), players.size)

            // A kick of another player only refreshes the list; didEndGame is set before onEndGame
            // runs.
            if (playerId == fragment.myPlayerId) {
                fragment.didEndGame = true
                fragment.sendNotification(R.string.kicked_out_room)
                fragment.onEndGame()
            }
        }
    }
}
