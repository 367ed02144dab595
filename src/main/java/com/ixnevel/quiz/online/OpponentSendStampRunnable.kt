/*
 * Shows the opponent's stamp bubble by name. It does nothing when the fragment is detached or the
 * receiveStamp preference, which defaults to true, is off.
 */
package com.ixnevel.quiz.online

import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.lifecycleActivity

internal class OpponentSendStampRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val name: String
) : Runnable {
    override fun run() {
        val activity = callback.fragment.lifecycleActivity ?: return

        if (!callback.fragment.isAdded) return
        if (!SharedUtils.bool(activity, "receiveStamp", true)) return

        callback.fragment.showStampBubble(name, true)
    }
}
