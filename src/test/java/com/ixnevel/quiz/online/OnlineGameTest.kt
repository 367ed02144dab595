/*
 * Plays online 1-on-1 quiz games from start to finish under Robolectric. The app signs in as
 * player 1 and runs OnlineActivity, and each opponent is a Rival, a second socket.io client
 * connected to the same stub GameServer. @Before resets animations, fakes media durations and
 * starts the server; @After disconnects every rival, then stops the server and SoundManager. Tests
 * drive the app by clicks and touches and the rival by emitting socket events. They keep the two
 * in step with playUntil and waitUntil on screen state, on what the rival has received, or on
 * server.hub.events. Outcomes are read from the server's player state, SharedUtils preferences and
 * the result screen.
 */
package com.ixnevel.quiz.online

import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.archive.history.QuizHistoryFragment
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.common.SelectRankDialogFragment
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.friend.friend.FriendActivity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.GameServer
import stubs.server.MessageState
import stubs.server.makeFriends
import stubs.server.missions
import stubs.server.single
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class OnlineGameTest {
    private lateinit var server: GameServer
    private val rivals = mutableListOf<Rival>()

    @Before fun start() {
        // Robolectric's MediaPlayer reports every track as lasting 1000 ms with no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) } // the game's music, as a device plays it
        // The screens' animations (nineoldandroids) stall if an earlier test left one running with its frames dropped.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations()
        // Each test gets a new server, so players, ratings and missions start from the server's
        // defaults.
        server = startServer()
    }
    /**
     * Rivals are disconnected before the server they talk to is stopped.
     */
    @After fun stop() { rivals.forEach { it.socket.disconnect() }; server.stop(); SoundManager.stop() }

    /** The opponent, a second socket.io client: it starts the game and, if [ready], asks for question 1. */
    inner class Rival(query: String, rating: Int = 0, ready: Boolean = true, player: Int? = null) {
        /**
         * The server player id the rival plays as: the player that otherPlayerSocket created, or
         * [player] when one is given.
         */
        val id: Int
        val socket: Socket
        /**
         * Socket callbacks add to this list on socket threads while the test thread reads it, so
         * readers synchronize on it. Each entry is the event name followed by its arguments,
         * joined by spaces, e.g. "opponentAnswerCorrectly 10".
         */
        val got: MutableList<String> = Collections.synchronizedList(mutableListOf())
        init {
            // The destructured pair is the new player's id and its socket. All listeners are
            // registered before connect at the end of init, so no early event is missed.
            otherPlayerSocket(server, "/single", query).let { (new, s) ->
                // Signed in as [player] when given: the new player's token is handed to it.
                if (player != null) server.edit { accessTokens.replaceAll { _, v -> if (v == new) player else v } }
                // When [player] is given, every access token that mapped to the new player now
                // maps to [player], so the server treats this socket as that existing player.
                id = player ?: new; socket = s
            }
            // The rating is set on whichever player the rival ended up as.
            server.edit { player(id)!!.rating = rating }
            // Only these events are recorded in got; waitFor can see nothing else.
            listOf("findOpponent", "sendQuestions", "nextQuestion", "opponentTouchedAnswerButton", "answerEnabled", "opponentAnswering",
                "opponentAnsweringChar", "opponentAnswerCorrectly", "opponentAnswerWrongly", "timeout", "endGame", "opponentSendStamp",
            ).forEach { e -> socket.on(e) { a -> got.add((listOf(e) + a.map { "$it" }).joinToString(" ")) } }
            // This second findOpponent listener runs alongside the recording one and answers the
            // match with startGame.
            socket.on("findOpponent") { socket.emit("startGame") }
            // With ready false the rival never asks for question 1, so the game stays before its
            // first question until the test moves it on.
            if (ready) socket.on("sendQuestions") { socket.emit("readyToAnswer", 1) }
            // Registering here lets @After disconnect the rival even when the test fails.
            rivals.add(this)
            socket.connect()
        }
        fun emit(event: String, vararg args: Any) { socket.emit(event, *args) }
        /** Waits until the rival got [event], given with its first arguments, space-separated. */
        fun waitFor(event: String) = playUntil { synchronized(got) { got.any { it == event || it.startsWith("$event ") } } }
    }

    /**
     * Launches the top activity and waits until the player name reads "Player1" before returning
     * it.
     */
    private fun top(): TopActivity = launchTop().get().also { top -> waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" } }

    /** The top's random match button, then the 1-on-1 mode. */
    private fun startRandomMatch(top: TopActivity): OnlineActivity {
        top.findViewById<View>(R.id.randomMatchButton).performClick()
        // The mode buttons appear only after the random match button is pressed, so the second
        // click waits for them.
        waitUntil { top.findViewById<View?>(R.id.singleModeButton) != null }
        top.findViewById<View>(R.id.singleModeButton).performClick()
        // The intent the top recorded is used to build OnlineActivity by hand.
        return Robolectric.buildActivity(OnlineActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
    }

    /**
     * The fragment in the online container; tests compare it against LobbyFragment, GameFragment
     * and GameResultFragment to tell which phase the game is in.
     */
    private fun OnlineActivity.screen() = supportFragmentManager.findFragmentById(R.id.onlineContainer)
    private fun OnlineActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A question counts as open once GameFragment is shown and its buzz button is enabled.
     */
    private fun OnlineActivity.waitForQuestion() = playUntil { screen() is GameFragment && findViewById<View>(R.id.quizButton).isEnabled }
    /**
     * The buzz is a raw ACTION_DOWN touch at 0,0 and not performClick, so the button's touch
     * handling runs.
     */
    private fun OnlineActivity.buzz() = findViewById<View>(R.id.quizButton).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    private fun OnlineActivity.choices() = listOf(R.id.answerButton1, R.id.answerButton2, R.id.answerButton3, R.id.answerButton4).map { findViewById<Button>(it) }
    /** Waits for the answer choices to offer [c] and taps it. */
    private fun OnlineActivity.tap(c: String) {
        // The limit is 10000 in playUntil's units. Both conditions are needed: the answering view
        // is visible, and the choices have been refreshed to offer [c].
        playUntil(10000) { findViewById<View>(R.id.answeringView).visibility == View.VISIBLE && choices().any { it.text == c } }
        // single fails the test if more than one button shows [c].
        choices().single { it.text == c }.performClick()
    }
    private fun OnlineActivity.waitForResult() = playUntil { screen() is GameResultFragment }
    /**
     * Hub entries have the form "/single <event> [<args>]", e.g. "/single sendEndGame [win]"; only
     * exact matches in the /single namespace are returned.
     */
    private fun events(e: String) = synchronized(server.hub.events) { server.hub.events.filter { it == "/single $e" } }
    private fun rating(id: Int) = server.edit { player(id)!!.rating }

    /**
     * Walks child fragment managers recursively, so dialogs nested inside other fragments are
     * found as well.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The top's friends button, then the chat of the only friend. */
    private fun openChat(top: TopActivity): FriendActivity {
        top.findViewById<View>(R.id.friendButton).performClick()
        // Both screens are built by hand from the intents their predecessors recorded.
        val friends = Robolectric.buildActivity(FriendsActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        friends.findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        return Robolectric.buildActivity(FriendActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.row(i: Int): View {
        lateinit var v: View
        // A row is ready only when the adapter holds more than i items and its view holder is
        // bound; v is assigned inside the condition.
        waitUntil { (adapter?.itemCount ?: 0) > i && findViewHolderForAdapterPosition(i)?.itemView?.also { v = it } != null }
        return v
    }

    @Test
    fun randomMatchIsPlayedToAWinAndTheNewRatingAndLevelAreSaved() {
        val top = top()
        // A single quiz means one correct answer ends the game; exp 45 is set so the win can raise
        // player 1 to level 2.
        server.edit { player(1)!!.apply { rating = 450; exp = 45 }; single.quizzes = single.quizzes.take(1) }
        SharedUtils.setInteger(top, 11, "reviewPoint") // this win is the twelfth review point
        // Same rating and the same rank-B server as player 1, so the two are matched.
        val rival = Rival("rating=450&server=single_rankb", rating = 450)
        val online = startRandomMatch(top)
        online.waitForQuestion()
        online.buzz()
        rival.waitFor("opponentTouchedAnswerButton")
        // The rival hands the turn to player 1, the player who buzzed.
        rival.emit("answerEnabledPlayer", 1)
        // The reading いぬ is entered one character at a time.
        online.tap("い"); online.tap("ぬ")
        rival.waitFor("opponentAnswerCorrectly 10")
        // With only one quiz, the test relies on this request for question 2 to end the game.
        rival.emit("readyToAnswer", 2)
        online.waitForResult()
        assertEquals(online.getString(R.string.you_win), online.text(R.id.resultText))
        assertEquals(listOf("10", "0", "Rival"), listOf(online.text(R.id.player1ScoreText), online.text(R.id.player2ScoreText), online.text(R.id.player2NameText)))
        // The rival loses 16 and falls from 450 to 434; player 1 gains the same 16, which gives
        // the 466 checked below.
        rival.waitFor("endGame lose 434 -16 0")
        playUntil { server.edit { player(1)!!.level } == 2 }
        // A won random match counts as played and as raising the rating.
        playUntil { server.edit { missions.of(player(1)!!).daily.let { listOf(it[35], it[37]) } } == listOf(1, 1) }
        assertEquals(466, server.edit { player(1)!!.rating })
        assertEquals(466, SharedUtils.integer(online, "playerRating"))
        // Starting from 45, exp must pass 50 after the win.
        assertTrue(server.edit { player(1)!!.exp } > 50)
        // The app reports its win to the server exactly once.
        assertEquals(1, events("sendEndGame [win]").size)
        // The twelfth point asks for a review; OK opens the store page.
        var review: AlertDialog? = null
        // The review dialog can sit inside a child fragment manager, hence all(); review is a var
        // because the lambda assigns it.
        playUntil { review = online.supportFragmentManager.all().filterIsInstance<AlertDialogFragment>().firstOrNull()?.dialog as? AlertDialog; review != null }
        review!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts a view intent for the app's store page.
        playUntil { shadowOf(online).nextStartedActivity?.dataString == "market://details?id=com.ixnevel.quiz" }
    }

    @Test
    fun aConnectionLostInTheGameShowsReconnecting() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_600_000, 0) } // the music's loop never turns while waiting
        val top = top()
        server.edit { player(1)!!.rating = 450 }
        // A matching rival is needed so the game reaches its first question before the connection
        // drops.
        Rival("rating=450&server=single_rankb", rating = 450)
        val online = startRandomMatch(top)
        online.waitForQuestion()
        // Only the socket hub stops, mid-question; the rest of the server keeps running.
        server.hub.stop()
        // The reconnecting state shows as a ProgressDialogFragment whose "message" argument holds
        // the reconnecting string.
        playUntil {
            online.supportFragmentManager.fragments.filterIsInstance<ProgressDialogFragment>()
                .any { it.requireArguments().getString("message") == online.getString(R.string.reconnecting) }
        }
    }

    @Test
    fun friendIsChallengedFromTheChatAndTheGameStartsInTheRoom() {
        val top = top()
        // Bob is a new player made friends with player 1, so he is the only friend the chat opens.
        val bob = server.edit { addPlayer().also { it.name = "Bob"; makeFriends(player(1)!!, it) }.id }
        val chat = openChat(top)
        chat.findViewById<View>(R.id.onlineGameButton).performClick()
        lateinit var confirm: AlertDialogFragment
        // The confirm dialog is found by its tag, the one_on_one_game string, and is ready once
        // its dialog exists.
        waitUntil { (chat.supportFragmentManager.findFragmentByTag(chat.getString(R.string.one_on_one_game)) as? AlertDialogFragment)?.also { confirm = it }?.dialog != null }
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        lateinit var ranks: View
        // The rank picker can be nested in another fragment's manager, hence all().
        waitUntil { chat.supportFragmentManager.all().filterIsInstance<SelectRankDialogFragment>().firstOrNull()?.view?.also { ranks = it } != null }
        // A rating of 0 is rank C: the rooms above it are locked.
        assertEquals(listOf(false, false, true), listOf(R.id.rankaButton, R.id.rankbButton, R.id.rankcButton).map { ranks.findViewById<View>(it).isEnabled })
        ranks.findViewById<View>(R.id.rankcButton).performClick()
        // peek leaves the intent in place until the wait ends; the next line consumes it.
        waitUntil { shadowOf(chat).peekNextStartedActivity() != null }
        val intent = shadowOf(chat).nextStartedActivity
        val roomId = intent.getStringExtra("roomId")!!
        // The room id ends with the rank picked, rankC.
        assertTrue(roomId, roomId.endsWith("rankC"))
        // The challenge goes to Bob as a single chat message of type 1 whose text is the room id.
        server.edit { social.messages.single() }.let { assertEquals(listOf(1, bob, 1, roomId), listOf(it.fromId, it.toId, it.type, it.message)) }
        assertEquals(3, server.edit { player(bob)!!.notifications.single().type }) // Bob's "game" notification

        // Bob joins the same room as the receiving side, signed in through the token rewrite in
        // Rival.
        val rival = Rival("rating=0&server=single_friend&roomId=$roomId&isReceivedRoomId=true", player = bob)
        val online = Robolectric.buildActivity(OnlineActivity::class.java, intent).setup().get()
        // The lobby shows Bob as the opponent before play begins.
        playUntil { online.screen() is LobbyFragment && online.text(R.id.player2NameText) == "Bob" }
        online.waitForQuestion()
        rival.waitFor("nextQuestion 1")
        // The server's only match runs in the room the challenge created.
        assertEquals(roomId, server.edit { single.matches.values.first().roomId })
    }

    @Test
    fun friendsInvitationIsOpenedAndTheGameRunsInTheirRoom() {
        val top = top()
        val rival = Rival("rating=0&server=single_friend&roomId=room7_rankB") // the inviter waits in its room
        server.edit {
            makeFriends(player(1)!!, player(rival.id)!!)
            // An invitation message from the rival to player 1, carrying the room id as its text.
            social.messages.add(MessageState(social.nextMessageId++, rival.id, 1, 1, "room7_rankB", null))
        }
        val chat = openChat(top)
        // Tapping the invitation in the chat opens the online game and not another screen.
        chat.findViewById<RecyclerView>(R.id.messagesList).row(0).performClick()
        val online = Robolectric.buildActivity(OnlineActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        playUntil { online.screen() is LobbyFragment && online.text(R.id.player2NameText) == "Rival" }
        online.waitForQuestion()
        rival.waitFor("nextQuestion 1")
        assertEquals("room7_rankB", server.edit { single.matches.values.first().roomId })
        // The app joins as the receiving side, recorded in its socket parameters.
        assertEquals("true", online.socketManager.params["isReceivedRoomId"])
    }

    @Test
    fun stampsGoBothWaysInTheGameAndOnTheResultUnlessReceivingIsOffAndALostGameLowersTheRating() {
        val top = top()
        server.edit { player(1)!!.rating = 450 }
        // ready false keeps the game before its first question, a phase where the stamp buttons
        // are enabled.
        val rival = Rival("rating=450&server=single_rankb", rating = 450, ready = false)
        val online = startRandomMatch(top)
        playUntil { online.screen() is GameFragment && online.findViewById<View>(R.id.stampButton1).isEnabled }
        online.findViewById<View>(R.id.stampButton1).performClick()
        // The app's stamp reaches the rival as opponentSendStamp.
        rival.waitFor("opponentSendStamp stamp1")

        val bubble = online.findViewById<View>(R.id.player2BubbleView)
        // With receiveStamp off, an incoming stamp must leave the opponent's bubble hidden.
        SharedUtils.setBool(online, false, "receiveStamp")
        rival.emit("sendStamp", "stamp6")
        // The server has relayed stamp6, so the app has been sent it.
        playUntil { events("sendStamp [stamp6]").isNotEmpty() }
        // The test runs the app for one more second of wall time, giving it the chance to show the
        // bubble if it were going to.
        val end = System.currentTimeMillis() + 1000
        playUntil { System.currentTimeMillis() > end }
        assertEquals(0f, bubble.alpha)
        SharedUtils.setBool(online, true, "receiveStamp")
        rival.emit("sendStamp", "stamp5")
        // With receiving back on, the next stamp makes the bubble visible, and it shows stamp5's
        // drawable.
        playUntil { bubble.alpha > 0 }
        assertEquals(R.drawable.stamp5, shadowOf(online.findViewById<ImageView>(R.id.player2StampImageView).drawable).createdFromResId)

        // The rival claims the win, which ends the game as a loss for player 1.
        rival.emit("sendEndGame", "win")
        online.waitForResult()
        assertEquals(online.getString(R.string.you_lose), online.text(R.id.resultText))
        // The same 16-point swing as a win, reversed: 450 - 16 = 434 for player 1 and 450 + 16 =
        // 466 for the rival.
        assertEquals(listOf(434, 466), listOf(rating(1), rating(rival.id)))
        playUntil { SharedUtils.integer(online, "playerRating") == 434 }
        rival.emit("sendStamp", "stamp7")
        // On the result screen a received stamp appears as a view tagged "stamp" plus the sender's
        // id.
        playUntil { online.findViewById<View>(R.id.contentView).findViewWithTag<View>("stamp${rival.id}") != null }
        online.findViewById<View>(R.id.stampButton2).performClick()
        // Stamps can still be sent from the result screen.
        rival.waitFor("opponentSendStamp stamp2")
    }

    @Test
    fun gameAdvancesDailyMissionsAndTheirBannersShow() {
        val top = top()
        server.edit { missions.advanceDaily(player(1)!!, 35, 2) } // two random matches played today
        // ready false keeps the game from starting questions, so the rival can end it at once.
        val rival = Rival("rating=0&server=single_rankc", ready = false)
        val online = startRandomMatch(top)
        playUntil { online.screen() is GameFragment }
        rival.emit("sendEndGame", "win")
        online.waitForResult()
        // The mission banner shows after the result screen appears.
        playUntil { online.findViewById<View>(R.id.achievementView).visibility == View.VISIBLE }
        // The third random match completes the mission and shows a reward of 10 diamonds.
        assertEquals(listOf("Play 3 random matches", "10"), listOf(online.text(R.id.achievementText), online.text(R.id.diamondNumText)))
        // A lost game reports only the match played, not the rating mission.
        assertEquals(listOf(3, null), server.edit { missions.of(player(1)!!).daily.let { listOf(it[35], it[37]) } })
        // The game also reports season mission progress to the server.
        assertTrue(server.calls.contains("POST /quiz/mission/season/add/"))
    }

    @Test
    fun firstVerdictDecidesWhoAnswersAWrongCharacterPassesTheTurnAndTheArchiveListsEachAnswer() {
        val top = top()
        server.edit { single.quizzes = single.quizzes.take(3) } // いぬ, ねこ, ふじさん
        val rival = Rival("rating=0&server=single_rankc")
        val online = startRandomMatch(top)
        online.waitForQuestion()
        // Both buzz, the app first: its verdict names itself, and the rival's later one changes nothing.
        online.buzz()
        rival.waitFor("opponentTouchedAnswerButton")
        // The rival buzzes after the app; the assertions that follow show this changes nothing.
        rival.emit("touchedAnswerButton", 60000, 0)
        // The app's verdict names itself, player 1.
        playUntil { events("answerEnabledPlayer [1]").isNotEmpty() }
        // The rival's later verdict names the rival.
        rival.emit("answerEnabledPlayer", rival.id)
        // The rival is still told that player 1 is answering.
        rival.waitFor("opponentAnswering")
        // The reading is checked one char at a time: a right first char brings the next choices, a wrong one ends the turn.
        online.tap("い")
        rival.waitFor("opponentAnsweringChar い")
        playUntil { online.choices().any { it.text == "ぬ" } }
        // Any choice other than ぬ is a wrong second character.
        online.choices().first { it.text != "ぬ" }.performClick()
        // The wrong answer scores 0, and player 1's score stays at 0.
        rival.waitFor("opponentAnswerWrongly 0")
        assertEquals("0", online.text(R.id.player1ScoreText))
        // The app's miss alone does not hand the turn to the rival.
        assertFalse(synchronized(rival.got) { "answerEnabled" in rival.got })

        // The rival now buzzes on its own and is given the turn.
        rival.emit("touchedAnswerButton", 5000, 3)
        rival.waitFor("answerEnabled")
        playUntil { online.text(R.id.answerPlayerText) == online.getString(R.string.opponent_is_answering) }
        // Each character the rival sends is shown in the app's answering text.
        rival.emit("sendAnswerChar", "ね")
        playUntil { online.text(R.id.answeringTextView) == "ね" }
        // The rival's answer is wrong as well.
        rival.emit("sendWrong", 0, 9001)
        // Both erred: each says it is done, and then the question times out.
        playUntil { events("sendTimeout []").isNotEmpty() }
        // The question times out only after the rival also sends sendTimeout.
        rival.emit("sendTimeout")
        rival.waitFor("timeout")
        // The main answer view shows once the timeout has been handled.
        playUntil { online.findViewById<View>(R.id.mainAnswerView).visibility == View.VISIBLE }

        // The second question is answered right, the third not at all (the rival ends the game); the
        // archive's history lists the three, newest first.
        rival.emit("readyToAnswer", 2)
        online.waitForQuestion()
        online.buzz()
        rival.emit("answerEnabledPlayer", 1)
        // ねこ entered character by character answers the second question correctly.
        online.tap("ね"); online.tap("こ")
        rival.waitFor("opponentAnswerCorrectly 10")
        rival.emit("readyToAnswer", 3)
        // The rival waits until question 3 has been sent, so that question shows in the history as
        // unanswered.
        rival.waitFor("nextQuestion 3")
        rival.emit("sendEndGame", "win")
        online.waitForResult()
        // The archive is opened from the top, which stays alive while the game runs.
        top.findViewById<View>(R.id.archiveButton).performClick()
        val archive = Robolectric.buildActivity(ArchiveActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        lateinit var list: ListView
        // The history list loads asynchronously, so the wait captures it into list.
        waitUntil {
            archive.supportFragmentManager.fragments.filterIsInstance<QuizHistoryFragment>().firstOrNull()?.view
                ?.findViewById<ListView>(R.id.listView)?.also { list = it }?.adapter?.count == 4 // three rows and the footer
        }
        val rows = (0..2).map { list.adapter.getView(it, null, list) }
        // The first row is the third question, the newest one.
        assertEquals("Q. 日本で一番高い山は？", rows[0].findViewById<TextView>(R.id.questionTextView).text.toString())
        val answers = rows.map { shadowOf(it.findViewById<ImageView>(R.id.answerTypeImageView).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.dark_gray_line, R.drawable.good, R.drawable.bad), answers) // none, right, wrong
    }

    @Test
    fun unansweredQuestionTimesOutAndTheGameEndsInADraw() {
        val top = top()
        // One quiz and equal ratings, so a timed-out question ends the game in a draw.
        server.edit { player(1)!!.rating = 450; single.quizzes = single.quizzes.take(1) }
        val rival = Rival("rating=450&server=single_rankb", rating = 450)
        val online = startRandomMatch(top)
        playUntil(40000) { events("sendTimeout [9001]").isNotEmpty() } // the bar ran out: a skip, with the quiz id
        assertFalse(synchronized(rival.got) { "timeout" in rival.got }) // the stand-in waits for both
        // The rival's own timeout, with the same quiz id, completes the timeout.
        rival.emit("sendTimeout", 9001)
        rival.waitFor("timeout")
        // With only one quiz, asking for question 2 ends the game.
        rival.emit("readyToAnswer", 2)
        online.waitForResult()
        assertEquals(online.getString(R.string.draw_game), online.text(R.id.resultText))
        // A draw moves neither rating: the change is 0 and the rival stays at 450.
        rival.waitFor("endGame draw 450 0 0")
        assertEquals(450, rating(1))
    }

    @Test
    fun opponentLeavingMidGameEndsItAsAWinForThePlayerWhoStays() {
        val top = top()
        server.edit { player(1)!!.rating = 450 }
        val rival = Rival("rating=450&server=single_rankb", rating = 450)
        val online = startRandomMatch(top)
        online.waitForQuestion()
        // The rival drops mid-question without sending sendEndGame.
        rival.socket.disconnect()
        online.waitForResult()
        assertEquals(online.getString(R.string.you_win), online.text(R.id.resultText))
        // Leaving costs the rival the same 16 points a loss would, 450 to 434, and player 1 gains
        // them, 450 to 466.
        assertEquals(listOf(466, 434), listOf(rating(1), rating(rival.id)))
    }
}
