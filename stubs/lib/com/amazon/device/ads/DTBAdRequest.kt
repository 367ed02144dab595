// Stand-in for Amazon APS (not served): no bid server exists here, so loadAd answers onFailure
// (NETWORK_ERROR) on the main looper, which sends the callers on to their plain AdMob request.
// stop() drops an answer that has not been delivered yet.
package com.amazon.device.ads

import android.os.Handler
import android.os.Looper

class DTBAdRequest {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    var sizes: List<DTBAdSize> = emptyList()
        private set
    var isAutoRefresh: Boolean = false
        private set

    fun setSizes(vararg sizes: DTBAdSize) {
        this.sizes = sizes.toList()
    }

    fun setAutoRefresh() {
        isAutoRefresh = true
    }

    fun loadAd(callback: DTBAdCallback) {
        pending?.let { handler.removeCallbacks(it) }
        val answer = Runnable {
            pending = null
            callback.onFailure(AdError(AdError.ErrorCode.NETWORK_ERROR, "no APS bid server on this machine"))
        }
        pending = answer
        handler.post(answer)
    }

    fun stop() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
        isAutoRefresh = false
    }
}
