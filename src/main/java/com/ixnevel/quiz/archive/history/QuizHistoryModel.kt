/*
 * Loads quiz history from the API in pages of 20 into items and tracks whether more pages may be
 * requested. load sets isLoading until the response or error arrives; a start of 0 resets the list
 * and the end flags, and later pages append. After each page, didCompleteLoad comes from the
 * server total and isOverMaxNum from the stored cap, and items is cut to that cap. updateLimit
 * asks the server to raise the cap and stores the returned values, which the next load reads.
 */
package com.ixnevel.quiz.archive.history

import android.content.Context
import android.text.TextUtils

import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils

class QuizHistoryModel(private val context: Context) {
    var isPlaying = false
    var didCompleteLoad = false
    var isOverMaxNum = false
    private var isLoading = false
    private var loadListener: OnLoadListener? = null
    private val perPage = 20
    var items: MutableList<QuizHistoryEntity> = mutableListOf()

    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * True only when the last page hasn't been reached, no request is in flight and the cap hasn't
     * been hit.
     */
    fun isLoadingEnabled(): Boolean = !didCompleteLoad && !isLoading && !isOverMaxNum

    fun load(start: Int, listener: OnLoadListener) {
        // Only the latest listener is kept, so an earlier request that finishes late reports to
        // the newest listener.
        loadListener = listener
        isLoading = true
        App.api.quizHistory(start, perPage).request(
            onSuccess = {
                isLoading = false

                if (start == 0) {
                    // A load from 0 starts a fresh list, so a refresh does not append entries that
                    // are already shown.
                    items.clear()
                    didCompleteLoad = false
                    isOverMaxNum = false
                }

                it.items.forEach { items.add(it) }

                val total = it.total
                val maxNum = SharedUtils.integer(context, "maxQuizHistoryNum")
                didCompleteLoad = items.size >= total

                if (items.size >= maxNum) {
                    // For example, with a cap of 50 and 60 items loaded, the flag is set and items
                    // keeps the first 50, while with 40 loaded it stays false; didCompleteLoad was
                    // already computed from the untrimmed count.
                    isOverMaxNum = true

                    SharedUtils.bool(context, "removeAds")
                    items = items.subList(0, maxNum)
                }

                isPlaying = TextUtils.equals(it.status, "is_playing")
                loadListener?.onSuccess()
            },
            onError = {
                isLoading = false
                loadListener?.onError()
            }
        )
    }

    /**
     * Stores the returned diamond count and new cap in shared settings only on success, and the
     * next load reads the cap.
     */
    fun updateLimit(onSuccess: () -> Unit, onError: () -> Unit) {
        App.api.updateQuizHistoryLimit("dummy", "dummy").request(
            onSuccess = {
                Analytics.consumeDiamond("history", it.diamondNum)
                SharedUtils.setInteger(context, it.diamondNum, "diamonds")
                SharedUtils.setInteger(context, it.maxQuizHistoryNum, "maxQuizHistoryNum")

                onSuccess()
            },
            onError = {
                onError()
            }
        )
    }
}
