// The auto-judged game of the game-server stand-in (/multi), in any room
// whose gameMode is "auto" once its game plays (a random team match or a free-match room), from the
// room's rules and quiz set: the next quiz once every answering member sent readyToAnswer; answer slots
// in buzz order (answerableType num or rate); correct/wrong with first/later points, lives and death;
// timeout once every answering member sent one; the end at endGamePoint or when the quizzes run out,
// with sudden-death questions while the leaders tie (suddenDeathEnabled); endGame(ResultObj) to each
// member, whose multi rating (team matches), exp and level change here. A member who leaves is no
// longer waited for. Each quiz goes to the answering members' archive history with their verdicts.
package stubs.server

import java.util.WeakHashMap

/** One running auto game in [room]. */
private class AutoGame(val state: GameState, val room: MultiRoom) {
    /** Who sent readyToAnswer for the next quiz, and timeout for the current one. */
    val ready = mutableSetOf<Int>()
    val timedOut = mutableSetOf<Int>()
    /** The current quiz's answer slots in buzz order, and the slots already judged. */
    val slots = mutableListOf<Int>()
    val judged = mutableSetOf<Int>()
    var corrects = 0
    var wrongs = 0
    var asked = 0
    var isOpen = false
    /** The tied leaders who answer in sudden death; null before it. */
    var contenders: Set<Int>? = null

    fun rule(key: String) = (room.rules[key] as Number).toInt()

    fun answers(m: MultiMember) = !m.isViewer && !(m.isLeader && room.rules["leaderAnswerEnabled"] == false)

    /** The members the game waits for: all who answer, or in sudden death the contenders. */
    fun waitedFor(): Set<Int> =
        room.members.values.filter { answers(it) && contenders?.contains(it.player.id) ?: true }.map { it.player.id }.toSet()

    fun players() = room.members.values.filter { answers(it) }
}

private val games = WeakHashMap<MultiRoom, AutoGame>()

fun multiAutoGame(hub: SocketHub) {
    fun gameOf(client: com.corundumstudio.socketio.SocketIOClient): Pair<AutoGame, MultiMember>? {
        val (room, member) = hub.state.multi.memberOf(client) ?: return null
        return games[room]?.let { it to member }
    }
    hub.on(hub.multi, "readyToAnswer") { client, _, _ ->
        val (room, member) = hub.state.multi.memberOf(client) ?: return@on
        if (room.gameMode != "auto" || !room.isGamePlaying) return@on
        val game = games.getOrPut(room) {
            AutoGame(hub.state, room).also { g ->
                room.members.values.forEach { it.point = 0; it.isDead = false; it.lifeNum = g.rule("wrongLifeNum") }
                room.onLeave.add { left -> if (games[room] === g) g.left(left) }
            }
        }
        game.ready.add(member.player.id)
        game.nextWhenReady()
    }
    hub.on(hub.multi, "touchedAnswerButton") { client, args, _ ->
        val (g, m) = gameOf(client) ?: return@on
        val id = m.player.id
        if (!g.isOpen || id !in g.waitedFor() || m.isDead || id in g.slots) return@on
        val alive = g.players().count { !it.isDead }
        val max = when {
            g.contenders != null -> g.judged.size + 1 // one answerer at a time
            g.room.rules["answerableType"] == "rate" -> ((alive * g.rule("answerableRate") + 99) / 100).coerceAtLeast(1)
            else -> g.rule("answerableNum").coerceAtMost(alive)
        }
        if (g.slots.size >= max) return@on
        g.slots.add(id)
        g.room.emit("touchedAnswerButton", id, g.slots.size, g.slots.size == max, args.getOrNull(0) ?: 0)
    }
    hub.on(hub.multi, "answerChar") { client, args, _ ->
        val (g, m) = gameOf(client) ?: return@on
        if (m.player.id in g.slots) g.room.emit("opponentAnsweringChar", m.player.id, args.getOrNull(0))
    }
    hub.on(hub.multi, "correct") { client, _, _ ->
        val (g, m) = gameOf(client) ?: return@on
        if (!g.judge(m)) return@on
        g.room.asked[m.player.id]?.answerType = 1
        m.point += g.rule(if (g.corrects++ == 0) "firstCorrectPoint" else "correctPoint")
        g.room.emit("correct", m.player.id, m.point)
        // In sudden death a right answer decides the question (the answerer sends no timeout).
        if (g.contenders != null) g.close()
    }
    hub.on(hub.multi, "wrong") { client, _, _ ->
        val (g, m) = gameOf(client) ?: return@on
        if (!g.judge(m)) return@on
        g.room.asked[m.player.id]?.answerType = 2
        if (g.rule("wrongLifeNum") > 0 && --m.lifeNum <= 0) m.isDead = true
        if (g.contenders == null) {
            m.point += g.rule(if (g.wrongs++ == 0) "firstWrongPoint" else "wrongPoint")
            g.room.emit("wrong", m.player.id, m.point, m.lifeNum, m.isDead)
        } else {
            if (m.isDead) m.point = 0
            g.room.emit("suddenDeathWrong", m.player.id, m.lifeNum, m.isDead)
        }
    }
    hub.on(hub.multi, "timeout") { client, _, _ ->
        val (g, m) = gameOf(client) ?: return@on
        g.timedOut.add(m.player.id)
        g.closeWhenAllTimedOut()
    }
}

/** True once per answer, for a member holding a slot of the open quiz. */
private fun AutoGame.judge(m: MultiMember): Boolean = isOpen && m.player.id in slots && judged.add(m.player.id)

private fun AutoGame.close() {
    isOpen = false
    room.emit("timeout")
}

private fun AutoGame.closeWhenAllTimedOut() {
    if (isOpen && timedOut.containsAll(waitedFor())) close()
}

private fun AutoGame.nextWhenReady() {
    if (isOpen || !ready.containsAll(waitedFor())) return
    ready.clear()
    val alive = players().filter { !it.isDead && contenders?.contains(it.player.id) ?: true }
    val top = alive.maxOfOrNull { it.point }
    val leaders = alive.filter { it.point == top }
    val outOfQuizzes = asked >= room.quizzes.size
    if (outOfQuizzes || contenders != null || players().any { it.point >= rule("endGamePoint") }) {
        if (outOfQuizzes || leaders.size < 2 || room.rules["suddenDeathEnabled"] != true) return endGame()
        contenders = leaders.map { it.player.id }.toSet()
    }
    val quiz = room.quizzes[asked++]
    slots.clear(); judged.clear(); timedOut.clear()
    corrects = 0; wrongs = 0
    isOpen = true
    room.currentQuiz = quiz
    room.currentQuizNum = asked
    room.asked = state.archive.addAsked(players().map { it.player }, quiz)
    room.emit(if (contenders == null) "quiz" else "suddenDeath", quiz, asked)
}

private fun AutoGame.left(m: MultiMember) {
    ready.remove(m.player.id)
    timedOut.remove(m.player.id)
    if (isOpen) closeWhenAllTimedOut() else nextWhenReady()
}

/** endGame(ResultObj) to each member; team matches (rooms without a leader) move the multi rating by rank. */
private fun AutoGame.endGame() {
    games.remove(room)
    room.isGamePlaying = false
    val order = compareByDescending<MultiMember> { it.point }.thenByDescending { it.lifeNum }.thenBy { it.isDead }
    val players = players()
    room.members.values.forEach { m ->
        val p = m.player
        val rank = 1 + players.count { order.compare(it, m) < 0 }
        val diffRating = if (room.leader == null && answers(m)) ((players.size + 1 - 2 * rank) * 10).coerceAtLeast(-p.ratingMulti) else 0
        val diffExp = 10 + m.point.coerceAtLeast(0)
        m.client.sendEvent("endGame", linkedMapOf(
            "level" to p.level, "exp" to p.exp, "diffExp" to diffExp, "rating" to p.ratingMulti, "diffRating" to diffRating,
        ))
        p.ratingMulti += diffRating
        p.exp += diffExp
        // The app's own arithmetic (utils/IntUtils.kt expAtLevel): a level needs 50 x (level - 1) more exp.
        if (p.level < 100 && p.exp >= 25 * (p.level + 1) * p.level) p.level++
    }
}
