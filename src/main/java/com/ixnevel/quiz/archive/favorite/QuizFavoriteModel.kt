/*
 * Pages through favorite quizzes from the API, 20 at a time, and collects them in items. load with
 * start 0 resets the list and flags, and later calls append. isLoadingEnabled blocks further loads
 * while a request is running, once the server total is reached, or once the stored cap
 * maxQuizFavoriteNum is hit. When the cap is hit, items is cut to the cap. updateLimit stores the
 * new cap and the diamond count the server returns.
 */
package com.ixnevel.quiz.archive.favorite

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils

class QuizFavoriteModel(private val context: Context) {

    private val perPage = 20
    private var isLoading = false
    var didCompleteLoad = false
    var isOverMaxNum = false
    private var loadListener: OnLoadListener? = null
    var items = mutableListOf<QuizFavoriteEntity>()
    var totalNum = 0

    fun isLoadingEnabled(): Boolean {
        return !didCompleteLoad && !isLoading && !isOverMaxNum
    }

    fun load(start: Int, listener: OnLoadListener) {
        // Each call replaces the listener, so only the latest caller gets the callbacks.
        loadListener = listener
        isLoading = true
        request(
            App.api.quizFavorite(start, perPage),
            { response ->
                isLoading = false
                // A start of 0 is a refresh, so the old pages are dropped before the new page is
                // added.
                if (start == 0) {
                    items.clear()
                    didCompleteLoad = false
                    isOverMaxNum = false
                }
                for (item in response.items) {
                    items.add(item)
                }
                totalNum = response.total
                val maxQuizFavoriteNum = SharedUtils.integer(context, "maxQuizFavoriteNum")
                // For example, with a total of 45, the third page brings items to 45, and
                // didCompleteLoad becomes true.
                didCompleteLoad = (items.size >= totalNum)
                // For example, with a cap of 20, the first 20 items set isOverMaxNum, and items is
                // trimmed to exactly 20.
                if (items.size >= maxQuizFavoriteNum) {
                    isOverMaxNum = true
                    SharedUtils.bool(context, "removeAds")
                    items = items.subList(0, maxQuizFavoriteNum)
                }
                loadListener?.onSuccess()
            },
            {
                isLoading = false
                loadListener?.onError()
            }
        )
    }

    fun updateLimit(onSuccess: () -> Unit, onError: () -> Unit) {
        request(
            App.api.updateQuizFavoriteLimit("dummy", "dummy"),
            { response ->
                Analytics.consumeDiamond("favorite", response.diamondNum)
                SharedUtils.setInteger(context, response.diamondNum, "diamonds")
                SharedUtils.setInteger(context, response.maxQuizFavoriteNum, "maxQuizFavoriteNum")
                onSuccess()
            },
            {
                onError()
            }
        )

    }

    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

}
