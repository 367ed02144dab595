// The /multi rooms of the game-server stand-in: the state that random team matches, free-match rooms and
// the auto and quiz-master games share, and the shapes the app reads from it (SettingObj, RoomObj,
// PlayerObj with its game fields). Also the stand-in's small quiz
// set, with kana readings, that its games ask.
package stubs.server

import com.corundumstudio.socketio.SocketIOClient

/** A player in a room, on its socket. */
class MultiMember(val player: PlayerState, var client: SocketIOClient) {
    var point = 0
    var isLeader = false
    var isViewer = false
    var isDead = false
    var lifeNum = 0

    fun obj(): Map<String, Any?> = player.socketObj().apply {
        put("rating", player.ratingMulti)
        put("point", point)
        put("isLeader", isLeader)
        put("isViewer", isViewer)
        put("isDead", isDead)
        put("lifeNum", lifeNum)
    }
}

/** The rules of a room (RulesObj); the keys are those of the app's MultiGameRules. */
fun defaultMultiRules(): MutableMap<String, Any> = linkedMapOf(
    "answerableType" to "num", "answerableNum" to 1, "answerableRate" to 50,
    "endGamePoint" to 5, "firstCorrectPoint" to 1, "correctPoint" to 1, "firstWrongPoint" to 0, "wrongPoint" to 0,
    "wrongLifeNum" to 3, "suddenDeathEnabled" to true, "leaderAnswerEnabled" to true, "maxPlayerNum" to 0,
)

/**
 * A room: a random team match's waiting room (no leader) or a free-match room (its leader made it).
 * `quizzes` is the question set its game asks, `quizMode` the set's kind ("rankb", "original", "noQuiz").
 */
class MultiRoom(val roomId: String, var gameMode: String, val server: String) {
    val members = linkedMapOf<Int, MultiMember>()
    var quizMode = "rankb"
    var quizName = ""
    var quizzes: List<Map<String, Any?>> = emptyList()
    var description = ""
    val rules = defaultMultiRules()
    val messages = mutableListOf<Map<String, Any?>>()
    var isGamePlaying = false
    var currentQuiz: Map<String, Any?>? = null
    var currentQuizNum = 0
    /** The current quiz's archive rows (ArchiveRoutes.kt) by player id, for the game's verdicts. */
    var asked = mapOf<Int, AskedQuiz>()
    var isPublic = false
    /** Players kicked out of this room; they may not join again. */
    val kickedIds = mutableSetOf<Int>()
    /** Called after a member left (disconnected or kicked), for the game running in the room. */
    val onLeave = mutableListOf<(MultiMember) -> Unit>()

    val leader: MultiMember? get() = members.values.firstOrNull { it.isLeader }

    fun emit(event: String, vararg args: Any?) = members.values.forEach { it.client.sendEvent(event, *args) }

    /** SettingObj: what joinRoom tells a member. */
    fun setting(): Map<String, Any?> = linkedMapOf<String, Any?>(
        "gameMode" to gameMode, "roomId" to roomId, "quizName" to quizName, "totalQuizNum" to quizzes.size,
        "description" to description, "players" to members.values.map { it.obj() }, "messages" to messages,
        "isGamePlaying" to isGamePlaying, "currentQuizNum" to currentQuizNum, "isPublic" to isPublic,
    ).apply {
        putAll(rules)
        currentQuiz?.let { put("currentQuiz", it) }
    }

    /** RoomObj: a row of the free-match list (GET /quiz/room/ and the list's live events). */
    fun roomObj(): Map<String, Any?> {
        val leader = leader?.player
        return linkedMapOf(
            "room_id" to roomId, "leader_id" to (leader?.id ?: 0), "leader_name" to (leader?.name ?: ""),
            "leader_image" to leader?.image, "quiz_name" to quizName, "description" to description,
            "is_game_playing" to if (isGamePlaying) 1 else 0, "player_num" to members.size,
            "current_quiz_num" to currentQuizNum, "total_quiz_num" to quizzes.size, "quiz_mode" to quizMode,
            "answerable_type" to rules["answerableType"], "answerable_num" to rules["answerableNum"],
            "answerable_rate" to rules["answerableRate"], "end_game_point" to rules["endGamePoint"],
            "first_correct_point" to rules["firstCorrectPoint"], "correct_point" to rules["correctPoint"],
            "first_wrong_point" to rules["firstWrongPoint"], "wrong_point" to rules["wrongPoint"],
            "wrong_life_num" to rules["wrongLifeNum"],
            "sudden_death_enabled" to if (rules["suddenDeathEnabled"] == true) 1 else 0,
            "leader_answer_enabled" to if (rules["leaderAnswerEnabled"] == true) 1 else 0,
            "max_player_num" to rules["maxPlayerNum"],
        )
    }

    /** Puts [member] in the room: joinRoom(setting) to it, joinPlayer(it) to the others. */
    fun join(member: MultiMember) {
        member.lifeNum = rules["wrongLifeNum"] as Int
        members.values.forEach { it.client.sendEvent("joinPlayer", member.obj()) }
        members[member.player.id] = member
        member.client.sendEvent("joinRoom", setting())
    }

    /** Takes [member] out: leaveRoom(it) to the others, then the game's onLeave. */
    fun leave(member: MultiMember) {
        if (members.remove(member.player.id) == null) return
        emit("leaveRoom", member.obj())
        onLeave.forEach { it(member) }
    }
}

/** The rooms by id, and the room each /multi connection is in. */
class MultiState {
    val rooms = linkedMapOf<String, MultiRoom>()

    fun memberOf(client: SocketIOClient): Pair<MultiRoom, MultiMember>? = rooms.values.firstNotNullOfOrNull { room ->
        room.members.values.firstOrNull { it.client.sessionId == client.sessionId }?.let { room to it }
    }
}

/**
 * Shared /multi handling: a member whose connection ends leaves its room; an empty room goes. A stamp,
 * in the lobby, the game or the result, goes to everyone in the room, its sender included.
 */
fun multiRooms(hub: SocketHub) {
    hub.on(hub.multi, "stamp") { client, args, _ ->
        hub.state.multi.memberOf(client)?.let { (room, member) -> room.emit("stamp", member.player.id, args[0]) }
    }
    hub.multi.addDisconnectListener { client ->
        synchronized(hub.state) {
            val (room, member) = hub.state.multi.memberOf(client) ?: return@synchronized
            room.leave(member)
            if (room.members.isEmpty()) hub.state.multi.rooms.remove(room.roomId)
        }
    }
}

/** The stand-in's quizzes for team games: question, answer and its reading. */
private val standInQuizSet = listOf(
    Triple("日本で一番高い山は？", "富士山", "ふじさん"),
    Triple("日本の首都は？", "東京", "とうきょう"),
    Triple("太陽が昇る方角は？", "東", "ひがし"),
    Triple("水の化学式は？", "H2O", "H2O"),
    Triple("一年は何か月？", "12か月", "12かげつ"),
    Triple("りんごを英語で？", "アップル", "あっぷる"),
)

/** The stand-in's quiz set as QuizObj maps, ids from 9001. */
fun standInQuizzes(): List<Map<String, Any?>> =
    standInQuizSet.mapIndexed { i, (question, answer, reading) -> quizObj(9001 + i, question, answer, reading) }
