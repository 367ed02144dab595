/*
 * Holds the sort column and direction for the friend search, cycles the direction on repeated
 * selection and builds both the API sort value and the display text.
 */
package com.ixnevel.quiz.friend.list

import android.content.Context

class FriendSearchSort() {
    var type: SortType = SortType.LOGGED_IN_AT
    var order: SortOrder = SortOrder.NONE

    constructor(type: SortType) : this() {
        this.type = type
    }

    fun nextOrder(type: SortType) {
        // Picking a new type starts at DESC, while picking the same type again advances the order.
        order = if (type != this.type) SortOrder.DESC else order.next()
        this.type = type
    }

    fun text(context: Context): String {
        return context.getString(type.getTitleId()) + order.getText()
    }

    fun getParam(): String? {
        // NONE means no sort is sent, and otherwise the type and order values are joined with an
        // underscore.
        if (order == SortOrder.NONE) {
            return null
        }
        return type.getParam() + "_" + order.getParam()
    }

    fun isActive(): Boolean {
        return order != SortOrder.NONE;
    }
}
