// Stand-in for Google Play Billing 3.x (not served at a version with Purchase.getSku()): there is
// no Play store on this machine, so the client connects locally, lists the SKUs it is asked for
// (the product list itself comes from the game server through the app), knows of no purchases,
// and every billing flow ends as USER_CANCELED through the PurchasesUpdatedListener: nothing is
// paid, and nothing in here (no setting, no flag) makes a purchase happen. The purchase path stays
// real: a Purchase built from its original JSON and signature (e.g. by a test handing it to the
// listener) is consumed or acknowledged (answered OK) like any other.
// Members: the ones billing/BillingRepository.kt calls. Answers arrive on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import org.json.JSONObject

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener,
) {
    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val DEVELOPER_ERROR = 5
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false

        fun enablePendingPurchases(): Builder {
            pendingPurchases = true
            return this
        }

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): BillingClient {
            val l = requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            require(pendingPurchases) { "Support for pending purchases must be enabled." }
            return BillingClient(context.applicationContext ?: context, l)
        }
    }

    private val main = Handler(Looper.getMainLooper())

    @Volatile
    var isReady: Boolean = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            isReady = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, "connected to the local stand-in (no Play store)"))
        }
    }

    fun endConnection() {
        isReady = false
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected")
        val sku = params.skuDetails.sku
        Log.i(TAG, "launchBillingFlow($sku): no Play store here; the flow ends unpaid (USER_CANCELED)")
        main.post {
            listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "no Play store on this machine: $sku was not paid"),
                null,
            )
        }
        return result(BillingResponseCode.OK, "")
    }

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        main.post {
            if (!isReady) {
                listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null)
                return@post
            }
            val details = params.skusList.map { sku ->
                SkuDetails(
                    JSONObject()
                        .put("productId", sku)
                        .put("type", params.skuType)
                        .put("price", PLACEHOLDER_PRICE)
                        .put("title", sku)
                        .put("description", "")
                        .toString()
                )
            }
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details.toMutableList())
        }
    }

    /** No purchase has ever been made through this client. */
    fun queryPurchases(skuType: String): Purchase.PurchasesResult {
        if (!isReady) return Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null)
        return Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), mutableListOf())
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        main.post {
            if (!isReady) {
                listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), params.purchaseToken)
            } else {
                listener.onConsumeResponse(result(BillingResponseCode.OK, ""), params.purchaseToken)
            }
        }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        main.post {
            if (!isReady) {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"))
            } else {
                listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""))
            }
        }
    }

    companion object {
        private const val TAG = "BillingClient(stand-in)"

        /** Shown as the price of every SKU: the stand-in has no store prices. */
        const val PLACEHOLDER_PRICE = "---"

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        private fun result(code: Int, message: String): BillingResult =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }
}
