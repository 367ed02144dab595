// Routes of the game-server stand-in for free-match rooms: the room list (GET /quiz/room/, the public
// rooms of the /multi namespace, FreeRooms.kt), new numeric room ids, the leader's "notify my followers"
// push (a multi_game notification for each follower who has not chosen "none"), and the invitation of
// every friend matching a search ("invite all", POST /quiz/message/v1/add/ without to_id, which
// FriendRoutes.kt hands here): a type-2 message to each, for 10 diamonds per started block of 10.
package stubs.server

/** Diamonds the invitation of [num] friends costs. */
fun inviteAllPrice(num: Int) = 10 * ((maxOf(num, 1) + 9) / 10)

/** "Invite all": a room invitation to each of my friends matching search_name and search_label_ids[]; {diamond_num}. */
fun inviteAll(state: GameState, c: Call): Map<String, Any?> {
    val me = c.me
    val name = c.opt("search_name").orEmpty()
    val labelIds = c.list("search_label_ids[]").mapNotNull { it.toIntOrNull() }
    val friends = me.friendIds.mapNotNull { state.player(it) }
        .filter { it.name.contains(name, ignoreCase = true) }
        .filter { f -> labelIds.isEmpty() || state.social.labelsOf(me).any { it.id in labelIds && f.id in it.memberIds } }
    val price = inviteAllPrice(friends.size)
    if (me.diamondNum < price) throw HttpError(400, "diamond shortage")
    val free = minOf(me.freeDiamond, price)
    me.freeDiamond -= free
    me.paidDiamond -= price - free
    val type = c.int("type")
    val roomId = c.str("message")
    friends.forEach { f ->
        state.social.messages.add(MessageState(state.social.nextMessageId++, me.id, f.id, type, roomId, c.opt("quiz_name")))
        f.addNotification(4, "${me.name} invites you to a game", me, roomId)
    }
    return mapOf("diamond_num" to me.diamondNum)
}

fun roomRoutes(state: GameState): List<Route> = listOf(
    // RoomResponse {items: [RoomObj]}: the public rooms waiting (state=lobby) or playing (state=game).
    Route("GET", "/quiz/room/", auth = true) { c ->
        val playing = c.str("state") == "game"
        mapOf("items" to state.multi.publicRooms().filter { it.isGamePlaying == playing }.map { it.roomObj() })
    },
    // RoomIdResponse {room_id}: a new numeric id for createRoom.
    Route("POST", "/quiz/roomid/multi/", auth = true) { mapOf("room_id" to (state.free.nextRoomId++).toString()) },
    Route("POST", "/quiz/follower/notification/push/", auth = true) { c ->
        val me = c.me
        val roomId = c.str("room_id")
        state.cards.followerIds(me.id).filter { state.cards.followsOf(it)[me.id] != "none" }.mapNotNull { state.player(it) }
            .forEach { it.addNotification(4, "${me.name} opened a room: ${c.opt("quiz_name").orEmpty()}", me, roomId) }
        null
    },
)
