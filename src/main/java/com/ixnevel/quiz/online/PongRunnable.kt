/*
 * Passes the measured latency to updateWifiImage while the fragment is still attached.
 */
package com.ixnevel.quiz.online

internal class PongRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val latency: Long
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return
        callback.fragment.updateWifiImage(latency)
    }
}
