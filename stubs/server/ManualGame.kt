// The quiz-master (manual) game of a free-match room on the stand-in's /multi namespace:
// the leader asks for each question (manualNextQuiz → manualQuiz(quiz|null, n)), a player buzzes
// (manualTouchedAnswerButton, the first since the question), the leader judges them (manualCorrect /
// manualWrong → correct / wrong with the room's points and lives), and endGame(ResultObj) goes to each
// player when someone reaches endGamePoint, nobody is left alive, or the quiz set runs out. Each quiz
// goes to the players' (not the leader's) archive history with the leader's verdicts.
package stubs.server

import com.corundumstudio.socketio.SocketIOClient
import java.util.WeakHashMap

/** The player who buzzed on the room's current question, until the leader judges them. */
private val answerers = WeakHashMap<MultiRoom, MultiMember>()

/** endGame(ResultObj) to each member: level and exp before the game, the points won as EXP. */
fun endManualGame(room: MultiRoom) {
    room.isGamePlaying = false
    answerers.remove(room)
    room.members.values.forEach { m ->
        val p = m.player
        val diffExp = maxOf(m.point, 0)
        m.client.sendEvent("endGame", linkedMapOf("level" to p.level, "exp" to p.exp, "diffExp" to diffExp, "rating" to p.ratingMulti, "diffRating" to 0))
        p.exp += diffExp
    }
}

fun manualGame(hub: SocketHub) {
    val multi = hub.state.multi
    fun playing(client: SocketIOClient) = multi.memberOf(client)?.takeIf { it.first.gameMode == "manual" && it.first.isGamePlaying }
    fun leading(client: SocketIOClient) = playing(client)?.takeIf { it.second.isLeader }
    /** The judged player: the one who buzzed, if still in the room. */
    fun judged(room: MultiRoom) = answerers.remove(room)?.takeIf { room.members[it.player.id] === it }

    hub.on(hub.multi, "manualNextQuiz") { client, _, _ ->
        val (room, _) = leading(client) ?: return@on
        answerers.remove(room)
        if (room.quizMode != "noQuiz" && room.currentQuizNum >= room.quizzes.size) return@on endManualGame(room)
        room.currentQuizNum++
        room.currentQuiz = room.quizzes.getOrNull(room.currentQuizNum - 1)
        room.currentQuiz?.let { q -> room.asked = hub.state.archive.addAsked(room.members.values.filter { !it.isViewer && !it.isLeader }.map { it.player }, q) }
        room.emit("manualQuiz", room.currentQuiz, room.currentQuizNum)
        hub.roomChanged(room)
    }

    hub.on(hub.multi, "manualTouchedAnswerButton") { client, _, _ ->
        val (room, member) = playing(client) ?: return@on
        if (member.isViewer || member.isDead || room.currentQuizNum == 0 || answerers[room] != null) return@on
        answerers[room] = member
        room.emit("manualTouchedAnswerButton", member.player.id)
    }

    hub.on(hub.multi, "manualCorrect") { client, _, _ ->
        val (room, _) = leading(client) ?: return@on
        val answerer = judged(room) ?: return@on
        room.asked[answerer.player.id]?.answerType = 1
        answerer.point += room.rules["correctPoint"] as Int
        room.emit("correct", answerer.player.id, answerer.point)
        if (answerer.point >= room.rules["endGamePoint"] as Int) endManualGame(room)
    }

    hub.on(hub.multi, "manualWrong") { client, _, _ ->
        val (room, _) = leading(client) ?: return@on
        val answerer = judged(room) ?: return@on
        room.asked[answerer.player.id]?.answerType = 2
        answerer.point += room.rules["wrongPoint"] as Int
        if (room.rules["wrongLifeNum"] as Int > 0) {
            answerer.lifeNum--
            answerer.isDead = answerer.lifeNum <= 0
        }
        room.emit("wrong", answerer.player.id, answerer.point, answerer.lifeNum, answerer.isDead)
        if (room.members.values.none { !it.isViewer && !it.isDead }) endManualGame(room)
    }
}
