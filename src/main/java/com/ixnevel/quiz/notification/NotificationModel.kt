/*
 * Fetches up to SIZE notifications from the API and stores them in items. On success, items is
 * replaced before onSuccess fires, so the listener reads the new list.
 */
package com.ixnevel.quiz.notification

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class NotificationModel(private val context: Context) {
    companion object {
        private const val SIZE = 20
    }

    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

    var items: List<Notification> = emptyList()

    /**
     * Kept in a field, so a later load call replaces the listener that earlier requests will
     * report to.
     */
    private var loadListener: OnLoadListener? = null

    fun load(listener: OnLoadListener) {
        loadListener = listener
        App.api.notification(SIZE)
            .request({
                items = it.items
                loadListener?.onSuccess()
            }, {
                loadListener?.onError()
            })
    }
}
