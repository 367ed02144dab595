// Stand-in for Google Play Billing 3.x (not served): the parameter objects
// billing/BillingRepository.kt builds.
package com.android.billingclient.api

class BillingFlowParams private constructor(val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(skuDetails: SkuDetails): Builder {
            this.skuDetails = skuDetails
            return this
        }

        fun build(): BillingFlowParams = BillingFlowParams(requireNotNull(skuDetails) { "SkuDetails must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class SkuDetailsParams private constructor(val skuType: String, val skusList: List<String>) {
    class Builder internal constructor() {
        private var skuType: String? = null
        /**
         * A list never set stays empty and build succeeds in this stub, unlike the library's
         * builder, which throws when no SKU list was set.
         */
        private var skusList: List<String> = emptyList()

        fun setSkusList(skusList: List<String>): Builder {
            this.skusList = ArrayList(skusList)
            return this
        }

        fun setType(type: String): Builder {
            this.skuType = type
            return this
        }

        fun build(): SkuDetailsParams = SkuDetailsParams(requireNotNull(skuType) { "SKU type must be set" }, skusList)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String): Builder {
            this.purchaseToken = purchaseToken
            return this
        }

        fun build(): ConsumeParams = ConsumeParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null

        fun setPurchaseToken(purchaseToken: String): Builder {
            this.purchaseToken = purchaseToken
            return this
        }

        fun build(): AcknowledgePurchaseParams =
            AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
