// Stand-in for Google Play Billing 3.x (not served): a SKU read from its JSON form
// ({"productId", "type", "price", ...}).
package com.android.billingclient.api

import org.json.JSONObject

class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val type: String get() = json.optString("type")
    val price: String get() = json.optString("price")
    val title: String get() = json.optString("title")
    val description: String get() = json.optString("description")

    override fun toString(): String = "SkuDetails: $originalJson"
}
