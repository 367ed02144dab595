/*
 * Passes the latency measured by a pong to the fragment's wifi indicator, if the fragment is
 * attached.
 */
package com.ixnevel.quiz.multigame.manual

internal class PongRunnable(private val callback: ManualGameSocketManagerCallback, private val latency: Long) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.updateWifiImage(latency)
    }
}
