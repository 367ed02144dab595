// Stand-in for Amazon APS (not served): the bid callback the ad callers implement.
package com.amazon.device.ads

interface DTBAdCallback {
    fun onSuccess(adResponse: DTBAdResponse)

    fun onFailure(err: AdError)
}
