/*
 * Fetches a paged list of the players a player follows, or of the players who follow them, with
 * mode choosing the endpoint. It also loads one player and toggles following. Every call goes
 * through request and reports back through onSuccess or onError.
 */
package com.ixnevel.quiz.player.follower

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player

class FollowerModel {

    enum class Mode { FOLLOW, FOLLOWER }

    var totalNum = 0
    private val perPage = 20
    private var didCompleteLoad = false
    private var isLoading = false
    var items: MutableList<Player> = mutableListOf()
    var player: Player? = null
    var updateFollowStatus: UpdateFollowStatus = UpdateFollowStatus.UNFOLLOW

    var mode = Mode.FOLLOW

    /**
     * False until a first page is in items, false while a request is pending, and false once the
     * server total is reached.
     */
    val isLoadingEnabled get() = !didCompleteLoad && !isLoading && items.isNotEmpty()

    fun load(playerId: Int, start: Int, onSuccess: () -> Unit, onError: () -> Unit) {

        // This flag is cleared on both success and error, so paging stays blocked only while this
        // request is in flight.
        isLoading = true
        val obs = when (mode) {
            Mode.FOLLOW -> App.api.follows(playerId, start, perPage)
            Mode.FOLLOWER -> App.api.followers(playerId, start, perPage)
        }
        // Paging ends once items reaches the total: pages of 20 and then 15 against a total of 35
        // give 35 >= 35.
        request(
                observable = obs,
                success = {
                    isLoading = false
                    if (start == 0) {
                        // A start of 0 is a refresh, so older pages are dropped rather than
                        // appended to.
                        items.clear()
                        didCompleteLoad = false
                    }
                    it.items.forEach {
                        items.add(it)
                    }
                    totalNum = it.total
                    didCompleteLoad = items.size >= totalNum
                    onSuccess()
                },
                error = {
                    isLoading = false
                    onError()
                }
        )
    }

    /**
     * player becomes null when the response has no items.
     */
    fun loadPlayer(playerId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        request(
                observable = App.api.player(playerId),
                success = {
                    player = it.items.firstOrNull()
                    onSuccess()
                },
                error = { onError() }
        )
    }

    /**
     * Writes the returned status onto the given player as 1 or 0, along with its new follower
     * count.
     */
    fun updateFollow(player: Player, onSuccess: () -> Unit, onError: () -> Unit) {
        request(
                observable = App.api.updateFollow(player.playerId, "dummy", "dummy"),
                success = {
                    updateFollowStatus = it.updateFollowStatus
                    player.is_following = if (updateFollowStatus == UpdateFollowStatus.FOLLOW) 1 else 0
                    player.followerCount = it.followerCount
                    onSuccess()
                },
                error = { onError() }
        )
    }
}
