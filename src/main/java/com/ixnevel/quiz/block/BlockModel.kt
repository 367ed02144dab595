/*
 * Keeps the blocked-players list, loaded page by page, and tracks whether more pages can be
 * fetched. load requests perPage players from an offset, appends them, and marks the load complete
 * once the count reaches the server's total. updateBlock copies the server's result onto the given
 * Player.
 */
package com.ixnevel.quiz.block

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player

class BlockModel {

    private var isLoading = false
    private var didCompleteLoad = false
    private val perPage = 20

    var items: MutableList<Player> = mutableListOf()
    var totalNum: Int = 0

    /**
     * Example: with a total of 45, two pages give 40 items, so loading stays enabled; a third page
     * makes 45 >= 45 and loading ends.
     */
    val isLoadingEnabled: Boolean
        get() = !didCompleteLoad && !isLoading && items.isNotEmpty()

    fun load(start: Int, onSuccess: () -> Unit, onError: () -> Unit) {

        isLoading = true

        request(App.api.block(start, perPage), {

            isLoading = false

            // Offset 0 means a fresh load, so the old items and the completion flag are cleared.
            if (start == 0) {
                items.clear()
                didCompleteLoad = false
            }

            for (player in it.items) {
                items.add(player)
            }

            totalNum = it.total
            didCompleteLoad = items.count() >= totalNum

            onSuccess()

        }, {
            isLoading = false
            onError()
        })
    }

    fun updateBlock(player: Player, onSuccess: () -> Unit, onError: () -> Unit) {

        request(App.api.updateBlock(player.playerId, "dummy", "dummy"), {

            // Apply the server's result to the player
            player.is_blocking = if (it.isBlocking) 1 else 0
            // Every successful update marks the player as not followed.
            player.is_following = 0
            player.followCount = it.followCount
            player.followerCount = it.followerCount

            onSuccess()
        }, {
            onError()
        })
    }
}
