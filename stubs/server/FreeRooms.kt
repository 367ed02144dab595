// Free-match rooms on the stand-in's /multi namespace: connections with connectMode=free
// watch the room list (publicRoom / privateRoom / updateRoom / startRoom) until they create or join a
// room; the leader sets the quiz set, rules, description and visibility, kicks players and starts the
// game (readyToStart); members chat. When the leader leaves, the room closes: the others are
// disconnected and later joins get joinRoomError("leaderLeave"). The rooms themselves are MultiRooms.kt's.
package stubs.server

import com.squareup.moshi.Moshi
import com.corundumstudio.socketio.SocketIOClient
import java.util.WeakHashMap

/** The next free-match room id (numeric, for the app's free_match links) and the rooms whose leader left. */
class FreeState {
    var nextRoomId = 100001
    val leaderLeftIds = mutableSetOf<String>()
}

private val freeStates = WeakHashMap<GameState, FreeState>()

val GameState.free: FreeState get() = synchronized(freeStates) { freeStates.getOrPut(this) { FreeState() } }

/** The rooms the free-match list shows: public rooms that have a leader. */
fun MultiState.publicRooms(): List<MultiRoom> = rooms.values.filter { it.leader != null && it.isPublic }

/** The names of the quiz sets that are not the player's own lists. */
private val quizSetNames = mapOf("ranka" to "Rank A", "rankb" to "Rank B", "rankc" to "Rank C", "noQuiz" to "No quiz")

/** A new room's rules: the defaults of the app's rules screen (SelectRulesFragment), whose ranges they keep. */
private fun freeRules(gameMode: String) = linkedMapOf<String, Any>(
    "answerableType" to "rate", "answerableNum" to 1, "answerableRate" to 75,
    "endGamePoint" to 70, "firstCorrectPoint" to 20, "correctPoint" to 10, "firstWrongPoint" to -20, "wrongPoint" to -10,
    "wrongLifeNum" to 0, "suddenDeathEnabled" to true, "leaderAnswerEnabled" to (gameMode != "manual"), "maxPlayerNum" to 0,
)

private val json = Moshi.Builder().build().adapter(Any::class.java)

/** A quiz of an own list (MakeQuizRoutes.kt) as a QuizObj. */
private fun MakeQuizState.quizObj(): Map<String, Any?> = linkedMapOf(
    "quiz_id" to id, "question" to question, "answer" to answer,
    "readings" to readings.map { r -> linkedMapOf("correct_char" to r[0], "wrong_char1" to r[1], "wrong_char2" to r[2], "wrong_char3" to r[3]) },
)

/** The free-mode connections that are in no room: the ones browsing the list. */
fun SocketHub.toWatchers(event: String, vararg args: Any?) = multi.allClients
    .filter { param(it, "connectMode") == "free" && state.multi.memberOf(it) == null }
    .forEach { it.sendEvent(event, *args) }

/** Tells the list a public room changed. */
fun SocketHub.roomChanged(room: MultiRoom) {
    if (room.isPublic && room.leader != null) toWatchers("updateRoom", room.roomObj())
}

fun freeRooms(hub: SocketHub) {
    val state = hub.state
    val multi = state.multi
    fun leaderOf(client: SocketIOClient) = multi.memberOf(client)?.takeIf { it.second.isLeader }
    fun on(event: String, handler: (SocketIOClient, List<Any?>, com.corundumstudio.socketio.AckRequest) -> Unit) = hub.on(hub.multi, event, handler)

    /** A member left (disconnected or kicked); the leader leaving closes the room. */
    fun left(room: MultiRoom, member: MultiMember) {
        if (!member.isLeader) return hub.roomChanged(room)
        val others = room.members.values.toList()
        room.members.clear()
        multi.rooms.remove(room.roomId)
        state.free.leaderLeftIds += room.roomId
        if (room.isPublic) hub.toWatchers("privateRoom", room.roomId)
        others.forEach { it.client.disconnect() }
    }

    // createRoom(roomId, "auto"|"manual"): the sender leads a new public room (in a manual room the
    // leader is the quiz master, a viewer).
    on("createRoom") { client, args, _ ->
        val player = hub.player(client) ?: return@on
        val roomId = args[0].toString()
        if (roomId in multi.rooms || multi.memberOf(client) != null) return@on
        val mode = if (args.getOrNull(1) == "manual") "manual" else "auto"
        val room = MultiRoom(roomId, mode, "multi_friend").apply {
            rules.putAll(freeRules(mode))
            quizName = quizSetNames.getValue(quizMode)
            quizzes = standInQuizzes()
            isPublic = true
            onLeave += { left(this, it) }
        }
        multi.rooms[roomId] = room
        room.join(MultiMember(player, client).apply { isLeader = true; isViewer = mode == "manual" })
        hub.toWatchers("publicRoom", room.roomObj())
    }

    // joinRoom(roomId): joinRoom(setting), or joinRoomError(notFound|leaderLeave|kickedOut|blocked|full).
    on("joinRoom") { client, args, _ ->
        val player = hub.player(client) ?: return@on
        val roomId = args[0].toString()
        val room = multi.rooms[roomId]?.takeIf { it.leader != null }
        val max = room?.rules?.get("maxPlayerNum") as? Int ?: 0
        val error = when {
            room == null -> if (roomId in state.free.leaderLeftIds) "leaderLeave" else "notFound"
            player.id in room.kickedIds -> "kickedOut"
            state.cards.isBlocking(room.leader!!.player.id, player.id) -> "blocked"
            max > 0 && room.members.values.count { !it.isViewer } >= max -> "full"
            else -> null
        }
        if (error != null) return@on client.sendEvent("joinRoomError", error)
        room!!.join(MultiMember(player, client))
        hub.roomChanged(room)
    }

    // quizMode(mode, quizListId, isShuffled, ack): ranka/b/c (the stand-in's set), original (one of the
    // leader's own lists), noQuiz; the ack has no arguments on success. Then quizName(name, total) to all.
    on("quizMode") { client, args, ack ->
        val (room, leader) = leaderOf(client) ?: return@on ack.sendAckData("notLeader")
        val mode = args[0].toString()
        val listId = (args.getOrNull(1) as? Number)?.toInt()
        val list = if (mode == "original") state.makeQuiz.listsOf(leader.player).firstOrNull { it.id == listId } ?: return@on ack.sendAckData("notFound") else null
        val name = list?.name ?: quizSetNames[mode] ?: return@on ack.sendAckData("badMode")
        val quizzes = list?.quizzes?.map { it.quizObj() } ?: if (mode == "noQuiz") emptyList() else standInQuizzes()
        room.quizMode = mode
        room.quizName = name
        room.quizzes = if (args.getOrNull(2) == true) quizzes.shuffled() else quizzes
        ack.sendAckData()
        room.emit("quizName", name, room.quizzes.size)
        hub.roomChanged(room)
    }

    // rules(<JSON string of RulesObj>) → rules(obj) to all; lives reset, the leader answers or views.
    on("rules") { client, args, _ ->
        val (room, leader) = leaderOf(client) ?: return@on
        val sent = json.fromJson(args[0].toString()) as? Map<*, *> ?: return@on
        room.rules.keys.toList().forEach { k -> sent[k]?.let { room.rules[k] = if (it is Number) it.toInt() else it } }
        leader.isViewer = room.rules["leaderAnswerEnabled"] == false
        room.members.values.forEach { it.lifeNum = room.rules["wrongLifeNum"] as Int }
        room.emit("rules", LinkedHashMap(room.rules))
        hub.roomChanged(room)
    }

    on("description") { client, args, _ ->
        val (room, _) = leaderOf(client) ?: return@on
        room.description = args[0].toString()
        room.emit("description", room.description)
        hub.roomChanged(room)
    }

    // publicRoom(isPublic, ack): the list gets publicRoom(room) or privateRoom(roomId).
    on("publicRoom") { client, args, ack ->
        val (room, _) = leaderOf(client) ?: return@on ack.sendAckData("notLeader")
        val isPublic = args[0] == true
        ack.sendAckData()
        if (isPublic == room.isPublic) return@on
        room.isPublic = isPublic
        if (isPublic) hub.toWatchers("publicRoom", room.roomObj()) else hub.toWatchers("privateRoom", room.roomId)
    }

    // message(text) → message({messageId, playerId, playerName, playerImage, message}) to all, kept for joiners.
    on("message") { client, args, _ ->
        val (room, member) = multi.memberOf(client) ?: return@on
        val message = linkedMapOf<String, Any?>(
            "messageId" to "${room.roomId}-${room.messages.size + 1}", "playerId" to member.player.id,
            "playerName" to member.player.name, "playerImage" to (member.player.image ?: "empty.png"), "message" to args[0].toString(),
        )
        room.messages += message
        room.emit("message", message)
    }

    // kickOut(playerId, ack): kickedOut(playerId) to all; the player may not join again.
    on("kickOut") { client, args, ack ->
        val (room, _) = leaderOf(client) ?: return@on ack.sendAckData("notLeader")
        val target = (args[0] as? Number)?.toInt()?.let { room.members[it] }?.takeIf { !it.isLeader } ?: return@on ack.sendAckData("notFound")
        room.kickedIds += target.player.id
        ack.sendAckData()
        room.emit("kickedOut", target.player.id)
        room.leave(target)
    }

    // startGame: readyToStart to all (the game screens open), startRoom(room) to the list.
    on("startGame") { client, _, _ ->
        val (room, _) = leaderOf(client) ?: return@on
        room.isGamePlaying = true
        room.currentQuizNum = 0
        room.currentQuiz = null
        room.members.values.forEach { it.point = 0; it.isDead = false; it.lifeNum = room.rules["wrongLifeNum"] as Int }
        room.emit("readyToStart")
        if (room.isPublic) hub.toWatchers("startRoom", room.roomObj())
    }
}
