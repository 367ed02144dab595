/*
 * Refreshes the player list after someone joins, reading players from the host activity's socket
 * manager setting and showing only non-viewers in both the count label and the adapter.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.TextView
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity

internal class JoinedPlayerRunnable(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        // Any null along the chain (no MultiGameActivity, manager or setting) skips the update;
        // toList works on a copy of the list.
        val players = (fragment.lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.players?.toList()
        if (players != null) {
            fragment.requireView().findViewById<TextView>(R.id.playerNumTextView).text = String.format(fragment.getString(R.string.people), players.filter { !it.isViewer }.size)
            fragment.adapter.items = players.filter { !it.isViewer }
        }
    }
}
