// Stand-in for Google Mobile Ads (not served): the error type InterstitialAdLoadCallback receives
// (model/AdInterstitialModel.kt). Plain values.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"
}
