// Stand-in for Amazon APS (not served): ad slot sizes as ad/AdBannerFragment.kt and
// model/AdInterstitialModel.kt build them.
package com.amazon.device.ads

open class DTBAdSize(val width: Int, val height: Int, val slotUUID: String) {
    /** A full-screen slot: no fixed size. */
    class DTBInterstitialAdSize(slotUUID: String) : DTBAdSize(0, 0, slotUUID)

    override fun toString(): String = "DTBAdSize(${width}x$height, $slotUUID)"
}
