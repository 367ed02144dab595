/*
 * Robolectric tests for three behaviours: the top screen's player values reach FirebaseAnalytics
 * user properties, the share target the user picks is logged as a "share" event, and the review
 * prompt comes due after twelve points. The first two tests start a local server with startServer
 * and stop it in finally, so a failing assertion still shuts it down. The recorded analytics are
 * cleared before every test.
 */
package com.ixnevel.quiz.common

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.ImageButton
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.menu.MenuActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.ReviewUtils
import com.ixnevel.quiz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnalyticsShareReviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val analytics = FirebaseAnalytics.getInstance()

    /**
     * Clearing here matters because later assertions compare whole maps or call single(), and any
     * records left from another test would make those fail.
     */
    @Before
    fun forget() = analytics.clearRecorded()

    @Test
    fun theTopsPlayerBecomesTheUserProperties() {
        val server = startServer()
        try {
            val top = launchTop()
            waitUntil { top.get().findViewById<TextView>(R.id.playerNameText).text.toString() == "Player1" }
            // Player 1 is changed only after the name shows, so the first load is over. Pausing
            // and resuming then makes the top screen fetch again.
            server.edit { player(1)!!.apply { level = 7; rating = 1500; ratingMulti = 1600 } }
            top.pause().resume()
            // Waiting on level "7" means the refreshed values have arrived before the whole map is
            // compared. All values are recorded as strings.
            waitUntil { analytics.userProperties["level"] == "7" }
            assertEquals(mapOf("level" to "7", "rating" to "1500", "rating_multi" to "1600"), analytics.userProperties)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theChosenShareTargetIsRecorded() {
        val target = ComponentName("com.example.chat", "com.example.chat.ShareActivity")
        // Registers a chat activity that handles ACTION_SEND for text/plain, so the share chooser
        // has a known target whose class name can be checked.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(target)
            addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        val server = startServer()
        try {
            val top = launchTop().get()
            top.findViewById<ImageButton>(R.id.menuButton).performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
            val fragment = menu.supportFragmentManager.findFragmentById(R.id.menuContainer) as PreferenceFragmentCompat
            fragment.findPreference<Preference>("share_with_friend")!!.performClick()
            val chooser = shadowOf(menu).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(target.className, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.component!!.className)

            // The system's share sheet reports the chosen app through the chooser's callback.
            val callback = PendingIntent.getBroadcast(app, 0, Intent(app, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE)
            // FLAG_NO_CREATE returns the callback only if the app already created that broadcast
            // PendingIntent, so this lookup depends on the share having been started. Sending it
            // with EXTRA_CHOSEN_COMPONENT plays the part of the share sheet reporting the pick.
            callback.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, target))
            waitUntil { analytics.loggedEvents.any { it.name == "share" } }
            // content_type is the component's short flattened form: the package, then the class
            // with the shared package prefix cut to a dot. item_id is the preference key that
            // started the share.
            assertEquals(mapOf("content_type" to "com.example.chat/.ShareActivity", "item_id" to "share_with_friend"),
                analytics.loggedEvents.single { it.name == "share" }.params)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theReviewPromptIsDueAtTwelvePointsOnce() {
        // Eleven points are not enough. The twelfth makes reviewEnabled true, and the next call is
        // false again, so the due state is reported only once.
        repeat(11) { ReviewUtils.addPoint(app) }
        assertFalse(ReviewUtils.reviewEnabled(app))
        ReviewUtils.addPoint(app)
        assertTrue(ReviewUtils.reviewEnabled(app))
        assertFalse(ReviewUtils.reviewEnabled(app))
    }
}
