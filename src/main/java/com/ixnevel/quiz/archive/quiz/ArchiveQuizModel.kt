/*
 * Fetches a single quiz through App.api, keeps the first returned item in item, and then calls the
 * listener's onSuccess or onError.
 */
package com.ixnevel.quiz.archive.quiz

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class ArchiveQuizModel(private val context: Context) {

    var item: ArchiveQuizEntity? = null

    /**
     * Each load call replaces this listener, so a response that arrives late is reported to the
     * newest listener.
     */
    private var loadListener: OnLoadListener? = null

    fun load(quizId: Int, listener: OnLoadListener) {
        loadListener = listener

        App.api.quiz(quizId).request({
            // An empty result is treated as an error, and item keeps its previous value.
            if (it.items.isEmpty()) {
                loadListener?.onError()
                return@request
            }
            item = it.items[0]
            loadListener?.onSuccess()
        }, {
            loadListener?.onError()
        })
    }

    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

}
