/*
 * Fetches the room list for a state from the API and caches it.
 */
package com.ixnevel.quiz.multigame.free

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request

class FreeMatchModel(private val context: Context) {

    /**
     * This stays empty until a load succeeds, and a failed load keeps the previous list.
     */
    var items = listOf<RoomEntity>()

    fun load(state: FreeMatchState, onSuccess: () -> Unit, onError: () -> Unit) {
        request(
            App.api.room(state.param),
            success = {
                items = it.items
                onSuccess()
            }, error = { onError() }
        )
    }
}
