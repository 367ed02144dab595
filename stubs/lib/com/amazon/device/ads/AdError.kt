// Stand-in for Amazon APS (not served): the error DTBAdCallback.onFailure receives.
package com.amazon.device.ads

class AdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode {
        NETWORK_ERROR,
        NO_FILL,
        REQUEST_ERROR,
    }

    override fun toString(): String = "AdError($code: $message)"
}
