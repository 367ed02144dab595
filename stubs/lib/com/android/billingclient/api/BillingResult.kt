// Stand-in for Google Play Billing 3.x (not served): a response code and a debug message.
package com.android.billingclient.api

/**
 * Carries a response code and debug message; a builder whose code is never set yields ERROR.
 */
class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = BillingClient.BillingResponseCode.ERROR
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int): Builder {
            this.responseCode = responseCode
            return this
        }

        fun setDebugMessage(debugMessage: String): Builder {
            this.debugMessage = debugMessage
            return this
        }

        fun build(): BillingResult = BillingResult(responseCode, debugMessage)
    }

    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
