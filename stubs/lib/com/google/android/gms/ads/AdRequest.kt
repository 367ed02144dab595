// Stand-in for Google Mobile Ads (not served): AdRequest and its Builder, as built by
// ad/AdBannerFragment.kt and model/AdInterstitialModel.kt. It only carries what the caller set.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(
    /** Extras per custom-event adapter class, as given to Builder.addCustomEventExtrasBundle. */
    val customEventExtras: Map<Class<*>, Bundle>,
) {
    class Builder {
        private val extras = LinkedHashMap<Class<*>, Bundle>()

        fun addCustomEventExtrasBundle(adapterClass: Class<*>, customEventExtras: Bundle): Builder {
            extras[adapterClass] = customEventExtras
            return this
        }

        fun build(): AdRequest = AdRequest(LinkedHashMap(extras))
    }
}
