// Stand-in for Google Mobile Ads (play-services-ads; not served at a version with the interstitial
// API): the banner is a plain FrameLayout, empty until loadAd, which records the request and shows
// a grey strip as the ad; no ad server is contacted. Members: the ones ad/AdBannerFragment.kt and
// FragmentAdBannerBinding call.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The last request given to loadAd (null before the first); for tests. */
    var lastRequest: AdRequest? = null
        private set

    /** True between resume() and pause(). */
    var isResumed: Boolean = true
        private set

    var isDestroyed: Boolean = false
        private set

    fun loadAd(request: AdRequest) {
        if (isDestroyed) return
        lastRequest = request
        setBackgroundColor(Color.LTGRAY)
        minimumHeight = (50 * resources.displayMetrics.density).toInt()
        Log.d(TAG, "loadAd: stand-in banner, no ad server (custom extras: ${request.customEventExtras.keys.map { it.simpleName }})")
    }

    fun resume() {
        isResumed = true
    }

    fun pause() {
        isResumed = false
    }

    fun destroy() {
        isDestroyed = true
        isResumed = false
    }

    private companion object {
        const val TAG = "AdView(stand-in)"
    }
}
