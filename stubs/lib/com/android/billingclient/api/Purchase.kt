// Stand-in for Google Play Billing 3.x (not served): a purchase read from its original JSON and
// signature (the stand-in client never makes one itself). JSON keys: productId, purchaseToken,
// purchaseState (0 purchased, 2 pending), acknowledged, orderId, purchaseTime.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>?) {
        val responseCode: Int get() = billingResult.responseCode
    }

    val sku: String get() = json.optString("productId")
    val purchaseToken: String get() = json.optString("purchaseToken", json.optString("token"))
    val orderId: String get() = json.optString("orderId")
    val purchaseTime: Long get() = json.optLong("purchaseTime")
    val isAcknowledged: Boolean get() = json.optBoolean("acknowledged", false)

    val purchaseState: Int
        get() = when (json.optInt("purchaseState", -1)) {
            0 -> PurchaseState.PURCHASED
            2 -> PurchaseState.PENDING
            else -> PurchaseState.UNSPECIFIED_STATE
        }

    override fun toString(): String = "Purchase. Json: $originalJson"
}
