/*
 * Removes a departing player from the shared room setting, then redraws the non-viewer count and
 * list.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.TextView
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

internal class LeaveRoomRunnable(private val callback: ManualGameSocketManagerCallback, private val player: Player) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        val setting = (fragment.lifecycleActivity as? MultiGameActivity)?.socketManager?.setting
        if (setting != null) {
            // Edits a mutable copy and assigns it back, so setting.players gets a new list.
            val players = setting.players.toMutableList()
            // Matches by playerId, not object identity; with no match (index -1) the setting is
            // left unchanged, but the views are still refreshed.
            val index = players.indexOfFirst { it.playerId == player.playerId }
            if (index != -1) {
                players.removeAt(index)
                setting.players = players
            }

            fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text = String.format(fragment.getString(R.string.people), players.filter { !it.isViewer }.size)
            fragment.adapter.items = players.filter { !it.isViewer }
        }
    }
}
