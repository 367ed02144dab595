/*
 * Holds one product entry decoded by Moshi, mapping snake_case JSON keys onto properties;
 * priceString is the only nullable, reassignable field.
 */
package com.ixnevel.quiz.billing

import com.squareup.moshi.Json

data class Product(
    @Json(name = "product_id")
    val productId: String,
    val description: String,
    val image: String,
    @Json(name = "purchased_message")
    val purchasedMessage: String,
    var priceString: String?,
    private val is_consumable: Int
) {
    private var consumable = false

    fun setConsumable(isConsumable: Boolean) {
        this.consumable = isConsumable
    }

    fun isConsumable(): Boolean {
        // Only an exact value of 1 counts as consumable; 0 or any other number gives false.
        return is_consumable == 1
    }
}
