/*
 * Pages through the quiz list from the API 20 items at a time and appends each page to items.
 * isLoading and didCompleteLoad make isLoadingEnabled false while a request is in flight or once
 * everything has loaded. Callers should check it before calling load, because load itself does not
 * check.
 */
package com.ixnevel.quiz.archive.approved

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class QuizApprovedModel {
    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

    var totalNum = 0
    var items = mutableListOf<QuizApprovedEntity>()
    var didCompleteLoad = false
    private val perPage = 20
    private var loadListener: OnLoadListener? = null
    private var isLoading = false

    fun isLoadingEnabled(): Boolean {
        return !didCompleteLoad && !isLoading
    }

    /**
     * A start of 0 clears items first; each call replaces the listener, so only the most recent
     * caller is notified.
     */
    fun load(start: Int, listener: OnLoadListener) {
        this.loadListener = listener

        this.isLoading = true

        App.api.quizApproved(start, perPage).request(
            { response ->
                this.isLoading = false

                // Initialize data
                if (start == 0) {
                    this.items.clear()
                    this.didCompleteLoad = false
                }

                // Add data
                for (item in response.items) {
                    this.items.add(item)
                }
                this.totalNum = response.total
                // For example, with a total of 45, the loads reach 20, then 40, then 45 items, and
                // only the third marks loading complete.
                this.didCompleteLoad = this.items.size >= this.totalNum

                this.loadListener?.onSuccess()
            },
            {
                this.isLoading = false

                this.loadListener?.onError()
            }
        )
    }
}
