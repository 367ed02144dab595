// Helpers of the team-match tests: another player as a bot, and the steps through the app's screens.
package com.ixnevel.quiz.multigame

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.otherPlayerSocket
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.waitUntil
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer
import stubs.server.MultiRoom

/** Another team-match player: replies as the app's client does; [got] is what it received. */
internal class Bot(server: GameServer, name: String, timesOut: Boolean = true) {
    val id: Int
    val socket: Socket
    val got = CopyOnWriteArrayList<String>()

    init {
        val (i, s) = otherPlayerSocket(server, "/multi", "rating=0&gameMode=auto&server=multi_rankc&connectMode=match", name)
        id = i
        socket = s
        listOf("quiz", "touchedAnswerButton", "opponentAnsweringChar", "correct", "wrong", "suddenDeath", "suddenDeathWrong", "leaveRoom", "endGame", "stamp")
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

/**
 * A team match from the app's start: the top's random match, two bots waiting, the lobby, the game. One
 * test class a JVM (the pom's forks): each test here plays one game.
 */
@RunWith(RobolectricTestRunner::class)
abstract class MultiGameScreens {
    protected val server = startServer()

    init {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) } // the game's music plays (an hour: its loop never turns in a test)
    }
    internal lateinit var bots: List<Bot>
    protected lateinit var controller: ActivityController<MultiGameActivity>
    protected val game get() = controller.get()

    @After
    fun tearDown() {
        if (::controller.isInitialized && !game.isDestroyed) controller.pause().stop().destroy()
        bots.forEach { it.socket.disconnect() }
        server.stop()
    }

    protected fun room(): MultiRoom = server.edit { multi.rooms.values.first() }
    protected fun <T : View> view(id: Int): T = game.findViewById(id)
    protected fun text(id: Int) = view<TextView>(id).text.toString()

    /** Some shown text holds [s]. */
    protected fun shows(s: String, v: View = game.window.decorView): Boolean = when (v) {
        is TextView -> v.isShown && v.text.contains(s)
        is ViewGroup -> (0 until v.childCount).any { shows(s, v.getChildAt(it)) }
        else -> false
    }
    protected fun reading() = server.edit {
        @Suppress("UNCHECKED_CAST")
        (room().currentQuiz!!["readings"] as List<Map<String, Any>>).joinToString("") { it["correct_char"] as String }
    }

    /** Top → random match → team mode, with two bots already waiting in a room of [rules]. */
    protected fun openLobby(vararg rules: Pair<String, Any>, idle: Boolean = false) {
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
    protected fun openGame(vararg rules: Pair<String, Any>, idle: Boolean = false) {
        openLobby(*rules, idle = idle)
        waitQuiz(1)
    }

    protected fun waitQuiz(n: Int) = playUntil {
        game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameFragment &&
            text(R.id.topQuestionNumText).contains("$n") && view<View>(R.id.questionView).visibility == View.VISIBLE
    }

    /** The app's player buzzes and taps the reading's characters (or a wrong first one). */
    protected fun appAnswers(right: Boolean = true) {
        view<View>(R.id.quizButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        reading().take(if (right) 99 else 1).forEach { c ->
            playUntil { view<View>(R.id.answeringView).visibility == View.VISIBLE }
            listOf(R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4)
                .map { view<Button>(it) }.first { (it.text == "$c") == right }.performClick()
        }
    }

    protected fun opens(type: Class<*>) = playUntil { game.supportFragmentManager.fragments.any { type.isInstance(it) } }
}
