/*
 * A color choice parsed by Moshi. isSelected is mutable local state that defaults to false.
 */
package com.ixnevel.quiz.friend.label

import com.squareup.moshi.Json

data class FriendLabelColor(
    @Json(name = "friend_label_color_id") val colorId: Int,
    @Json(name = "hex_color_code") val colorCode: String,
    var isSelected: Boolean = false
)
