/*
 * Keeps a paged list of friends and a paged list of friend labels, both fetched through App.api
 * and handled in request's success and error callbacks. load and loadLabel each fetch up to
 * perPage entries from a start offset: start 0 replaces the list, later offsets append to it, and
 * a completion flag is set once the list size reaches the server's total. searchParam supplies the
 * friend query filters and also marks which fetched labels are already selected. The delete
 * methods turn selected positions into players from items and send their distinct ids.
 */
package com.ixnevel.quiz.friend.list

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.friend.label.FriendLabel
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player

class FriendListModel(private val context: Context) {

    private var isLoading = false
    private var isLabelLoading = false
    var totalNum = 0
    private val perPage = 20
    private var didCompleteLoad = false
    private var didCompleteLoadLabel = false
    var searchParam: FriendSearchParam = FriendSearchParam()
    var items = mutableListOf<Player>()
    var labels = mutableListOf<FriendLabel>()

    /**
     * Further pages may load only after a first non-empty page, with no request in flight, and
     * while the total has not been reached.
     */
    val isLoadingEnabled: Boolean
        get() = !didCompleteLoad && !isLoading && !items.isEmpty()

    val isLabelLoadingEnabled: Boolean
        get() = !didCompleteLoadLabel && !isLabelLoading && !labels.isEmpty()

    fun load(start: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        isLoading = true
        val call =
            App.api.friend(
                searchParam.name,
                searchParam.labels?.map { label -> label.labelId },
                searchParam.sort.getParam(),
                start,
                perPage
            )
        request(call, { res ->
            isLoading = false
            if (start == 0) {
                items.clear()
                didCompleteLoad = false
            }
            res.items.forEach { items.add(it) }
            totalNum = res.total
            // With a total of 45 and pages of 20, requests at 0, 20 and 40 bring the size to 45,
            // so paging stops.
            didCompleteLoad = items.size >= totalNum
            onSuccess()
        }, {
            isLoading = false
            onError()
        })
    }

    fun deleteFriendLabel(
        selectedPositions: List<Int>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        // Out-of-range positions are dropped, and if none remain no request is made and neither
        // callback runs.
        val players =
            selectedPositions.mapNotNull { i -> items.getOrNull(i) }
        if (players.isEmpty()) {
            return
        }

        val call = App.api.deleteFriendLabelFriend(players.map { it.playerId }.distinct(), "dummy", "dummy")
        request(call, {
            // Clears labels on the local player objects so the list reflects the change without a
            // reload.
            players.forEach { player -> player.friendLabels = emptyList() }
            onSuccess()
        }, {
            onError()
        })
    }
    fun deleteFriend(
        selectedPositions: List<Int>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val players =
            selectedPositions.mapNotNull { i -> items.getOrNull(i) }
        if (players.isEmpty()) {
            return
        }

        val call = App.api.deleteFriend(players.map { it.playerId }.distinct(), "dummy", "dummy")
        request(call, {
            // items is left unchanged here, so removed friends stay listed until the caller
            // reloads.
            onSuccess()
        }, {
            onError()
        })
    }

    fun loadLabel(start: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        isLabelLoading = true
        val call = App.api.friendLabel(start, perPage)
        request(call, { res ->
            isLabelLoading = false
            if (start == 0) {
                labels.clear()
                didCompleteLoadLabel = false
            }
            res.items.forEach {
                // Labels already in the current filter are matched by labelId, and none are marked
                // when no label filter is set.
                it.isAdded = searchParam.labels?.any { l -> l.labelId == it.labelId } ?: false
                labels.add(it)
            }
            didCompleteLoadLabel = labels.size >= res.total
            onSuccess()
        }, {
            isLabelLoading = false
            onError()
        })
    }

    fun isFilterActive(): Boolean {
        val labels = searchParam.labels
        // The name field does not count, only a non-empty label filter or a sort order other than
        // NONE.
        return labels != null && !labels.isEmpty() || searchParam.sort.isActive()
    }
}
