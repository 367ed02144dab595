/*
 * Robolectric tests of the free-match screens, run against the stub GameServer. They cover the
 * room list with its tabs, joining a room, creating auto and manual rooms, and the lobby's quiz
 * set, rules, description and visibility. They also cover invitations, chat, kicking a player, a
 * quiz master's game, and join errors. Other players are socket.io connections made by rival,
 * which record each event they receive in a list the tests wait on. The helpers wait for a resumed
 * fragment, confirm an alert by its message, bind RecyclerView rows, and tap buttons that act on
 * touch. start resets the static animation state and launches the server; stop destroys every
 * opened activity, disconnects each socket, stops the server, then resets the animations again.
 */
package com.ixnevel.quiz.multigame.free

import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R
import com.ixnevel.quiz.billing.BillingFragment
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.BottomSheetFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.multigame.lobby.MultiFriendLobbyFragment
import com.ixnevel.quiz.multigame.lobby.SelectPlayersFragment
import com.ixnevel.quiz.multigame.lobby.SelectQuizzesFragment
import com.ixnevel.quiz.multigame.lobby.SelectRulesFragment
import com.ixnevel.quiz.multigame.manual.ManualGameFragment
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.otherPlayerSocket
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.player.PlayerDialogFragment
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.SelectModeFragment
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import com.nineoldandroids.animation.ValueAnimator
import com.stfalcon.chatkit.messages.MessageInput
import io.socket.client.Ack
import io.socket.client.Socket
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import stubs.server.GameServer
import stubs.server.cards
import stubs.server.makeFriends
import stubs.server.makeQuiz

@RunWith(RobolectricTestRunner::class)
class FreeMatchTest {
    private lateinit var server: GameServer
    /**
     * Every rival's socket is kept here so that stop can disconnect it.
     */
    private val sockets = mutableListOf<Socket>()

    /** nineoldandroids keeps its running animations in static thread-locals, which outlive each test's looper. */
    private fun resetAnimations() = listOf("sAnimationHandler", "sAnimations", "sPendingAnimations", "sDelayedAnims", "sEndingAnims", "sReadyAnims").forEach {
        (ValueAnimator::class.java.getDeclaredField(it).apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove()
    }

    @Before fun start() {
        // Clearing the animation state first means no animation left over from an earlier test
        // runs on this test's looper.
        resetAnimations()
        // Any media player the game opens reports a length of 1000 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        server = startServer()
    }

    /**
     * Holds each activity built by open, so that stop can tear down those a test left open.
     */
    private val opened = mutableListOf<ActivityController<MultiGameActivity>>()

    @After fun stop() {
        // runCatching lets the teardown go on even when an activity that already finished throws
        // during pause, stop or destroy.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        sockets.forEach { it.disconnect() }
        server.stop()
        resetAnimations()
    }

    /**
     * Robolectric records started intents without launching them, so open builds the activity from
     * one and runs setup: create, start and resume.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(MultiGameActivity::class.java, intent).setup().also { opened += it }.get()

    /** Another player on a free-mode /multi connection; what it receives goes to [got]. */
    private fun rival(name: String, got: MutableList<String> = Collections.synchronizedList(mutableListOf())): Pair<Int, Socket> {
        val (id, socket) = otherPlayerSocket(server, "/multi", "server=multi_friend&connectMode=free", name)
        // Each event is recorded as its name followed by its arguments joined with ", ". For
        // example, a kick of player 5 gives "kickedOut 5", and the tests match such strings.
        listOf("joinRoom", "joinRoomError", "joinPlayer", "leaveRoom", "quizName", "rules", "description", "message", "kickedOut",
            "readyToStart", "manualQuiz", "manualTouchedAnswerButton", "correct", "wrong", "endGame").forEach { e ->
            socket.on(e) { args -> got += "$e ${args.joinToString()}" }
        }
        // connect returns the socket itself, so this line both connects it and keeps it.
        sockets += socket.connect()
        // Waiting for the connection keeps the test's next emits from going out before the socket
        // is up.
        waitUntil { socket.connected() }
        return id to socket
    }

    /**
     * Walks each child fragment manager as well, because some screens sit inside other fragments,
     * where a top-level search would miss them.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : Fragment> FragmentActivity.find(): F {
        lateinit var f: F
        // Only a resumed fragment counts, so a screen that is still being added, or is being left,
        // is not returned.
        waitUntil { supportFragmentManager.all().filterIsInstance<F>().firstOrNull { it.isResumed }?.also { f = it } != null }
        return f
    }

    /** Answers the alert saying [messageId] (or [message]) with OK. */
    private fun FragmentActivity.confirm(messageId: Int, message: String = getString(messageId)) {
        lateinit var d: AlertDialog
        waitUntil {
            // The dialog fragment's "message" argument must equal the text, and its dialog must be
            // showing, so that a closed dialog is not matched.
            supportFragmentManager.all().filterIsInstance<AlertDialogFragment>()
                .firstOrNull { it.requireArguments().getString("message") == message && it.dialog?.isShowing == true }
                ?.also { d = it.dialog as AlertDialog } != null
        }
        // The positive button is the OK answer.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Starts the app and opens the free-match list from the top's button, through the policy screen. */
    private fun openFreeMatches(): MultiGameActivity {
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text.startsWith("Player") }
        top.findViewById<Button>(R.id.freeMatchButton).performClick()
        // The policy screen's start button makes the top screen start MultiGameActivity, whose
        // intent open then uses.
        top.find<FreeMatchPolicyFragment>().requireView().findViewById<Button>(R.id.startButton).performClick()
        return open(shadowOf(top).nextStartedActivity)
    }

    private fun MultiGameActivity.tab(i: Int): FreeMatchFragment {
        val pager = findViewById<ViewPager>(R.id.viewPager)
        // Setting the current page first makes the pager create that tab's fragment before the
        // adapter looks it up.
        pager.currentItem = i
        return (pager.adapter as FreeMatchFragmentPagerAdapter).findFragmentByPosition(pager, i) as FreeMatchFragment
    }

    /**
     * Returns the room ids in the adapter's order; the tests expect the newer room first.
     */
    private fun FreeMatchFragment.rooms() = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as FreeMatchAdapter).items.map { it.roomId }

    /** Every text shown under this view. */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MultiGameActivity.lobby(): View = find<MultiFriendLobbyFragment>().requireView()

    /** Opens the list, taps create room and the [mode] button; the lobby shows once the room is made. */
    private fun createRoom(mode: Int = R.id.multiAutoModeButton): MultiGameActivity {
        val multi = openFreeMatches()
        multi.findViewById<Button>(R.id.createRoomButton).performClick()
        multi.find<SelectModeFragment>().requireView().findViewById<Button>(mode).performClick()
        // The room id text turns all digits only once the server has made the room.
        waitUntil { multi.lobby().text(R.id.roomIdTextView).matches(Regex("\\d+")) }
        return multi
    }

    /**
     * !! throws if the server has no room with this id.
     */
    private fun room(id: String) = server.edit { this.multi.rooms[id]!! }

    /** Taps a +/- button of the rules screen (they act on touch). */
    private fun View.tap() {
        // The rules screen's +/- buttons react to touch events, so performClick would not change
        // any value; a DOWN then an UP acts as one tap.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** The banner of the activity's notification area. */
    private fun MultiGameActivity.banner() = findViewById<TextView>(R.id.notificationTextView).text.toString()

    private fun RecyclerView.row(i: Int): View {
        lateinit var v: View
        // Scrolling brings the row into range, but the row is bound only on the next layout pass.
        scrollToPosition(i)
        waitUntil {
            // 1000 or EXACTLY builds a measure spec of exactly 1000 px, and the pass is repeated
            // only while the row has no holder.
            if (findViewHolderForAdapterPosition(i) == null) measure(1000 or View.MeasureSpec.EXACTLY, 1000 or View.MeasureSpec.EXACTLY).also { layout(0, 0, 1000, 1000) }
            findViewHolderForAdapterPosition(i)?.itemView?.also { v = it } != null
        }
        return v
    }

    @Test
    fun browseListsTheRoomsAndFollowsTheirLiveEvents() {
        val (_, host) = rival("Host")
        // The room exists before the list opens, so it comes from the list's first server load.
        host.emit("createRoom", "900001", "auto")
        val multi = openFreeMatches()
        val waiting = multi.tab(0)
        waitUntil { waiting.rooms() == listOf("900001") }
        assertTrue("GET /quiz/room/" in server.calls)

        val (_, host2) = rival("Host2")
        host2.emit("createRoom", "900002", "manual")
        // The new room is listed ahead of the earlier one.
        waitUntil { waiting.rooms() == listOf("900002", "900001") }
        host.emit("description", "Come in")
        // A description change reaches the listed room live, without a reload.
        waitUntil { (waiting.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as FreeMatchAdapter).items.last().description == "Come in" }
        // The host acknowledges with an empty Ack callback. Once the room is private, it drops out
        // of the waiting list.
        host.emit("publicRoom", false, Ack { })
        waitUntil { waiting.rooms() == listOf("900002") }
        // Once the manual room starts, it leaves the waiting tab and appears in the playing tab.
        host2.emit("startGame")
        waitUntil { waiting.rooms().isEmpty() }
        val playing = multi.tab(1)
        waitUntil { playing.rooms() == listOf("900002") }
    }

    @Test
    fun joinFromARowShowsTheRoomLobby() {
        val multi = openFreeMatches()
        val got = Collections.synchronizedList(mutableListOf<String>())
        val (_, host) = rival("Host", got)
        host.emit("createRoom", "900001", "auto")
        val waiting = multi.tab(0)
        waitUntil { waiting.rooms() == listOf("900001") }
        // The row's enter button opens a dialog, and its OK button does the actual join.
        waiting.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<Button>(R.id.enterRoomButton).performClick()
        multi.find<FreeMatchEnterDialogFragment>().requireView().findViewById<Button>(R.id.okButton).performClick()
        waitUntil { multi.lobby().text(R.id.roomIdTextView) == "900001" }
        val lobby = multi.lobby()
        assertEquals("Rank B", lobby.text(R.id.quizzesTextView))
        assertEquals(multi.getString(R.string.people, 2), lobby.text(R.id.playerNumTextView))
        // The server lists the members in joining order: the host first, then the app.
        assertEquals(listOf("Host", "Player1"), room("900001").members.values.map { it.player.name })
        // The app joined the room and did not create it, so the public toggle is not shown to it.
        assertEquals(false, lobby.findViewById<View>(R.id.changePublicButton).isShown)
        // The host is told that Player1 joined.
        waitUntil { got.any { it.startsWith("joinPlayer") && "Player1" in it } }
    }

    @Test
    fun createAnAutoRoomAndStartItOnceTwoPlayersAreIn() {
        val multi = createRoom()
        val lobby = multi.lobby()
        // The stub server gives 100001 to the first room made through the app.
        assertEquals("100001", lobby.text(R.id.roomIdTextView))
        assertTrue("POST /quiz/roomid/multi/" in server.calls)
        assertEquals("auto", room("100001").gameMode)
        // The start button stays hidden while the app is alone and shows once a second player
        // joins.
        assertEquals(View.INVISIBLE, lobby.findViewById<View>(R.id.startButton).visibility)
        val got = Collections.synchronizedList(mutableListOf<String>())
        rival("Rival", got).second.emit("joinRoom", "100001")
        waitUntil { lobby.findViewById<View>(R.id.startButton).visibility == View.VISIBLE }
        lobby.findViewById<Button>(R.id.startButton).performClick()
        multi.confirm(R.string.confirm_start_game)
        playUntil { multi.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameFragment }
        assertTrue(room("100001").isGamePlaying)
        // An event with no arguments is recorded as its name plus a trailing space, because
        // joining an empty list gives "".
        waitUntil { "readyToStart " in got }
    }

    @Test
    fun chooseOneOfTheOwnQuizListsAsTheQuizSet() {
        val multi = createRoom(R.id.multiManualModeButton)
        // Creates a list called "My set" for player 1, holding two quizzes, Q0 and Q1.
        server.edit { makeQuiz.run { addList(player(1)!!, "My set").also { l -> repeat(2) { addQuiz(l, "Q$it", "A", listOf(listOf("a", "b", "c", "d"))) } } } }
        multi.lobby().findViewById<Button>(R.id.selectQuizzesButton).performClick()
        val select = multi.find<SelectQuizzesFragment>().requireView()
        // In a manual room, the option to play without quizzes is offered.
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.quizModeNoQuizButton).visibility)
        select.findViewById<Button>(R.id.quizModeOriginalButton).performClick()
        val lists = select.findViewById<RecyclerView>(R.id.recycler_view)
        playUntil { lists.adapter!!.itemCount == 1 }
        lists.row(0).performClick()
        playUntil { select.findViewById<View>(R.id.shuffleView).visibility == View.VISIBLE }
        // With shuffling off, the room keeps the list's order, so it holds Q0 and then Q1.
        select.findViewById<Button>(R.id.shuffleDisabledButton).performClick()
        waitUntil { multi.lobby().text(R.id.quizzesTextView) == "My set" }
        assertEquals(multi.getString(R.string.quiz_num, 2), multi.lobby().text(R.id.totalQuizNumTextView))
        assertEquals(listOf("Q0", "Q1"), room("100001").quizzes.map { it["question"] })
        assertTrue("GET /make_quiz_list" in server.calls)
    }

    @Test
    fun rulesDescriptionAndVisibilityReachTheRoom() {
        val multi = createRoom()
        multi.lobby().findViewById<Button>(R.id.selectRulesButton).performClick()
        val rules = multi.find<SelectRulesFragment>().requireView()
        rules.findViewById<View>(R.id.endGamePointMinusButton).tap()
        rules.findViewById<View>(R.id.wrongLifeNumPlusButton).tap()
        // A click on the rules screen's root view sends the choices, and the lobby then shows
        // them.
        rules.performClick()
        waitUntil { multi.lobby().text(R.id.endGamePointTextView) == multi.getString(R.string.point, 60) }
        assertEquals("1", multi.lobby().text(R.id.wrongLifeNumTextView))
        // The room on the server holds the same end point that the lobby shows.
        assertEquals(60, room("100001").rules["endGamePoint"])

        multi.lobby().findViewById<Button>(R.id.addDescriptionButton).performClick()
        val description = multi.find<FreeMatchDescriptionFragment>().requireView()
        // The spaces around the text are trimmed before it reaches the lobby and the server.
        description.findViewById<EditText>(R.id.descriptionEditText).setText("  Quiz night  ")
        description.performClick()
        waitUntil { multi.lobby().text(R.id.descriptionTextView) == "Quiz night" }
        assertEquals("Quiz night", room("100001").description)

        assertEquals(multi.getString(R.string.room_public), multi.lobby().text(R.id.publicTextView))
        multi.lobby().findViewById<Button>(R.id.changePublicButton).performClick()
        // Making the room private asks for confirmation first.
        multi.confirm(R.string.public_room_message_private)
        waitUntil { multi.lobby().text(R.id.publicTextView) == multi.getString(R.string.room_private) }
        assertEquals(false, room("100001").isPublic)
    }

    @Test
    fun theRulesScreenKeepsItsBounds() {
        val multi = createRoom()
        rival("Rival").second.emit("joinRoom", "100001")
        waitUntil { multi.lobby().text(R.id.playerNumTextView) == multi.getString(R.string.people, 2) }
        multi.lobby().findViewById<Button>(R.id.selectRulesButton).performClick()
        val rules = multi.find<SelectRulesFragment>().requireView()
        val wrongPlus = rules.findViewById<View>(R.id.wrongPointPlusButton)
        // Two taps bring the wrong point up to 0, where the plus button turns disabled.
        repeat(2) { wrongPlus.tap() }
        assertEquals("0", rules.text(R.id.wrongPointTextView))
        assertEquals(false, wrongPlus.isEnabled)
        // Switching the answerable type to a number shows the count controls.
        rules.findViewById<View>(R.id.answerableTypeView).performClick()
        // Three taps stop at 2, which matches the two players in the room, and the first-correct
        // rule then shows.
        repeat(3) { rules.findViewById<View>(R.id.answerablePlusButton).tap() }
        assertEquals("2", rules.text(R.id.answerableNumTextView))
        assertEquals(View.VISIBLE, rules.findViewById<View>(R.id.firstCorrectView).visibility)
        rules.findViewById<View>(R.id.maxPlayerNumPlusButton).tap()
        assertEquals("2", rules.text(R.id.maxPlayerNumTextView))
        rules.findViewById<View>(R.id.maxPlayerNumMinusButton).tap()
        // After the minus tap, the limit reads as disabled, and it is stored as 0 on the server.
        assertEquals(View.VISIBLE, rules.findViewById<View>(R.id.maxPlayerDisableTextView).visibility)
        rules.performClick()
        waitUntil { room("100001").rules["answerableType"] == "num" }
        assertEquals(listOf(2, 0, 0), room("100001").rules.let { listOf(it["answerableNum"], it["wrongPoint"], it["maxPlayerNum"]) })
    }

    @Test
    fun inviteAFriendAllFriendsAndTheFollowers() {
        // The app's player starts with 10 diamonds, which run out over the invitations below.
        server.edit { startDiamonds = 10 }
        val multi = createRoom()
        val (ann, bob, fan) = server.edit {
            // Ann and Bob become friends of player 1, and Fan follows player 1 with the setting
            // "all".
            listOf("Ann", "Bob", "Fan").map { n -> addPlayer().also { it.name = n } }.also { (a, b, f) ->
                makeFriends(player(1)!!, a); makeFriends(player(1)!!, b); cards.followsOf(f.id)[1] = "all"
            }
        }
        multi.lobby().findViewById<Button>(R.id.selectPlayersButton).performClick()
        val select = multi.find<SelectPlayersFragment>().requireView()
        val friends = select.findViewById<RecyclerView>(R.id.friendsRecyclerView)
        // Invites the first friend alone, and the row marks that friend as invited.
        friends.row(0).performClick()
        waitUntil { friends.row(0).findViewById<View>(R.id.isInvitedTextView).visibility == View.VISIBLE }
        select.findViewById<View>(R.id.inviteAllButton).performClick()
        // The invite-all confirmation names 2 players.
        multi.confirm(0, multi.getString(R.string.invite_all_players, 2))
        waitUntil { SharedUtils.integer(multi, "diamonds") == 0 }
        server.edit {
            // Ann gets two messages, one from her own invite and one from invite-all, and Bob gets
            // one.
            assertEquals(listOf(ann.id, ann.id, bob.id), social.messages.map { it.toId })
            // Each invitation is a type 2 message that carries the room id.
            assertTrue(social.messages.all { it.type == 2 && it.message == "100001" })
            assertEquals(0, player(1)!!.diamondNum)
        }
        multi.lobby().findViewById<Button>(R.id.selectPlayersButton).performClick()
        multi.find<SelectPlayersFragment>().requireView().findViewById<View>(R.id.inviteAllButton).performClick()
        // With no diamonds left, invite-all shows the shortage alert, and confirming it opens the
        // billing screen.
        multi.confirm(R.string.point_shortage_message)
        multi.find<BillingFragment>()
        multi.lobby().findViewById<Button>(R.id.notifyFollowerButton).performClick()
        multi.confirm(R.string.notify_follower_confirm)
        waitUntil { multi.lobby().text(R.id.notifyFollowerButton) == multi.getString(R.string.notified_follower) }
        // The follower gets exactly one notification, and it carries the room id.
        assertEquals("100001", server.edit { fan.notifications.single().roomId })
        multi.lobby().findViewById<View>(R.id.copyRoomIdButton).performClick()
        waitUntil { shadowOf(multi).peekNextStartedActivity() != null }
        // The copy button starts a chooser whose wrapped intent's text holds the room id.
        assertTrue("100001" in shadowOf(multi).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!)
    }

    @Test
    fun lobbyChatReachesEveryone() {
        val multi = createRoom()
        val got = Collections.synchronizedList(mutableListOf<String>())
        val (_, rival) = rival("Rival", got)
        rival.emit("joinRoom", "100001")
        waitUntil { multi.lobby().text(R.id.playerNumTextView) == multi.getString(R.string.people, 2) }
        val input = multi.lobby().findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText("Hello all")
        input.button.performClick()
        // The app's message reaches the server before the rival sends its own.
        waitUntil { room("100001").messages.size == 1 }
        rival.emit("message", "Hi host")
        val list = multi.lobby().findViewById<RecyclerView>(R.id.messagesList)
        // row(0) binds the list before its texts are read; "Rival" is the sender name shown beside
        // the rival's message.
        waitUntil { list.row(0); list.texts().containsAll(listOf("Hello all", "Hi host", "Rival")) }
        waitUntil { got.any { it.startsWith("message") && "Hello all" in it } }
        // The room stores both messages in the order they were sent.
        assertEquals(listOf("Hello all", "Hi host"), room("100001").messages.map { it["message"] })
    }

    @Test
    fun kickAPlayerFromTheirCard() {
        val multi = createRoom()
        val got = Collections.synchronizedList(mutableListOf<String>())
        val (rivalId, rival) = rival("Rival", got)
        rival.emit("joinRoom", "100001")
        val players = multi.lobby().findViewById<RecyclerView>(R.id.playersRecyclerView)
        waitUntil { players.adapter!!.itemCount == 2 }
        // Row 0 is the leader, and row 1 is the rival who joined.
        players.row(1).performClick()
        val card = multi.find<PlayerDialogFragment>()
        waitUntil { card.requireView().text(R.id.playerNameTextView) == "Rival" }
        card.requireView().findViewById<View>(R.id.moreButton).performClick()
        val sheet = multi.find<BottomSheetFragment>().requireView()
        val actions = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { actions.texts().contains(multi.getString(R.string.kick_out)) }
        (0 until actions.adapter!!.itemCount).map { actions.row(it) }.first { multi.getString(R.string.kick_out) in it.texts() }.performClick()
        multi.confirm(R.string.kick_out_player)
        waitUntil { players.adapter!!.itemCount == 1 }
        waitUntil { "kickedOut $rivalId" in got }
        // Once kicked, the rival's attempt to join again is refused with kickedOut.
        rival.emit("joinRoom", "100001")
        waitUntil { "joinRoomError kickedOut" in got }
    }

    @Test
    fun quizMasterRevealsJudgesAndEndsTheGame() {
        val multi = createRoom(R.id.multiManualModeButton)
        val got = Collections.synchronizedList(mutableListOf<String>())
        val (rivalId, rival) = rival("Rival", got)
        rival.emit("joinRoom", "100001")
        val lobby = multi.lobby()
        waitUntil { lobby.findViewById<View>(R.id.startButton).visibility == View.VISIBLE }
        // With an end point of 10 and a wrong point of 0, one right answer ends the game and the
        // wrong answer costs nothing.
        server.edit { this.multi.rooms["100001"]!!.rules.putAll(mapOf("endGamePoint" to 10, "wrongPoint" to 0)) }
        lobby.findViewById<Button>(R.id.startButton).performClick()
        multi.confirm(R.string.confirm_start_game)
        lateinit var game: View
        playUntil { (multi.supportFragmentManager.findFragmentById(R.id.multiGameContainer) as? ManualGameFragment)?.view?.also { game = it } != null }
        // The wait covers both the question arriving and the judging buttons turning enabled.
        playUntil { game.text(R.id.questionText) == "日本で一番高い山は？" && game.findViewById<View>(R.id.wrongButton).isEnabled }
        val master = game.findViewById<ViewGroup>(R.id.masterButtonsView)
        // The app leads the room, so it gets the quiz master's buttons to judge and to move to the
        // next quiz.
        assertTrue(listOf(R.id.correctButton, R.id.wrongButton, R.id.nextQuizButton).all { master.findViewById<View>(it)?.isShown == true })
        rival.emit("manualTouchedAnswerButton")
        waitUntil { game.text(R.id.answerPlayerNameTextView) == "Rival" }
        game.findViewById<View>(R.id.wrongButton).performClick()
        // Judging wrong reaches the rival with its own id and a 0 point change.
        waitUntil { "wrong $rivalId, 0, 0, false" in got }
        game.findViewById<View>(R.id.nextQuizButton).performClick()
        playUntil { game.text(R.id.questionText) == "日本の首都は？" && game.findViewById<View>(R.id.correctButton).isEnabled }
        rival.emit("manualTouchedAnswerButton")
        // The rival's buzz must reach both the room and the app's screen before the app judges.
        waitUntil { got.count { it.startsWith("manualTouchedAnswerButton") } == 2 && game.text(R.id.answerPlayerNameTextView) == "Rival" }
        game.findViewById<View>(R.id.correctButton).performClick()
        playUntil { multi.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameResultFragment }
        waitUntil { "correct $rivalId, 10" in got }
        // The endGame payload tells the rival it gained 10 exp.
        waitUntil { got.any { it.startsWith("endGame") && "\"diffExp\":10" in it } }
    }

    @Test
    fun joinErrorsShowTheirBannerAndCloseTheScreen() {
        val multi = openFreeMatches()
        multi.findViewById<Button>(R.id.enterRoomIdButton).performClick()
        val select = multi.find<SelectModeFragment>().requireView()
        // No room has id 123, so the screen closes and shows the not-found banner.
        select.findViewById<EditText>(R.id.roomIdEditText).setText("123")
        select.findViewById<Button>(R.id.searchRoomIdButton).performClick()
        waitUntil { multi.isFinishing }
        waitUntil { multi.banner() == multi.getString(R.string.join_room_error_not_found) }

        val (_, host) = rival("Host")
        host.emit("createRoom", "900001", "auto")
        waitUntil { server.edit { this.multi.rooms["900001"] != null } }
        // The host alone fills a room whose limit is 1.
        server.edit { this.multi.rooms["900001"]!!.rules["maxPlayerNum"] = 1 }
        // An intent carrying a roomId joins that room directly, the way an invitation does.
        val invited = open(Intent().putExtra("roomId", "900001"))
        waitUntil { invited.isFinishing }
        waitUntil { invited.banner() == invited.getString(R.string.join_room_error_full) }
    }

    @Test
    fun theLeaderLeavingClosesTheRoom() {
        val multi = openFreeMatches()
        val (_, host) = rival("Host")
        host.emit("createRoom", "900001", "auto")
        waitUntil { multi.tab(0).rooms() == listOf("900001") }
        multi.findViewById<Button>(R.id.enterRoomIdButton).performClick()
        val select = multi.find<SelectModeFragment>().requireView()
        select.findViewById<EditText>(R.id.roomIdEditText).setText("900001")
        select.findViewById<Button>(R.id.searchRoomIdButton).performClick()
        waitUntil { multi.lobby().text(R.id.roomIdTextView) == "900001" }
        // When the host disconnects, the room closes, and the app leaves with the did_disconnect
        // banner.
        host.disconnect()
        waitUntil { multi.isFinishing }
        waitUntil { multi.banner() == multi.getString(R.string.did_disconnect) }
        assertTrue(server.edit { this.multi.rooms.isEmpty() })
        // The room is gone from the server, so joining it again fails with the leader-leave error.
        val again = open(Intent().putExtra("roomId", "900001"))
        waitUntil { again.isFinishing }
        waitUntil { again.banner() == again.getString(R.string.join_room_error_leader_leave) }
    }
}
