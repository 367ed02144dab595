// Routes of the game-server stand-in for friends: the friend list (name search, label filter, sort,
// paging), friend requests by player id, chat messages between two players (with unread counts)
// and each player's friend labels (colour, members). Friends and requests live in PlayerState
// (friendIds, friendRequestFromIds); messages and labels in GameState.social.
package stubs.server

import java.util.Date

class MessageState(
    val id: Int, val fromId: Int, val toId: Int, val type: Int, val message: String, val quizName: String?,
    var readAt: Date? = null, val createdAt: Date = Date(),
)

/** A label of one player (`ownerId`), put on some of that player's friends (`memberIds`). */
class FriendLabelState(val id: Int, val ownerId: Int, var name: String, var colorId: Int) {
    val memberIds = mutableSetOf<Int>()
}

class SocialState {
    val messages = mutableListOf<MessageState>()
    val labels = mutableListOf<FriendLabelState>()
    var nextMessageId = 1
    var nextLabelId = 1

    /** Messages to [me] not yet read, from [fromId] or from anyone. */
    fun unreadNum(me: PlayerState, fromId: Int? = null) =
        messages.count { it.toId == me.id && it.readAt == null && (fromId == null || it.fromId == fromId) }

    fun labelsOf(me: PlayerState) = labels.filter { it.ownerId == me.id }
}

/** The label colours a player picks from. */
val labelColors = listOf("#E53935", "#FB8C00", "#FDD835", "#43A047", "#00ACC1", "#1E88E5", "#8E24AA", "#6D4C41", "#757575", "#EC407A")

/** Diamonds a new label costs. */
const val LABEL_PRICE = 200

fun labelJson(l: FriendLabelState, orderNum: Int): Map<String, Any?> = linkedMapOf(
    "friend_label_id" to l.id,
    "label_name" to l.name,
    "order_num" to orderNum,
    "friend_label_color_id" to l.colorId,
    "hex_color_code" to labelColors[l.colorId - 1],
)

/** [me]'s labels on [friendId], as `friend_labels`. */
fun friendLabelsJson(state: GameState, me: PlayerState, friendId: Int) =
    state.social.labelsOf(me).withIndex().filter { friendId in it.value.memberIds }.map { labelJson(it.value, it.index) }

/** Makes [a] and [b] friends (both ways) and drops the requests between them (also used by tests). */
fun GameState.makeFriends(a: PlayerState, b: PlayerState) {
    a.friendIds.add(b.id); b.friendIds.add(a.id)
    a.friendRequestFromIds.remove(b.id); b.friendRequestFromIds.remove(a.id)
}

fun friendRoutes(state: GameState): List<Route> {
    val social = state.social
    fun ids(c: Call, name: String) = c.list(name).map { it.toIntOrNull() ?: throw HttpError(400, "bad $name") }
    fun page(c: Call, all: List<PlayerState>) = all.drop(c.optInt("start") ?: 0).take(c.optInt("size") ?: 20)
    fun myLabel(c: Call) = social.labelsOf(c.me).firstOrNull { it.id == c.int("label_id") } ?: throw HttpError(404, "no label")

    return listOf(
        // PlayerEntity of my friends whose name holds `name`, that carry any of `label_ids[]`,
        // sorted by `sort` (logged_in_at|rating|rating_multi _asc|_desc), paged by start/size.
        Route("GET", "/quiz/friend/", auth = true) { c ->
            val me = c.me
            val name = c.opt("name").orEmpty()
            val labelIds = ids(c, "label_ids[]")
            var friends = me.friendIds.mapNotNull { state.player(it) }
                .filter { it.name.contains(name, ignoreCase = true) }
                .filter { f -> labelIds.isEmpty() || social.labelsOf(me).any { it.id in labelIds && f.id in it.memberIds } }
            c.opt("sort")?.let { sort ->
                val key: (PlayerState) -> Comparable<*> = when (sort.substringBeforeLast('_')) {
                    "logged_in_at" -> { p -> p.loggedInAt }
                    "rating" -> { p -> p.rating }
                    "rating_multi" -> { p -> p.ratingMulti }
                    else -> throw HttpError(400, "bad sort")
                }
                friends = friends.sortedWith(compareBy(key)).let { if (sort.endsWith("_desc")) it.reversed() else it }
            }
            linkedMapOf(
                "items" to page(c, friends).map { f ->
                    playerJson(f) + mapOf("friend_labels" to friendLabelsJson(state, me, f.id), "unread_num" to social.unreadNum(me, f.id))
                },
                "total" to friends.size,
                "unread_num" to social.unreadNum(me),
            )
        },
        // {status}: ok, or why no request was made (blocking / blocked: one of the two blocks the other;
        // duplicated: already asked; friend: already friends).
        Route("POST", "/quiz/friend/v1/request/add/", auth = true) { c ->
            val me = c.me
            val to = state.player(c.int("to_id"))?.takeIf { it != me } ?: throw HttpError(404, "no player")
            val status = when {
                state.cards.isBlocking(me.id, to.id) -> "blocking"
                state.cards.isBlocking(to.id, me.id) -> "blocked"
                to.id in me.friendIds -> "friend"
                me.id in to.friendRequestFromIds -> "duplicated"
                else -> "ok".also { to.friendRequestFromIds.add(me.id); to.addNotification(1, "${me.name} asks to be your friend", me) }
            }
            mapOf("status" to status)
        },
        // PlayerEntity of the players whose request waits for me (total: the request badge).
        Route("GET", "/quiz/friend/request/", auth = true) { c ->
            val from = c.me.friendRequestFromIds.mapNotNull { state.player(it) }
            playerEntityJson(page(c, from)) + mapOf("total" to from.size)
        },
        // Approves the request of `from_id`.
        Route("POST", "/quiz/friend/v1/add/", auth = true) { c ->
            val me = c.me
            val from = state.player(c.int("from_id"))?.takeIf { it.id in me.friendRequestFromIds } ?: throw HttpError(404, "no request")
            state.makeFriends(me, from)
            from.addNotification(2, "${me.name} is now your friend", me)
            null
        },
        // Rejects the request of `from_id`.
        Route("POST", "/quiz/friend/request/delete/", auth = true) { c ->
            c.me.friendRequestFromIds.remove(c.int("from_id"))
            null
        },
        // Ends the friendships with `friend_ids[]` (both ways) and takes them off my labels.
        Route("POST", "/quiz/friend/delete/", auth = true) { c ->
            val me = c.me
            for (id in ids(c, "friend_ids[]")) {
                me.friendIds.remove(id)
                state.player(id)?.friendIds?.remove(me.id)
                social.labelsOf(me).forEach { it.memberIds.remove(id) }
            }
            null
        },

        // Messages: {items} of the whole thread between me and `to_id`, oldest first.
        Route("GET", "/quiz/message/", auth = true) { c ->
            val me = c.me.id
            val other = c.int("to_id")
            mapOf("items" to social.messages.filter { it.fromId == me && it.toId == other || it.fromId == other && it.toId == me }.map {
                linkedMapOf(
                    "message_id" to it.id.toString(), "from_id" to it.fromId, "to_id" to it.toId, "type" to it.type,
                    "message" to it.message,
                    "read_at" to it.readAt?.let { d -> formatDate(d) }, "created_at" to formatDate(it.createdAt),
                )
            })
        },
        // Sends a message (type 0 text, 1 game invitation, 2 room invitation) to the friend `to_id`.
        Route("POST", "/quiz/message/v1/add/", auth = true) { c ->
            if (c.opt("to_id") == null) return@Route inviteAll(state, c)
            val me = c.me
            val to = state.player(c.int("to_id"))?.takeIf { it.id in me.friendIds } ?: throw HttpError(404, "no friend")
            val type = c.int("type")
            social.messages.add(MessageState(social.nextMessageId++, me.id, to.id, type, c.str("message"), c.opt("quiz_name")))
            // Notification types: 2 friend (a text), 3 game, 4 multi_game (the message is the room id).
            when (type) {
                0 -> to.addNotification(2, "${me.name} sent you a message", me)
                else -> to.addNotification(if (type == 1) 3 else 4, "${me.name} invites you to a game", me, c.str("message"))
            }
            mapOf("diamond_num" to null)
        },
        // Marks my messages `message_id[]` read.
        Route("POST", "/quiz/message/read/", auth = true) { c ->
            val ids = c.list("message_id[]")
            social.messages.filter { it.toId == c.me.id && it.id.toString() in ids && it.readAt == null }.forEach { it.readAt = Date() }
            null
        },

        // FriendLabelResponse: {items, total} of my labels, paged by start/size.
        Route("GET", "/quiz/friend/label/", auth = true) { c ->
            val labels = social.labelsOf(c.me).mapIndexed { i, l -> labelJson(l, i) }
            mapOf("items" to labels.drop(c.optInt("start") ?: 0).take(c.optInt("size") ?: 20), "total" to labels.size)
        },
        Route("GET", "/quiz/friend/label/color/", auth = false) {
            mapOf("items" to labelColors.mapIndexed { i, hex -> mapOf("friend_label_color_id" to i + 1, "hex_color_code" to hex) })
        },
        // A new label for LABEL_PRICE diamonds (free ones first): {diamond_num}; 400 when short.
        Route("POST", "/quiz/friend/label/add/", auth = true) { c ->
            val me = c.me
            val colorId = c.int("color_id").takeIf { it in 1..labelColors.size } ?: throw HttpError(400, "bad color_id")
            if (me.diamondNum < LABEL_PRICE) throw HttpError(400, "diamond shortage")
            val free = minOf(me.freeDiamond, LABEL_PRICE)
            me.freeDiamond -= free
            me.paidDiamond -= LABEL_PRICE - free
            social.labels.add(FriendLabelState(social.nextLabelId++, me.id, c.str("label_name"), colorId))
            mapOf("diamond_num" to me.diamondNum)
        },
        Route("POST", "/quiz/friend/label/update/", auth = true) { c ->
            val label = myLabel(c)
            label.name = c.str("label_name")
            label.colorId = c.int("color_id").takeIf { it in 1..labelColors.size } ?: throw HttpError(400, "bad color_id")
            mapOf("status" to 1)
        },
        // Puts `label_ids[]` on each of `friend_ids[]`.
        Route("POST", "/quiz/friend/label/friend/add/", auth = true) { c ->
            val labelIds = ids(c, "label_ids[]")
            val friendIds = ids(c, "friend_ids[]").filter { it in c.me.friendIds }
            social.labelsOf(c.me).filter { it.id in labelIds }.forEach { it.memberIds.addAll(friendIds) }
            mapOf("status" to 1)
        },
        // Sets the labels of `friend_id` to `label_ids[]`: {items} of its new labels.
        Route("POST", "/quiz/friend/label/friend/update/", auth = true) { c ->
            val friendId = c.int("friend_id").takeIf { it in c.me.friendIds } ?: throw HttpError(404, "no friend")
            val labelIds = ids(c, "label_ids[]")
            social.labelsOf(c.me).forEach { if (it.id in labelIds) it.memberIds.add(friendId) else it.memberIds.remove(friendId) }
            mapOf("items" to friendLabelsJson(state, c.me, friendId))
        },
        // Takes every label off `friend_ids[]`.
        Route("POST", "/quiz/friend/label/friend/delete/", auth = true) { c ->
            val friendIds = ids(c, "friend_ids[]")
            social.labelsOf(c.me).forEach { it.memberIds.removeAll(friendIds) }
            mapOf("status" to 1)
        },
    )
}
