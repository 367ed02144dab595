package com.ixnevel.quiz.online

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.otherPlayerSocket
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import io.socket.client.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.GameServer
import stubs.server.single
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class OnlineGameTest {
    private lateinit var server: GameServer
    private val rivals = mutableListOf<Rival>()

    @Before fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // the game's music, as a device plays it
        server = startServer()
    }
    @After fun stop() { rivals.forEach { it.socket.disconnect() }; server.stop(); SoundManager.stop() }

    /** The opponent, a second socket.io client: it starts the game and, if [ready], asks for question 1. */
    inner class Rival(query: String, rating: Int = 0, ready: Boolean = true) {
        val id: Int
        val socket: Socket
        val got: MutableList<String> = Collections.synchronizedList(mutableListOf())
        init {
            otherPlayerSocket(server, "/single", query).let { id = it.first; socket = it.second }
            server.edit { player(id)!!.rating = rating }
            listOf("findOpponent", "sendQuestions", "nextQuestion", "opponentTouchedAnswerButton", "answerEnabled", "opponentAnswering",
                "opponentAnsweringChar", "opponentAnswerCorrectly", "opponentAnswerWrongly", "timeout", "endGame", "opponentSendStamp",
            ).forEach { e -> socket.on(e) { a -> got.add((listOf(e) + a.map { "$it" }).joinToString(" ")) } }
            socket.on("findOpponent") { socket.emit("startGame") }
            if (ready) socket.on("sendQuestions") { socket.emit("readyToAnswer", 1) }
            rivals.add(this)
            socket.connect()
        }
        fun emit(event: String, vararg args: Any) { socket.emit(event, *args) }
        /** Waits until the rival got [event], given with its first arguments, space-separated. */
        fun waitFor(event: String) = playUntil { synchronized(got) { got.any { it == event || it.startsWith("$event ") } } }
    }

    private fun top(): TopActivity = launchTop().get().also { top -> waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" } }

    /** The top's random match button, then the 1-on-1 mode. */
    private fun startRandomMatch(top: TopActivity): OnlineActivity {
        top.findViewById<View>(R.id.randomMatchButton).performClick()
        waitUntil { top.findViewById<View?>(R.id.singleModeButton) != null }
        top.findViewById<View>(R.id.singleModeButton).performClick()
        return Robolectric.buildActivity(OnlineActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
    }

    private fun OnlineActivity.screen() = supportFragmentManager.findFragmentById(R.id.onlineContainer)
    private fun OnlineActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun OnlineActivity.waitForQuestion() = playUntil { screen() is GameFragment && findViewById<View>(R.id.quizButton).isEnabled }
    private fun OnlineActivity.buzz() = findViewById<View>(R.id.quizButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    private fun OnlineActivity.choices() = listOf(R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4).map { findViewById<Button>(it) }
    /** Waits for the answer choices to offer [c] and taps it. */
    private fun OnlineActivity.tap(c: String) {
        playUntil(10000) { findViewById<View>(R.id.answeringView).visibility == View.VISIBLE && choices().any { it.text == c } }
        choices().single { it.text == c }.performClick()
    }
    private fun OnlineActivity.waitForResult() = playUntil { screen() is GameResultFragment }
    private fun events(e: String) = synchronized(server.hub.events) { server.hub.events.filter { it == "/single $e" } }

    @Test
    fun randomMatchIsPlayedToAWinAndTheNewRatingAndLevelAreSaved() {
        val top = top()
        server.edit { player(1)!!.apply { rating = 450; exp = 45 }; single.quizzes = single.quizzes.take(1) }
        val rival = Rival("rating=450&server=single_rankb", rating = 450)
        val online = startRandomMatch(top)
        online.waitForQuestion()
        online.buzz()
        rival.waitFor("opponentTouchedAnswerButton")
        rival.emit("answerEnabledPlayer", 1)
        online.tap("い"); online.tap("ぬ")
        rival.waitFor("opponentAnswerCorrectly 10")
        rival.emit("readyToAnswer", 2)
        online.waitForResult()
        assertEquals(online.getString(R.string.you_win), online.text(R.id.resultText))
        assertEquals(listOf("10", "0", "Rival"), listOf(online.text(R.id.player1ScoreText), online.text(R.id.player2ScoreText), online.text(R.id.player2NameText)))
        rival.waitFor("endGame lose 434 -16 0")
        playUntil { server.edit { player(1)!!.level } == 2 }
        assertEquals(466, server.edit { player(1)!!.rating })
        assertEquals(466, SharedUtils.integer(online, "playerRating"))
        assertTrue(server.edit { player(1)!!.exp } > 50)
        assertEquals(1, events("sendEndGame [win]").size)
    }
}
