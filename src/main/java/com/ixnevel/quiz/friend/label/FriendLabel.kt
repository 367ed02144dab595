/*
 * Moshi maps the snake_case JSON keys onto these fields. isAdded is mutable local state that
 * defaults to false. Serializable lets a label be put into a Bundle or Intent.
 */
package com.ixnevel.quiz.friend.label

import com.squareup.moshi.Json
import java.io.Serializable

data class FriendLabel(
    @Json(name = "friend_label_id") val labelId: Int,
    @Json(name = "label_name") val name: String,
    @Json(name = "order_num") val orderNum: Int,
    @Json(name = "friend_label_color_id") val colorId: Int,
    @Json(name = "hex_color_code") val colorCode: String,
    var isAdded: Boolean = false // フレンドが登録済みかのフラグ
) : Serializable
