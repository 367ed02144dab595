package com.ixnevel.quiz.multigame

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.interstitial.LocalInterstitialAd
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.multigame.game.MultiGameRulesFragment
import com.ixnevel.quiz.multigame.lobby.MultiLobbyFragment
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.otherPlayerSocket
import com.ixnevel.quiz.player.PlayerDialogFragment
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer
import stubs.server.MultiRoom

/** Another team-match player: replies as the app's client does; [got] is what it received. */
private class Bot(server: GameServer, name: String, timesOut: Boolean = true) {
    val id: Int
    val socket: Socket
    val got = CopyOnWriteArrayList<String>()

    init {
        val (i, s) = otherPlayerSocket(server, "/multi", "rating=0&gameMode=auto&server=multi_rankc&connectMode=match", name)
        id = i
        socket = s
        listOf("quiz", "touchedAnswerButton", "opponentAnsweringChar", "correct", "wrong", "suddenDeath", "suddenDeathWrong", "leaveRoom", "endGame")
            .forEach { e -> s.on(e) { a -> got.add("$e ${a.joinToString(",")}") } }
        s.on("readyToMatch") { s.emit("readyToMatch") }
        s.on("readyToStart") { s.emit("readyToAnswer") }
        s.on("timeout") { s.emit("readyToAnswer") }
        var slotted = false // as the app: only a player shut out by the last slot times out
        listOf("quiz", "suddenDeath").forEach { e -> s.on(e) { slotted = false } }
        s.on("touchedAnswerButton") { a ->
            if (a[0] == id) slotted = true else if (timesOut && a[2] == true && !slotted) s.emit("timeout")
        }
        s.connect()
    }

    /** Buzzes and types [chars]. */
    fun buzz(chars: String = "") {
        socket.emit("touchedAnswerButton", 3)
        chars.forEach { socket.emit("answerChar", "$it") }
    }

    /** Sends its verdict, then timeout (none in sudden death). */
    fun judge(right: Boolean, timeout: Boolean = true) {
        socket.emit(if (right) "correct" else "wrong", 0)
        if (timeout) socket.emit("timeout")
    }
}

@RunWith(RobolectricTestRunner::class)
class MultiGameTest {
    private val server = startServer()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // the game's music plays
    }
    private lateinit var bots: List<Bot>
    private lateinit var controller: ActivityController<MultiGameActivity>
    private val game get() = controller.get()

    @After
    fun tearDown() {
        if (::controller.isInitialized && !game.isDestroyed) controller.pause().stop().destroy()
        bots.forEach { it.socket.disconnect() }
        server.stop()
    }

    private fun room(): MultiRoom = server.edit { multi.rooms.values.first() }
    private fun <T : View> view(id: Int): T = game.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()

    /** Some shown text holds [s]. */
    private fun shows(s: String, v: View = game.window.decorView): Boolean = when (v) {
        is TextView -> v.isShown && v.text.contains(s)
        is ViewGroup -> (0 until v.childCount).any { shows(s, v.getChildAt(it)) }
        else -> false
    }
    private fun reading() = server.edit {
        @Suppress("UNCHECKED_CAST")
        (room().currentQuiz!!["readings"] as List<Map<String, Any>>).joinToString("") { it["correct_char"] as String }
    }

    /** Top → random match → team mode, with two bots already waiting in a room of [rules]. */
    private fun openLobby(vararg rules: Pair<String, Any>, idle: Boolean = false) {
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        bots = listOf(Bot(server, "Rival1"), Bot(server, "Rival2", timesOut = !idle))
        waitUntil { server.edit { multi.rooms.values.firstOrNull()?.members?.size == 2 } }
        server.edit { room().rules.putAll(rules) }
        top.findViewById<View>(R.id.randomMatchButton).performClick()
        waitUntil { top.findViewById<View?>(R.id.multiModeButton) != null }
        top.findViewById<View>(R.id.multiModeButton).performClick()
        controller = Robolectric.buildActivity(MultiGameActivity::class.java, shadowOf(top).nextStartedActivity).setup()
    }

    /** The lobby, then the game with quiz [n] on screen and the buzzer live. */
    private fun openGame(vararg rules: Pair<String, Any>, idle: Boolean = false) {
        openLobby(*rules, idle = idle)
        waitQuiz(1)
    }

    private fun waitQuiz(n: Int) = playUntil {
        game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameFragment &&
            text(R.id.topQuestionNumText).contains("$n") && view<View>(R.id.questionView).visibility == View.VISIBLE
    }

    /** The app's player buzzes and taps the reading's characters (or a wrong first one). */
    private fun appAnswers(right: Boolean = true) {
        view<View>(R.id.quizButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        reading().take(if (right) 99 else 1).forEach { c ->
            playUntil { view<View>(R.id.answeringView).visibility == View.VISIBLE }
            listOf(R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4)
                .map { view<Button>(it) }.first { (it.text == "$c") == right }.performClick()
        }
    }

    private fun opens(type: Class<*>) = playUntil { game.supportFragmentManager.fragments.any { type.isInstance(it) } }

    @Test
    fun randomTeamMatchGathersPlayersThenOpensTheGame() {
        openLobby()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiLobbyFragment && text(R.id.playerNumTextView) == "3" }
        playUntil { text(R.id.waitingTextView) == game.getString(R.string.game_start_soon) }
        waitQuiz(1)
        assertEquals(3, server.hub.events.count { it.startsWith("/multi readyToMatch") })
        assertTrue(server.calls.any { it.startsWith("GET /quiz/player/") })
    }

    @Test
    fun autoGameBuzzAnswerPointsLivesReachAndRules() {
        openGame("endGamePoint" to 2, "firstWrongPoint" to -1, "wrongLifeNum" to 1)
        val (rival1, rival2) = bots
        rival1.buzz("ふじ")
        playUntil { shows("ふじ") } // the rival's answer as it is typed
        rival1.judge(right = false) // its one life gone: dead
        waitQuiz(2)
        appAnswers()
        playUntil { text(R.id.myPointTextView) == "1" }
        assertTrue(rival2.got.contains("wrong ${rival1.id},-1,0,true"))
        assertTrue(server.hub.events.contains("/multi correct [9002]"))
        playUntil { view<View>(R.id.reachContainer).visibility == View.VISIBLE } // 1 point from the end
        waitQuiz(3)
        appAnswers(right = false) // its one life gone: the buzzer goes
        playUntil { view<View>(R.id.quizButton).visibility == View.INVISIBLE }
        view<View>(R.id.ruleButton).performClick()
        opens(MultiGameRulesFragment::class.java)
        view<View>(R.id.myPlayerView).performClick()
        opens(PlayerDialogFragment::class.java)
    }

    @Test
    fun resultShowsRankRatingMissionsAndInterstitialOnLeaving() {
        openGame("endGamePoint" to 1)
        appAnswers()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameResultFragment }
        assertEquals("Player1", text(R.id.player1NameTextView))
        assertEquals(20, server.edit { player(1)!!.ratingMulti })
        assertEquals(20, SharedUtils.integer(game, "playerRatingMulti"))
        assertEquals(11, server.edit { player(1)!!.exp })
        view<View>(R.id.player2View).performClick()
        opens(PlayerDialogFragment::class.java)
        playUntil { server.calls.containsAll(listOf("POST /quiz/mission/daily/add/", "POST /quiz/mission/season/add/")) }
        val shown = LocalInterstitialAd.shown.size
        view<View>(R.id.backButton).performClick()
        assertTrue(game.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(shown + 1, LocalInterstitialAd.shown.size)
    }

    @Test
    fun buzzOrderGivesSlotsAndPointsAndALeaverIsNoLongerAwaited() {
        openGame("answerableNum" to 2, "firstCorrectPoint" to 3, "correctPoint" to 1, idle = true)
        val (rival1, rival2) = bots
        rival1.buzz()
        rival1.judge(right = true) // the first right answer
        playUntil { rival2.got.contains("touchedAnswerButton ${rival1.id},1,false,3") && rival2.got.contains("correct ${rival1.id},3") }
        appAnswers() // the second and last slot, a later right answer
        assertEquals("2", text(R.id.answerPlayerOrderTextView))
        rival2.buzz() // no slot left
        playUntil { text(R.id.myPointTextView) == "1" && server.hub.events.count { it == "/multi timeout []" } == 2 }
        assertTrue(rival2.got.none { it.startsWith("touchedAnswerButton ${rival2.id}") })
        assertEquals(1, server.edit { room().currentQuizNum }) // rival2 has not timed out
        rival2.socket.disconnect()
        waitQuiz(2)
        assertTrue(rival1.got.any { it.startsWith("leaveRoom") })
    }

    @Test
    fun tiedLeadersPlaySuddenDeathUntilOneWins() {
        openGame("answerableNum" to 2, "endGamePoint" to 1, "wrongLifeNum" to 1)
        val (rival1, rival2) = bots
        rival1.buzz()
        playUntil { rival2.got.contains("touchedAnswerButton ${rival1.id},1,false,3") }
        appAnswers()
        rival1.judge(right = true) // 1 point each
        playUntil { view<View>(R.id.suddenDeathContainer).visibility == View.VISIBLE }
        waitQuiz(2)
        rival1.buzz()
        rival1.judge(right = false, timeout = false)
        playUntil { rival2.got.contains("suddenDeathWrong ${rival1.id},0,true") }
        appAnswers()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameResultFragment }
        assertEquals("Player1", text(R.id.player1NameTextView))
        assertEquals("2", text(R.id.player1PointTextView))
    }
}
