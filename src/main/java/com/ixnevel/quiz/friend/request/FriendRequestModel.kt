/*
 * Keeps a paged list of players with pending friend requests and changes it through three API
 * calls: load, addFriend and deleteFriendRequest. Each call saves its listener in a field, and the
 * request callbacks then call onSuccess or onError on that listener. A load with start 0 clears
 * the list, while any other start appends to it. Completion is worked out by comparing the number
 * of loaded items with the server total. On success, addFriend and deleteFriendRequest remove the
 * row at the given position and decrement totalNum, so the rows after it move up one position.
 */
package com.ixnevel.quiz.friend.request

import com.ixnevel.quiz.App
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.online.Player

class FriendRequestModel {

    private var loadListener: OnLoadListener? = null
    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

    private var addListener: OnAddListener? = null
    internal interface OnAddListener {
        fun onSuccess()
        fun onError()
    }

    private var deleteListener: OnDeleteListener? = null
    internal interface OnDeleteListener {
        fun onSuccess()
        fun onError()
    }

    private var isLoading: Boolean = false
    private var didCompleteLoad: Boolean = false
    /**
     * This is true only when no request is running, the list is not yet complete and at least one
     * item has loaded, so an empty first page never asks for more.
     */
    internal val isLoadingEnabled: Boolean get() = !didCompleteLoad && !isLoading && items.isNotEmpty()
    var totalNum: Int = 0
    var items: MutableList<Player> = mutableListOf()
    private val perPage: Int = 20
    fun load(start: Int, listener: OnLoadListener) {
        loadListener = listener
        isLoading = true
        request(
            App.api.friendRequest(start, perPage),
            {
                isLoading = false

                // A start of 0 means a refresh, so old rows are cleared and the completion flag is
                // reset before the new page is appended.
                if(start == 0) {
                    items.clear()
                    didCompleteLoad = false
                }
                it.items.forEach{ item -> this.items.add(item) }

                totalNum = it.total
                // For example, 20 loaded with a total of 45 gives false, and after the third page
                // 45 >= 45 gives true.
                didCompleteLoad = items.size >= totalNum

                loadListener?.onSuccess()
            }, {
                isLoading = false
                loadListener?.onError()
            }
        )
    }

    internal fun addFriend(position: Int, listener: OnAddListener) {
        // An out-of-range position returns without calling the listener.
        if(items.size <= position) return
        addListener = listener
        request(
            App.api.addFriend(items[position].playerId,"dummy", "dummy"),
            {
                items.removeAt(position)
                totalNum -= 1
                addListener?.onSuccess()
            }, {
                addListener?.onError()
            }
        )
    }

    internal fun deleteFriendRequest(position: Int, listener: OnDeleteListener) {
        if(items.size <= position) return
        deleteListener = listener
        request(
            App.api.deleteFriendRequest(items[position].playerId,"dummy", "dummy"),
            {
                items.removeAt(position)
                totalNum -= 1
                deleteListener?.onSuccess()
            }, {
                deleteListener?.onError()
            }
        )
    }
}
