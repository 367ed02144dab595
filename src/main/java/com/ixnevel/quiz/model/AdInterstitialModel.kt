/*
 * Loads and shows one interstitial ad, and skips both steps when the removeAds flag is set.
 * Loading first asks Amazon TAM for a bid. If TAM succeeds, its rendering bundle is attached to an
 * AdMob request as custom event extras; if it fails, a plain AdMob request is used instead. Either
 * path loads the same AdMob unit and keeps the result in interstitialAd. Because of that,
 * showInterstitial can only show something after a load has finished.
 */
package com.ixnevel.quiz.model

import android.app.Activity
import android.content.Context

import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.SharedUtils

class AdInterstitialModel(private val context: Context) {

    /**
     * Set by a successful load and cleared by a failed one; nothing in this class clears it after
     * the ad is shown.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Keeps a reference to the most recent TAM request.
     */
    private var loader: DTBAdRequest? = null

    // インタースティシャルをロード
    fun loadInterstitial() {

        // アプリ内広告非表示ユーザーは広告を出さない
        if (SharedUtils.bool(context, "removeAds")) {
            return
        }

        // Loading is asynchronous, so this returns before any ad is ready.
        requestToTam()
    }

    // インタースティシャル広告を表示
    fun showInterstitial(activity: Activity) {

        // アプリ内広告非表示ユーザーは広告を出さない
        if (SharedUtils.bool(context, "removeAds")) {
            return
        }

        // If no load has finished yet, or the last load failed, this call does nothing.
        if (interstitialAd != null) {
            interstitialAd!!.show(activity)
        }
    }

    //**************************************************************************************************
    // プライベートメソッド
    //**************************************************************************************************

    // リクエストをAmazon TAMに
    private fun requestToTam() {

        val request = DTBAdRequest()
        val uuid = context.getString(R.string.tam_slot_uuid_interstitial)
        // The interstitial slot ID comes from string resources, so each build can point at its own
        // slot.
        request.setSizes(DTBAdSize.DTBInterstitialAdSize(uuid))
        request.loadAd(object : DTBAdCallback {
            override fun onSuccess(adResponse: DTBAdResponse) {
                // Amazon Responseを受信
                loadTam(adResponse = adResponse)
            }

            override fun onFailure(err: AdError) {
                // Amazon Responseを受信しなかった場合はAdMobをロード
                loadAdMob()
            }
        })

        loader = request
    }

    // TAMをロード
    private fun loadTam(adResponse: DTBAdResponse) {
        // The bid's rendering bundle is handed to the APS custom event so that AdMob can render
        // the TAM ad.
        val bundle = adResponse.renderingBundle
        val request = AdRequest.Builder()
            .addCustomEventExtrasBundle(APSAdMobCustomInterstitialEvent::class.java, bundle)
            .build()
        loadAd(request = request)
    }

    // AdMobをロード
    private fun loadAdMob() {
        val request = AdRequest.Builder().build()
        loadAd(request = request)
    }

    // 広告のロード
    private fun loadAd(request: AdRequest) {

        val unitId = context.getString(R.string.interstitial_ad_unit_id)
        // The callback runs later, and each result overwrites the ad kept from any earlier load.
        InterstitialAd.load(context, unitId, request , object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }
        })
    }
}
