/*
 * Exercises the top screen's notification features under Robolectric against a stub server that
 * each test starts and then stops in finally. Each test launches the top activity and waits for
 * the player name, then changes server state and makes the screen reload with pause and resume,
 * opens the notification pop-up, or delivers a push. openPopup polls the fragment manager until
 * the pop-up's list shows the expected rows, clickRow fires a row's item click, and
 * openAnnouncement chains both to reach an announcement's detail. Assertions read the server
 * through server.edit, shared preferences through SharedUtils, and started intents through
 * Robolectric shadows.
 */
package com.ixnevel.quiz.notification

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.MyFirebaseMessagingService
import com.ixnevel.quiz.friend.FriendsActivity
import com.ixnevel.quiz.information.InformationActivity
import com.ixnevel.quiz.information.InformationFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.player.PlayerDialogFragment
import com.ixnevel.quiz.player.shown
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.NotificationState
import stubs.server.addNotification
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    /**
     * Returns the TextView's text as a String, so assertEquals compares plain strings and not
     * CharSequence objects.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Returns an empty string whenever the badge view is not VISIBLE, so "" means no badge even if
     * the hidden view still holds old text.
     */
    private fun TopActivity.badge() = findViewById<TextView>(R.id.notificationBadgeTextView).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    /**
     * Returns the controller, not the activity, so tests can pause and resume it; waiting for
     * "Player1" makes sure the first load from the stub server has landed before the test changes
     * anything.
     */
    private fun started() = launchTop().also { c -> waitUntil { c.get().findViewById<TextView>(R.id.playerNameText).text == "Player1" } }

    /** Taps the top's notification button and waits for the pop-up's list to load. */
    private fun openPopup(top: TopActivity, rows: Int): NotificationDialogFragment {
        // The pop-up is a fragment that appears asynchronously after the click, so it is found by
        // polling and not taken from the click.
        top.findViewById<Button>(R.id.notificationButton).performClick()
        lateinit var popup: NotificationDialogFragment
        // popup is assigned inside the condition. If no fragment exists yet, the null count fails
        // the == test and && short-circuits, so popup.requireView() never reads the lateinit field
        // before it is set. For rows = 1 the wait needs a count of 1 and a GONE empty view; for
        // rows = 0 it needs a count of 0 and a VISIBLE one.
        waitUntil {
            top.supportFragmentManager.fragments.filterIsInstance<NotificationDialogFragment>().firstOrNull()?.also { popup = it }
                ?.view?.findViewById<ListView>(R.id.listView)?.adapter?.count == rows && popup.requireView().findViewById<View>(R.id.emptyView).visibility == (if (rows == 0) View.VISIBLE else View.GONE)
        }
        return popup
    }

    /**
     * The row view comes straight from the adapter and its position doubles as the id, so the
     * list's click listener runs without the row being laid out on screen.
     */
    private fun ListView.clickRow(position: Int) = performItemClick(adapter.getView(position, null, this), position, position.toLong())

    @Test
    fun popupListsWhatHappenedClearsTheBadgeAndLeadsToTheRowsScreen() {
        val server = startServer()
        try {
            val controller = started()
            val top = controller.get()
            // Player 2 is created on the server and sends player 1 a friend-request notification
            // that the app has not fetched yet.
            server.edit { player(1)!!.addNotification(1, "Player2 asks to be your friend", addPlayer()) }
            // The test uses the pause and resume cycle to get the top to fetch again before it
            // polls the badge.
            controller.pause().resume()
            waitUntil { top.badge() == "1" }

            val list = openPopup(top, 1).requireView().findViewById<ListView>(R.id.listView)
            assertEquals("Player2 asks to be your friend", list.adapter.getView(0, null, list).text(R.id.messageTextView))
            // Opening the pop-up hides the badge and stores lastNotifiedDate in shared
            // preferences, which the next assertion checks.
            waitUntil { top.badge() == "" }
            assertNotNull(SharedUtils.date(top, "lastNotifiedDate"))
            list.clickRow(0)
            // Robolectric records started activities rather than launching them, so the test reads
            // the tapped row's target from the shadow.
            assertEquals(FriendsActivity::class.java.name, shadowOf(top).nextStartedActivity.component!!.className)

            // Only what is newer than the last look counts.
            server.edit { player(1)!!.notifications.add(NotificationState(2, "Player2 is your friend", 2, null, null, Date(System.currentTimeMillis() + 2000))) }
            // The new notification is dated two seconds ahead of now, so it is later than the
            // stored lastNotifiedDate and the badge count goes back to 1.
            controller.pause().resume()
            waitUntil { top.badge() == "1" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun followByAnotherPlayerShowsInThePopupAndItsTapOpensTheirCard() {
        val server = startServer()
        try {
            val top = started().get()
            // Rin follows player 1 from her own device: the follow route, with her token.
            val token = server.edit { addPlayer().let { it.name = "Rin"; issueTokens(it).first } }
            (URL("${server.url}quiz/follower/update/").openConnection() as HttpURLConnection).run {
                // A raw form POST with Rin's bearer token plays her own device, so the follow
                // notification reaches player 1 without the app taking part.
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Authorization", "Bearer $token")
                outputStream.use { it.write("followee_id=1".toByteArray()) }
                // A 200 here shows the server accepted the follow before the pop-up is opened.
                assertEquals(200, responseCode)
            }
            val list = openPopup(top, 1).requireView().findViewById<ListView>(R.id.listView)
            assertEquals("Rin follows you", list.adapter.getView(0, null, list).text(R.id.messageTextView))
            // A follow row opens the follower's player card and not another activity; the card's
            // name loads later, hence the wait on it.
            list.clickRow(0)
            val card = top.shown<PlayerDialogFragment>()
            waitUntil { card.requireView().text(R.id.playerNameTextView) == "Rin" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun emptyPopupShowsItsEmptyView() {
        val server = startServer()
        try {
            // With rows = 0, openPopup waits for an empty adapter and a VISIBLE empty view.
            openPopup(started().get(), 0)
            // server.calls records request lines, which shows the empty view followed a real fetch
            // of the list.
            assertTrue("GET /quiz/notification/" in server.calls)
        } finally {
            server.stop()
        }
    }

    /** Opens InformationActivity from the pop-up's announcement row, then the announcement. */
    private fun openAnnouncement(top: TopActivity): InformationFragment {
        openPopup(top, 1).requireView().findViewById<ListView>(R.id.listView).clickRow(0)
        // nextStartedActivity consumes the recorded intent, which is then used to build
        // InformationActivity by hand.
        val intent = shadowOf(top).nextStartedActivity
        val activity = Robolectric.buildActivity(InformationActivity::class.java, intent).setup().get()
        lateinit var list: ListView
        // The list loads asynchronously; exactly one announcement is expected because each caller
        // adds only one.
        waitUntil { activity.findViewById<ListView>(R.id.listView)?.also { list = it }?.adapter?.count == 1 }
        list.clickRow(0)
        lateinit var detail: InformationFragment
        // The detail fragment counts as ready only once its view exists, so callers can call
        // requireView on it.
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<InformationFragment>().firstOrNull()?.also { detail = it }?.view != null }
        return detail
    }

    @Test
    fun announcementFromThePopupGrantsItsDiamonds() {
        val server = startServer()
        try {
            val top = started().get()
            // The test expects this announcement's detail to offer a get-point button worth 100
            // diamonds.
            server.edit { addInformation("A gift for you", actionType = 1, point = 100, popup = false) }
            val detail = openAnnouncement(top).requireView()
            assertEquals("A gift for you", detail.text(R.id.messageTextView))
            detail.findViewById<Button>(R.id.getPointButton).performClick()
            // The reward lands in three places, checked in turn: the diamonds preference, the
            // server's diamondNum, and the top's diamond text.
            waitUntil { SharedUtils.integer(top, "diamonds") == 100 }
            assertEquals(100, server.edit { player(1)!!.diamondNum })
            // After a successful claim the button is no longer shown.
            assertTrue(!detail.findViewById<View>(R.id.getPointButton).isShown)
            waitUntil { top.findViewById<TextView>(R.id.diamondNumText).text == "100" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun announcementRewardClaimedTwiceIsGrantedOnce() {
        val server = startServer()
        try {
            val top = started().get()
            server.edit { addInformation("A gift for you", actionType = 1, point = 100, popup = false) }
            val button = openAnnouncement(top).requireView().findViewById<Button>(R.id.getPointButton)
            // Two quick taps send the claim twice.
            button.performClick()
            button.performClick()
            // Waiting for both POSTs shows the second tap did reach the server, so the total of
            // 100 below comes from the server granting only one claim.
            waitUntil { server.calls.count { it == "POST /quiz/information/action/add/" } == 2 }
            // Idling the main looper for a second lets both responses be handled before the totals
            // are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(100, server.edit { player(1)!!.diamondNum })
            assertEquals(100, SharedUtils.integer(top, "diamonds"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun pushShowsABannerAndRaisesTheTopBadge() {
        val server = startServer()
        try {
            val top = started().get()
            // The push carries a data payload and a notification body; the body is the text the
            // banner is expected to show.
            val push = RemoteMessage(mapOf("type" to "follow", "player_id" to "2"), RemoteMessage.Notification(null, "Player2 follows you"))
            // The messaging service is built by Robolectric and fed the message directly, with no
            // real push delivery.
            Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
            // 800 ms of main-looper time lets the service's posted work reach the top screen
            // before the banner is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            val banner = top.findViewById<View>(R.id.notificationView)
            assertEquals(View.VISIBLE, banner.visibility)
            assertEquals("Player2 follows you", top.findViewById<TextView>(R.id.notificationTextView).text.toString())
            // The badge reads 1 right after the push.
            assertEquals("1", top.badge())
        } finally {
            server.stop()
        }
    }
}
