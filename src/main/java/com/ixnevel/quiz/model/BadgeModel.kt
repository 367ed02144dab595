/*
 * Exposes three badge counts (friend, friend request and notification) as properties stored
 * through SharedUtils under integer keys. Each setter stores the new value and then sends a
 * broadcast whose action names that badge, so registered receivers can refresh the shown count.
 * Getters read the stored value on every access, with no caching.
 */
package com.ixnevel.quiz.model

import android.content.Context
import android.content.Intent

import com.ixnevel.quiz.utils.SharedUtils

class BadgeModel (private val context: Context) {

    // フレンドバッジ数
    var friendBadge: Int
        get() = SharedUtils.integer(context, "friendBadgeNum")
        set(num) {
            SharedUtils.setInteger(context, num, "friendBadgeNum")

            // バッジ数表示の更新
            val intent = Intent("friendBadge")
            // The value is stored before the broadcast is sent, so a receiver that reads
            // friendBadge gets the new count.
            context.sendBroadcast(intent)
        }

    // フレンドリクエストバッジ数
    var friendRequestBadge: Int
        get() = SharedUtils.integer(context, "friendRequestBadgeNum")
        set(num) {
            SharedUtils.setInteger(context, num, "friendRequestBadgeNum")

            // バッジ数表示の更新
            val intent = Intent("friendRequestBadge")
            context.sendBroadcast(intent)
        }

    // お知らせバッジ数
    var notificationBadge: Int
        get() = SharedUtils.integer(context, "notificationBadgeNum")
        set(num) {
            SharedUtils.setInteger(context, num, "notificationBadgeNum")

            // バッジ数表示の更新
            val intent = Intent("notificationBadge")
            context.sendBroadcast(intent)
        }
}
