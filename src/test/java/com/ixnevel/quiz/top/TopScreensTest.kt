/*
 * Drives a loaded top screen against the test server: announcement dialogs that give points or ask
 * for an agreement, links and push extras that open other screens, the Mirrativ overlay's buttons,
 * and the match mode picker. The helpers wait on the views themselves. loaded needs the player
 * name and a hidden full-screen view, and shown picks the first fragment of a type. announcement
 * waits for a given message, and waitAnimated moves the looper clock for animations. Server edits
 * followed by pause and resume make the top load again, and server.calls, read as "METHOD path"
 * strings, shows which requests went out.
 */
package com.ixnevel.quiz.top

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.friend.list.AddFriendConfirmDialogFragment
import com.ixnevel.quiz.information.InformationDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.waitUntil
import com.ixnevel.quiz.web.WebActivity
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Announcements, links and pushes, and the mode picker, from the top screen. */
@RunWith(RobolectricTestRunner::class)
class TopScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * The top counts as loaded only once the player name shows and the full-screen view is GONE;
     * the tests tap its buttons only after this.
     */
    private fun TopActivity.loaded() = waitUntil {
        findViewById<TextView>(R.id.playerNameText).text == "Player1" &&
            findViewById<View>(R.id.fullScreenView).visibility == View.GONE
    }

    /**
     * reified lets filterIsInstance test the type at run time; the result is null when no such
     * fragment is attached.
     */
    private inline fun <reified T> TopActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /** The start-up announcement dialog's view, once it shows [message]. */
    private fun TopActivity.announcement(message: String): View {
        // Waiting on the message text, not only on the fragment, means the returned view already
        // shows the announcement asked for.
        waitUntil { shown<InformationDialogFragment>()?.view?.findViewById<TextView>(R.id.messageTextView)?.text == message }
        return shown<InformationDialogFragment>()!!.requireView()
    }

    /** Runs the main looper with the clock moving, for the dialog's slide animations. */
    private fun waitAnimated(done: () -> Boolean) =
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    @Test
    fun announcementGivesPointsRecordsAgreementAndReloadsTheTop() {
        val server = startServer()
        try {
            val controller = launchTop()
            val top = controller.get()
            top.loaded()
            // Two announcements: "Gift" (actionType 1, 50 points) shows first, and "Rules"
            // (actionType 2) needs the agreement toggle before it can be closed.
            server.edit { addInformation("Gift", actionType = 1, point = 50); addInformation("Rules", actionType = 2) }
            controller.pause().resume()
            val dialog = top.announcement("Gift")
            dialog.findViewById<Button>(R.id.getPointButton).performClick()
            // The top's diamond count and the server's stored value must both read 50, so the
            // points were recorded by the server and not only shown.
            waitUntil { top.findViewById<TextView>(R.id.diamondNumText).text == "50" }
            assertEquals(50, server.edit { player(1)!!.diamondNum })
            assertTrue(!dialog.findViewById<View>(R.id.getPointButton).isShown)

            dialog.findViewById<Button>(R.id.closeButton).performClick()
            // Closing "Gift" slides the same dialog view on to "Rules". Its close button stays
            // disabled until the agreement is toggled, and with no points the get-point button
            // stays hidden.
            waitAnimated { dialog.findViewById<TextView>(R.id.messageTextView).text == "Rules" }
            assertTrue(!dialog.findViewById<Button>(R.id.closeButton).isEnabled)
            assertTrue(!dialog.findViewById<View>(R.id.getPointButton).isShown)
            dialog.findViewById<LinearLayout>(R.id.toggleAgreementButton).performClick()
            // Top loads are counted before the last close, so the wait below can tell that closing
            // the final announcement caused a new GET /quiz/top/.
            val topLoads = server.calls.count { it == "GET /quiz/top/" }
            dialog.findViewById<Button>(R.id.closeButton).performClick()
            waitAnimated { top.shown<InformationDialogFragment>() == null && server.calls.count { it == "GET /quiz/top/" } > topLoads }
            // Actions are now stored under both announcements' ids: one for the points taken, one
            // for the agreement.
            assertEquals(setOf(1, 2), server.edit { player(1)!!.informationActions.keys })

            // An agreement given already (e.g. on the player's other device) closes without being sent again.
            val actionPosts = server.calls.count { it == "POST /quiz/information/action/add/" }
            // The new announcement is stored with the player's action already dated, before the
            // top loads it.
            server.edit { addInformation("Terms", actionType = 2).also { player(1)!!.informationActions[it.id] = Date() } }
            controller.pause().resume()
            val agreed = top.announcement("Terms")
            agreed.findViewById<LinearLayout>(R.id.toggleAgreementButton).performClick()
            agreed.findViewById<Button>(R.id.closeButton).performClick()
            waitAnimated { top.shown<InformationDialogFragment>() == null }
            // No action POST was sent for the agreement already on record.
            assertEquals(actionPosts, server.calls.count { it == "POST /quiz/information/action/add/" })
        } finally {
            server.stop()
        }
    }

    @Test
    fun linksAndPushTapsLeadToTheirScreens() {
        val server = startServer()
        try {
            launchTop().get().loaded()
            val friend = server.edit { addPlayer() }
            // This friend-request link carries the new player's code, and the manifest must route
            // this https link to TopActivity.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz-app.example/friend_request/${friend.code}"))
            assertEquals(TopActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            // A fresh TopActivity opened by the link shows the add-friend confirmation and looks
            // the player up with GET /quiz/player/.
            val top = Robolectric.buildActivity(TopActivity::class.java, link).setup().get()
            waitUntil { top.shown<AddFriendConfirmDialogFragment>() != null }
            assertTrue("GET /quiz/player/" in server.calls)

            // Each intent gets its own TopActivity, and the screen it starts is returned.
            fun open(intent: Intent): Intent {
                Robolectric.buildActivity(TopActivity::class.java, intent).setup()
                return nextStarted()
            }
            // The free_match path segment becomes the roomId extra of MultiGameActivity.
            val freeMatch = open(Intent(Intent.ACTION_VIEW, Uri.parse("https://quiz-app.example/free_match/123")))
            assertEquals(MultiGameActivity::class.java.name, freeMatch.component!!.className)
            assertEquals("123", freeMatch.getStringExtra("roomId"))
            // In push extras, type chooses the screen and room_id becomes roomId; a game push
            // opens OnlineActivity with isReceivedRoomId true.
            val game = open(Intent().putExtra("type", "game").putExtra("room_id", "r1"))
            assertEquals(OnlineActivity::class.java.name, game.component!!.className)
            assertEquals("r1", game.getStringExtra("roomId"))
            assertTrue(game.getBooleanExtra("isReceivedRoomId", false))
            val multi = open(Intent().putExtra("type", "multi_game").putExtra("room_id", "m1"))
            assertEquals(MultiGameActivity::class.java.name, multi.component!!.className)
            assertEquals("m1", multi.getStringExtra("roomId"))
            assertEquals(FriendsActivity::class.java.name, open(Intent().putExtra("type", "friend_request")).component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun mirrativOverlayOpensItsLinksAndCloses() {
        val server = startServer()
        try {
            val top = launchTop().get()
            top.loaded()
            top.findViewById<Button>(R.id.mirrativButton).performClick()
            // The wait is on the fragment's view, since the buttons are looked up inside it.
            waitUntil { top.shown<MirrativFragment>()?.view != null }
            val overlay = top.shown<MirrativFragment>()!!.requireView()
            overlay.findViewById<Button>(R.id.mirrativBroadcastButton).performClick()
            val broadcast = nextStarted()
            assertEquals(Intent.ACTION_VIEW, broadcast.action)
            // Both buttons start a VIEW intent whose adjust_deeplink query parameter holds a mirr
            // deeplink: broadcasting here, the app page for watching below.
            assertEquals("mirr:///broadcast/live?app_id=com.ixnevel.quiz", broadcast.data!!.getQueryParameter("adjust_deeplink"))
            overlay.findViewById<Button>(R.id.mirrativWatchButton).performClick()
            assertEquals("mirr:///app/com.ixnevel.quiz", nextStarted().data!!.getQueryParameter("adjust_deeplink"))
            // A tap on the overlay's root view closes it.
            overlay.performClick()
            waitUntil { top.shown<MirrativFragment>() == null }
        } finally {
            server.stop()
        }
    }

    @Test
    fun modePickerStartsTheMatchScreensAndHelp() {
        val server = startServer()
        try {
            val top = launchTop().get()
            top.loaded()
            // Opening the picker is repeated because starting a mode closes it: tap random match,
            // wait for the SelectModeFragment view, return it.
            val picker = {
                top.findViewById<Button>(R.id.randomMatchButton).performClick()
                waitUntil { top.shown<SelectModeFragment>()?.view != null }
                top.shown<SelectModeFragment>()!!.requireView()
            }
            var view = picker()
            // From random match, the friend-mode buttons and the room id field are hidden.
            assertEquals(View.GONE, view.findViewById<View>(R.id.friendModeButtonsView).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.roomIdView).visibility)
            view.findViewById<Button>(R.id.singleHelpButton).performClick()
            val help = nextStarted()
            assertEquals(WebActivity::class.java.name, help.component!!.className)
            // The single-mode help opens WebActivity with the rule page URL in key_url.
            assertEquals("https://quizapp.example/rule/match/single", help.getStringExtra("key_url"))
            view.findViewById<Button>(R.id.singleModeButton).performClick()
            assertEquals(OnlineActivity::class.java.name, nextStarted().component!!.className)
            waitUntil { top.shown<SelectModeFragment>() == null }

            view = picker()
            view.findViewById<Button>(R.id.multiModeButton).performClick()
            val multi = nextStarted()
            assertEquals(MultiGameActivity::class.java.name, multi.component!!.className)
            // The multi mode passes GameMode.MATCH as a serializable extra.
            assertEquals(GameMode.MATCH, multi.getSerializableExtra("gameMode"))
        } finally {
            server.stop()
        }
    }
}
