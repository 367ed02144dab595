/*
 * Keeps one conversation's messages in memory and sends new ones through the API, reporting
 * results through callbacks. load replaces items with the server's list, the first addMessage
 * appends the sent message locally, and readMessages marks received unread messages as read on the
 * server and then in items. The search-based addMessage leaves items alone and instead updates the
 * stored diamond count. Listeners are kept in fields, so a call made before an earlier one returns
 * redirects that earlier result to the newer listener.
 */
package com.ixnevel.quiz.friend.friend

import android.content.Context
import android.content.Intent
import com.ixnevel.quiz.App
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.friend.list.FriendSearchParam
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.SharedUtils
import java.util.Date

class MessageModel(private val context: Context) {
    interface OnLoadListener {
        fun onSuccess()
        fun onError()
    }

    interface OnAddListener {
        fun onSuccess(item: MessageEntity)
        fun onError()
    }

    private var loadListener: OnLoadListener? = null
    private var addListener: OnAddListener? = null

    var items: MutableList<MessageEntity> =
        mutableListOf()

    fun load(toId: Int, listener: OnLoadListener) {
        loadListener = listener
        App.api.message(toId).request({
            // The list is replaced, not merged, so messages added locally since the last load are
            // dropped.
            items = it.items.toMutableList()
            loadListener?.onSuccess()
        }, {
            loadListener?.onError()
        })
    }

    fun addMessage(
        toId: Int,
        type: Int,
        message: String,
        quizName: String? = null,
        listener: OnAddListener
    ) {
        addListener = listener
        // The sender id is read from stored preferences before the request.
        val myId = SharedUtils.integer(context, "playerId")
        App.api.addMessage(
            toId,
            type,
            message,
            quizName,
            "dummy",
            "dummy"
        ).request({
            // 再ロードせずローカルのリストに追加
            val entity = MessageEntity(myId, toId, type, message)
            items.add(entity)
            addListener?.onSuccess(entity)
        }, {
            addListener?.onError()
        })
    }

    fun addMessage(
        searchParam: FriendSearchParam,
        type: Int,
        message: String,
        quizName: String?,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ) {
        App.api.addMessageSearch(
            searchParam.name,
            searchParam.labels?.map { it.labelId },
            type,
            message,
            quizName,
            "dummy",
            "dummy"
        ).request({
            // When diamondNum is absent nothing is logged, broadcast or saved; otherwise that same
            // value is logged, broadcast and stored under "diamonds".
            it.diamondNum?.let { num ->
                Analytics.consumeDiamond("invite_players", num)
                context.sendBroadcast(Intent("diamond"))
                SharedUtils.setInteger(context, num, "diamonds")
            }
            onSuccess()
        }, {
            onError()
        })
    }

    fun readMessages() {
        val myId = SharedUtils.integer(context, "playerId")
        // Only messages addressed to this player that have no readAt are sent.
        val unRead = items
            .filter { it.toId == myId && it.readAt == null }
            .map { it.messageId }
        // Nothing unread means no request at all.
        if (unRead.isEmpty()) return
        App.api.readMessages(unRead, "dummy", "dummy").request({
            // Items are filtered again when the response arrives, not matched by the ids that were
            // sent.
            items.filter {
                it.toId == myId &&
                        it.readAt == null
            }.forEach {
                it.readAt = Date()
            }
        }) {}
    }
}
