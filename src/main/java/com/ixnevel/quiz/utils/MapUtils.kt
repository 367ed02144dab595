/*
 * Builds a URL query string from a map, percent-encoding only the values as UTF-8.
 */
package com.ixnevel.quiz.utils

import android.text.TextUtils

import java.net.URLEncoder

fun Map<String, String>.toQuery(): String {
    val list = ArrayList<String>()
    for ((key, value) in this) {
        list.add("${key}=${URLEncoder.encode(value, "UTF-8")}")
    }
    return TextUtils.join("&", list)
}
