// The /single namespace of the game-server stand-in: one-on-one matches. It pairs two
// connections (random: the same `server` bucket; friend: the same `roomId`), sends findOpponent,
// then its own small quiz set once both sent startGame, gates each question on both readyToAnswer,
// relays buzzes, characters, answers and stamps, lets the first answerEnabledPlayer verdict of a turn
// decide who answers, sends timeout once both sent sendTimeout, and ends the game with endGame per
// player, changing the players' ratings and win streaks; each question goes to both players' archive
// history with their verdicts. It plays no side: both players are clients.
package stubs.server

import com.corundumstudio.socketio.SocketIOClient
import java.util.UUID
import java.util.WeakHashMap

/** A question with its answer's reading in kana, one char a step. */
class SingleQuiz(val id: Int, val question: String, val answer: String, val reading: String)

class SingleMatch(val roomId: String, val a: SocketIOClient, val b: SocketIOClient, val ids: Map<UUID, Int>) {
    val started = mutableSetOf<UUID>()
    val ready = mutableMapOf<Int, MutableSet<UUID>>()
    val timeouts = mutableSetOf<UUID>()
    var verdict = false
    var ended = false
    /** The questions sent to both (QuizObj), once both sent startGame. */
    var questions = listOf<Map<String, Any?>>()
    /** The current question's archive rows (ArchiveRoutes.kt) by player id, for the verdicts. */
    var asked = mapOf<Int, AskedQuiz>()
    fun other(c: SocketIOClient) = if (c.sessionId == a.sessionId) b else a
}

class SingleState {
    var quizzes = listOf(
        SingleQuiz(9001, "ワンと鳴く動物は？", "犬", "いぬ"),
        SingleQuiz(9002, "ニャーと鳴く動物は？", "猫", "ねこ"),
        SingleQuiz(9003, "日本で一番高い山は？", "富士山", "ふじさん"),
        SingleQuiz(9004, "日本の首都は？", "東京", "とうきょう"),
        SingleQuiz(9005, "1たす1は？", "2", "に"),
    )
    /** Connections waiting for an opponent, by `server` bucket or friend room id. */
    val waiting = mutableMapOf<String, SocketIOClient>()
    val matches = mutableMapOf<UUID, SingleMatch>()
    /** Win streaks by player id. */
    val winnings = mutableMapOf<Int, Int>()
    var nextRoom = 1
}

private val singleStates = WeakHashMap<GameState, SingleState>()

/** This server's one-on-one matches. */
val GameState.single: SingleState get() = synchronized(singleStates) { singleStates.getOrPut(this) { SingleState() } }

fun singleGame(hub: SocketHub) {
    val state = hub.state
    val s = state.single
    fun match(c: SocketIOClient) = s.matches[c.sessionId]

    fun end(m: SingleMatch, winner: SocketIOClient?, loser: SocketIOClient?) {
        if (m.ended) return
        m.ended = true
        val w = winner?.let { state.player(m.ids.getValue(it.sessionId)) }
        val l = loser?.let { state.player(m.ids.getValue(it.sessionId)) }
        val diff = if (w != null && l != null) (16 + (l.rating - w.rating) / 25).coerceIn(1, 32) else 0
        fun send(c: SocketIOClient, result: String, d: Int) {
            val p = state.player(m.ids.getValue(c.sessionId)) ?: return
            val streak = s.winnings[p.id] ?: 0
            p.rating = maxOf(0, p.rating + d)
            s.winnings[p.id] = if (result == "win") streak + 1 else 0
            state.cards.stats(p)["winnings"] = s.winnings[p.id]!!
            c.sendEvent("endGame", result, p.rating, d, streak)
        }
        if (winner != null && loser != null) {
            send(winner, "win", diff)
            send(loser, "lose", -minOf(diff, l!!.rating))
        } else {
            send(m.a, "draw", 0); send(m.b, "draw", 0)
        }
    }

    fun pair(c: SocketIOClient) {
        val me = hub.player(c) ?: return c.disconnect()
        val key = hub.param(c, "roomId") ?: hub.param(c, "server") ?: "single"
        val other = s.waiting.remove(key)
        if (other == null || !other.isChannelOpen) { s.waiting[key] = c; return }
        val them = hub.player(other)!!
        val room = hub.param(c, "roomId") ?: "single_room${s.nextRoom++}"
        val m = SingleMatch(room, other, c, mapOf(other.sessionId to them.id, c.sessionId to me.id))
        s.matches[c.sessionId] = m; s.matches[other.sessionId] = m
        fun obj(p: PlayerState) = p.socketObj().apply { put("rating", p.rating); put("winnings", s.winnings[p.id] ?: 0) }
        other.sendEvent("findOpponent", obj(me), room)
        c.sendEvent("findOpponent", obj(them), room)
    }

    hub.onConnect(hub.single) { c -> pair(c) }
    // The one who stays gets leaveOpponent and wins the game.
    hub.single.addDisconnectListener { c ->
        synchronized(state) {
            s.waiting.values.remove(c)
            val m = s.matches.remove(c.sessionId) ?: return@synchronized
            val other = m.other(c)
            if (m.ended || !other.isChannelOpen) return@synchronized
            other.sendEvent("leaveOpponent")
            end(m, other, c)
        }
    }
    hub.on(hub.single, "startGame") { c, _, _ ->
        val m = match(c) ?: return@on
        m.started += c.sessionId
        if (m.started.size == 2) s.quizzes.map { quizObj(it.id, it.question, it.answer, it.reading) }.let { qs -> m.questions = qs; m.a.sendEvent("sendQuestions", qs); m.b.sendEvent("sendQuestions", qs) }
    }
    hub.on(hub.single, "readyToAnswer") { c, args, _ ->
        val m = match(c) ?: return@on
        val n = (args[0] as Number).toInt()
        val ready = m.ready.getOrPut(n) { mutableSetOf() }
        ready += c.sessionId
        if (ready.size == 2) {
            m.timeouts.clear(); m.verdict = false
            m.questions.getOrNull(n - 1)?.let { q -> m.asked = state.archive.addAsked(m.ids.values.mapNotNull { state.player(it) }, q) }
            m.a.sendEvent("nextQuestion", n); m.b.sendEvent("nextQuestion", n)
        }
    }
    hub.on(hub.single, "touchedAnswerButton") { c, args, _ -> match(c)?.other(c)?.sendEvent("opponentTouchedAnswerButton", args[0], args[1]) }
    hub.on(hub.single, "answerEnabledPlayer") { c, args, _ ->
        val m = match(c) ?: return@on
        if (m.verdict) return@on
        m.verdict = true
        val answerer = if (m.ids[c.sessionId] == (args[0] as Number).toInt()) c else m.other(c)
        answerer.sendEvent("answerEnabled")
        m.other(answerer).sendEvent("opponentAnswering")
    }
    hub.on(hub.single, "sendAnswerChar") { c, args, _ -> match(c)?.other(c)?.sendEvent("opponentAnsweringChar", args[0]) }
    hub.on(hub.single, "sendCorrect") { c, args, _ ->
        val m = match(c) ?: return@on
        m.asked[m.ids.getValue(c.sessionId)]?.answerType = 1
        m.other(c).sendEvent("opponentAnswerCorrectly", args[0])
    }
    hub.on(hub.single, "sendWrong") { c, args, _ ->
        val m = match(c) ?: return@on
        m.asked[m.ids.getValue(c.sessionId)]?.answerType = 2
        m.verdict = false // the other one may buzz and be let answer
        m.other(c).sendEvent("opponentAnswerWrongly", args[0])
    }
    hub.on(hub.single, "sendTimeout") { c, _, _ ->
        val m = match(c) ?: return@on
        m.timeouts += c.sessionId
        if (m.timeouts.size == 2) { m.timeouts.clear(); m.a.sendEvent("timeout"); m.b.sendEvent("timeout") }
    }
    hub.on(hub.single, "sendEndGame") { c, args, _ ->
        val m = match(c) ?: return@on
        when (args[0]) {
            "win" -> end(m, c, m.other(c))
            "lose" -> end(m, m.other(c), c)
            else -> end(m, null, null)
        }
    }
    hub.on(hub.single, "sendStamp") { c, args, _ -> match(c)?.other(c)?.sendEvent("opponentSendStamp", args[0]) }
}
