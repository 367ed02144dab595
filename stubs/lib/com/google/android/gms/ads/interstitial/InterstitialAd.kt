// Stand-in for Google Mobile Ads (not served): InterstitialAd.load answers onAdLoaded on the main
// looper with a local ad; show() opens and at once closes it (nothing is drawn, no ad server).
// Members: the ones model/AdInterstitialModel.kt calls.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest

abstract class InterstitialAd {
    abstract val adUnitId: String

    abstract fun show(activity: Activity)

    companion object {
        private const val TAG = "InterstitialAd(stand-in)"

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdLoaded(LocalInterstitialAd(adUnitId, request))
            }
        }
    }
}

/** The local ad load() hands out. showCount says how often show() ran, [shown] every ad shown; for tests. */
class LocalInterstitialAd internal constructor(
    override val adUnitId: String,
    val request: AdRequest,
) : InterstitialAd() {
    var showCount: Int = 0
        private set

    override fun show(activity: Activity) {
        showCount++
        shown.add(this)
        Log.d("InterstitialAd(stand-in)", "show: opened and dismissed at once (no ad content)")
    }

    companion object {
        val shown: MutableList<LocalInterstitialAd> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
