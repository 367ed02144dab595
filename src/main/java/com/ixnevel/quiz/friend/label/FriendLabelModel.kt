/*
 * Holds the state of a friend-label screen and wraps its API calls, each of which reports back
 * through success and error callbacks. loadLabel pages labels in and marks the ones already
 * attached to `friend` through `isAdded`. loadColor reads `labels` to preselect a color, so when
 * it runs before any page has loaded, the first color counts as unused. The label-assignment
 * requests send whichever labels have `isAdded` set. The gate properties tell callers when paging
 * or assignment makes sense.
 */
package com.ixnevel.quiz.friend.label

import android.content.Context
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils

class FriendLabelModel(private val context: Context) {
    /**
     * Set once the loaded count reaches the server total, and cleared by a reload from offset 0.
     */
    private var didCompleteLoad = false
    var editedLabel: FriendLabel? = null
    var friend: Player? = null
    private var isLoading = false
    var labels = mutableListOf<FriendLabel>()
    var colors = listOf<FriendLabelColor>()
    private val perPage = 20
    var friendIds = listOf<Int>()

    /**
     * False until the first page has added labels, so the first load must be started directly, and
     * an empty first page stops paging.
     */
    val isLoadingEnabled: Boolean
        get() = didCompleteLoad.not() && isLoading.not() && labels.isEmpty().not()

    fun loadLabel(start: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        isLoading = true
        request(App.api.friendLabel(start, perPage), { res ->
            isLoading = false
            // Offset 0 acts as a refresh and drops earlier pages. With a total of 45, loads at
            // offsets 0, 20 and 40 bring the size to 45, and paging completes.
            if (start == 0) {
                labels.clear()
                didCompleteLoad = false
            }
            res.items.forEach {
                // False for every label when no friend is set.
                it.isAdded = (friend?.friendLabels?.any { label -> label.labelId == it.labelId } ?: false)
                labels.add(it)
            }
            didCompleteLoad = labels.size >= res.total
            onSuccess()
        }, {
            isLoading = false
            onError()
        })
    }

    fun loadColor(onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.friendLabelColor(), { res ->
            colors = res.items
            // Preselect the edited label's color, else one no label uses yet, else a random one
            val color = colors.find { editedLabel?.colorId == it.colorId } ?: colors.find { c -> labels.none { it.colorId == c.colorId } }
            (color ?: colors.shuffled().first()).isSelected = true
            onSuccess()
        }, {
            onError()
        })
    }

    fun addLabel(labelName: String, colorId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        request(App.api.addFriendLabel(labelName, colorId, "dummy", "dummy"), {
            Analytics.consumeDiamond("friend_label", it.diamondNum)
            // Stores the diamond count from the response under "diamonds".
            SharedUtils.setInteger(context, it.diamondNum, "diamonds")
            onSuccess()
        }, {
            onError()
        })
    }

    fun updateLabel(labelName: String, colorId: Int, onSuccess: () -> Unit, onError: () -> Unit) {
        // Without an edited label nothing is sent and neither callback runs.
        val editedLabel = editedLabel ?: return
        request(App.api.updateFriendLabel(editedLabel.labelId, labelName, colorId, "dummy", "dummy"), {
            onSuccess()
        }, {
            onError()
        })
    }

    val isLabelFriendUpdatable: Boolean
        get() = (friend != null) && labels.isEmpty().not()

    val isLabelFriendAddable: Boolean
        get() = friendIds.isEmpty().not() && labels.any { it.isAdded }

    fun updateLabelFriend(
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        val friend = friend ?: return
        // Sends the whole checked set and, on success, replaces the friend's labels with the
        // returned list.
        val labelIds = labels.filter { it.isAdded }.map { it.labelId }
        request(App.api.updateFriendLabelFriend(friend.playerId, labelIds, "dummy", "dummy"), {
            friend.friendLabels = it.items
            onSuccess()
        }, {
            onError()
        })
    }

    fun addLabelFriend(onSuccess: () -> Unit, onError: () -> Unit) {
        // Empty friendIds returns without calling either callback.
        if (friendIds.isEmpty()) return
        val labelIds = labels.filter { it.isAdded }.map { it.labelId }
        // Repeated player ids are sent only once.
        val playerIds = friendIds.distinct()
        request(App.api.addFriendLabelFriend(playerIds, labelIds, "dummy", "dummy"), {
            onSuccess()
        }, {
            onError()
        })
    }
}
