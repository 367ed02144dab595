// Stand-in for Meta Audience Network (an ad service): the served SDK reaches its maker's servers
// from a background thread, which this machine must not do. Initialising does nothing here.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @JvmStatic
    fun initialize(context: Context) {}
}
