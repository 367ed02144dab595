/*
 * Tests how MyFirebaseMessagingService registers its token and handles incoming messages. The push
 * helper builds a RemoteMessage with the title "Quiz", a body naming the type, and the channel id
 * read from the given NotificationChannel's string resource. When the process is marked as cached,
 * a message is posted as a system notification, and its tap intent is given to TopActivity to
 * check the PushNotification parsed from its extras. Without that marking, messages are broadcast
 * and counted in BadgeModel, and nothing is posted.
 */
package com.ixnevel.quiz.common

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.os.Process
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.model.BadgeModel
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.PushNotification
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * With no channel, the notification's channel id is null.
     */
    private fun push(data: Map<String, String>, channel: NotificationChannel? = null) =
        RemoteMessage(data, RemoteMessage.Notification("Quiz", "${data["type"]} came", channel?.let { app.getString(it.channelId) }))

    @Test
    fun aPushInTheBackgroundShowsOnItsChannelAndItsTapOpensTopWithItsType() {
        val server = startServer()
        try {
            val top = launchTop()
            val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
            // A new token reaches the stand-in and the information topic is subscribed.
            service.onNewToken("new")
            // Reads player 1's fbToken through server.edit on each poll. The wait ends once the
            // server holds the token FirebaseMessaging reports, which shows the service forwarded
            // it.
            waitUntil { server.edit { player(1)?.fbToken } == FirebaseMessaging.getInstance().token.result }
            assertTrue("information" in FirebaseMessaging.getInstance().subscribedTopics)

            // Stopping the top screen and marking this process IMPORTANCE_CACHED is what separates
            // this test's background path from the foreground path tested below.
            top.pause().stop()
            shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(RunningAppProcessInfo().apply {
                pid = Process.myPid(); importance = RunningAppProcessInfo.IMPORTANCE_CACHED
            }))
            service.deliver(push(mapOf("type" to "game", "room_id" to "42"), NotificationChannel.FRIEND_GAME))

            // single() also checks that exactly one notification was posted for the one push.
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals(app.getString(R.string.channel_id_friend_game), posted.channelId)
            // savedIntent is the intent the notification's content PendingIntent would start on
            // tap. Building TopActivity with it checks that the type and room id survive the trip.
            val tap = shadowOf(posted.contentIntent).savedIntent
            val opened = Robolectric.buildActivity(TopActivity::class.java, tap).setup().get()
            val type = PushNotification.from(opened.intent.extras)
            assertEquals(PushNotification.GAME, type)
            assertEquals("42", type!!.roomId)
        } finally {
            server.stop()
        }
    }

    @Test
    fun eachTypeInTheForegroundBroadcastsAndCountsItsBadges() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // Each of the six types is sent once with the same room and player ids, so every count
        // below comes from one push per type.
        listOf("friend", "friend_request", "message", "game", "multi_game", "follow").forEach { type ->
            service.deliver(push(mapOf("type" to type, "room_id" to "7", "player_id" to "3")))
        }
        // A data-only message changes nothing.
        service.deliver(RemoteMessage(mapOf("type" to "friend")))

        // From six typed pushes, the friend badge reaches 3, the request badge 1 and the
        // notification badge 5. The data-only message adds to none of them.
        val badges = BadgeModel(app)
        assertEquals(3, badges.friendBadge)
        assertEquals(1, badges.friendRequestBadge)
        assertEquals(5, badges.notificationBadge)
        // Every typed push sends one "notification" broadcast, six in total. Only four also send a
        // narrower action, and "message" appears twice.
        val actions = shadowOf(app).broadcastIntents.map { it.action }
        assertEquals(6, actions.count { it == "notification" })
        assertEquals(listOf("friend", "friendRequest", "message", "message"), actions.filter { it in setOf("friend", "friendRequest", "message") })
        // Without a process marked as cached, nothing reaches the system notification list.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
