/*
 * Holds the JSON reply to a recorded purchase: total, paid and free diamond counts, and whether
 * ads are removed.
 */
package com.ixnevel.quiz.billing

import com.squareup.moshi.Json
import com.ixnevel.quiz.model.api.ApiResponse

data class AddPurchaseResponse(
    @Json(name = "diamond_num") val diamondNum: Int,
    @Json(name = "paid_diamond") val paidDiamond: Int,
    @Json(name = "free_diamond") val freeDiamond: Int,
    @Json(name = "remove_ads") val removeAds: Boolean
): ApiResponse()
