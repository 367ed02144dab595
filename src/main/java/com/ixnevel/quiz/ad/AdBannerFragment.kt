package com.ixnevel.quiz.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.amazon.admob_adapter.APSAdMobCustomBannerEvent
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Banner host that asks for a TAM bid first and falls back to a plain AdMob request. Every entry
 * point returns early when the "removeAds" flag is set.
 */
class AdBannerFragment : Fragment() {
    private var loader: DTBAdRequest? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ad_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = lifecycleActivity ?: return
        // The flag is checked here and again in onResume and requestToTam, so ad-free users never
        // start or resume a request.
        if (SharedUtils.bool(activity, "removeAds")) {
            return
        }
        load()
    }

    override fun onResume() {
        super.onResume()
        val activity = lifecycleActivity ?: return
        if (SharedUtils.bool(activity, "removeAds")) {
            return
        }
        requireView().findViewById<AdView>(R.id.adView)?.resume()
    }

    override fun onPause() {
        requireView().findViewById<AdView>(R.id.adView)?.pause()
        super.onPause()
    }

    override fun onStop() {
        stopLoading()
        super.onStop()
    }

    override fun onDestroy() {
        // The view can already be gone by onDestroy, so view? is used here instead of requireView.
        view?.findViewById<AdView>(R.id.adView)?.destroy()
        super.onDestroy()
    }

    fun load() {
        requestToTam()
    }

    /**
     * Called from onStop. Nulling loader makes a repeated call a no-op.
     */
    fun stopLoading() {
        loader?.stop()
        loader = null
    }

    // Requests a TAM bid first; on failure falls back to a plain AdMob request.
    private fun requestToTam() {
        val activity = lifecycleActivity ?: return
        if (SharedUtils.bool(activity, "removeAds")) {
            return
        }
        val request = DTBAdRequest()
        // Standard 320x50 banner slot, keyed by the slot id held in resources.
        request.setSizes(DTBAdSize(320, 50, getString(R.string.tam_slot_uuid_banner)))
        // Auto refresh keeps the request active after the first response; stopLoading ends it in
        // onStop.
        request.setAutoRefresh()
        request.loadAd(object : DTBAdCallback {
            override fun onSuccess(adResponse: DTBAdResponse) {
                loadTam(adResponse)
            }

            override fun onFailure(err: AdError) {
                loadAdMob()
            }
        })
        // Kept only so stopLoading can stop this request.
        loader = request
    }

    private fun loadTam(adResponse: DTBAdResponse) {
        if (requireView().findViewById<AdView>(R.id.adView) == null) {
            return
        }
        // The bid's rendering bundle goes to the APS custom banner event inside the AdMob request,
        // so AdMob renders the TAM bid.
        val renderingBundle = adResponse.renderingBundle
        val di = AdRequest.Builder()
                .addCustomEventExtrasBundle(APSAdMobCustomBannerEvent::class.java, renderingBundle).build()
        requireView().findViewById<AdView>(R.id.adView).loadAd(di)
    }

    private fun loadAdMob() {
        if (requireView().findViewById<AdView>(R.id.adView) == null) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        requireView().findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }


}
