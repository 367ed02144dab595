/*
 * Checks which gate screen the top screen opens after a reload whose test-server answer sets
 * maintenance, a renewal, a forced update or a ban, and that an announcement shows only when no
 * gate applies. Each test starts the server, launches the top and waits for "Player1" so the first
 * load is over. It then edits the server state and pauses and resumes the controller to load
 * again. Finally it reads the screen that load started from Robolectric's queue of started
 * intents. The server is stopped in finally, even when an assertion fails.
 */
package com.ixnevel.quiz.top

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.ban.BanActivity
import com.ixnevel.quiz.information.InformationDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.maintenance.MaintenanceActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.update.RenewalActivity
import com.ixnevel.quiz.update.UpdateActivity
import com.ixnevel.quiz.waitUntil
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The gate screens the top load or a maintenance answer leads to. */
@RunWith(RobolectricTestRunner::class)
class TopGatesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so also keeps it the moment
     * it appears; a second read would give the following intent or null.
     */
    private fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * True while any fragment in the top's fragment manager is an InformationDialogFragment.
     */
    private fun dialogShown(top: TopActivity) =
        top.supportFragmentManager.fragments.any { it is InformationDialogFragment }

    @Test
    fun maintenanceAndRenewalAnswersOpenTheirScreens() {
        val server = startServer()
        try {
            val controller = launchTop()
            waitUntil { controller.get().findViewById<TextView>(R.id.playerNameText).text == "Player1" }
            server.edit { startMaintenance("Back at noon", Date()) }
            controller.pause().resume()
            val maintenance = nextStarted()
            assertEquals(MaintenanceActivity::class.java.name, maintenance.component!!.className)
            // The screen is built from the started intent, so the message it shows can only come
            // from what that intent carries.
            val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, maintenance).setup().get()
            assertEquals("Back at noon", screen.findViewById<TextView>(R.id.maintenanceTextView).text.toString())
            screen.findViewById<Button>(R.id.backButton).performClick()
            assertEquals(TopActivity::class.java.name, nextStarted().component!!.className)

            // renewal = 1 turns the same maintenance answer into the RenewalActivity gate.
            server.edit { startMaintenance("New version", Date(), renewal = 1) }
            controller.pause().resume()
            val renewal = nextStarted()
            assertEquals(RenewalActivity::class.java.name, renewal.component!!.className)
            val renewalScreen = Robolectric.buildActivity(RenewalActivity::class.java, renewal).setup().get()
            assertEquals("New version", renewalScreen.findViewById<TextView>(R.id.renewalTextView).text.toString())
            renewalScreen.findViewById<Button>(R.id.updateButton).performClick()
            // The update button opens the Play store's market URI for this app's package.
            assertEquals("market://details?id=com.ixnevel.quiz", nextStarted().dataString)
        } finally {
            server.stop()
        }
    }

    @Test
    fun updateComesBeforeBanAndBanBeforeTheAnnouncement() {
        val server = startServer()
        try {
            val controller = launchTop()
            val top = controller.get()
            waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
            // All three conditions are set at once, and only UpdateActivity is expected, so the
            // update gate is checked ahead of the ban and the announcement.
            server.edit { minVersionAndroid = "2.8.0"; player(1)!!.isBanned = true; addInformation("One") }
            controller.pause().resume()
            val update = nextStarted()
            assertEquals(UpdateActivity::class.java.name, update.component!!.className)
            val screen = Robolectric.buildActivity(UpdateActivity::class.java, update).setup().get()
            screen.findViewById<Button>(R.id.updateButton).performClick()
            assertEquals("market://details?id=com.ixnevel.quiz", nextStarted().dataString)

            // Lowering the minimum version clears the update gate while the ban stays, so the ban
            // screen opens and the new announcement must not show.
            server.edit { minVersionAndroid = "2.7.8"; addInformation("Two") }
            controller.pause().resume()
            assertEquals(BanActivity::class.java.name, nextStarted().component!!.className)
            assertEquals(false, dialogShown(top))

            server.edit { player(1)!!.isBanned = false; addInformation("Three") }
            controller.pause().resume()
            waitUntil { dialogShown(top) }
            // Running the main looper's queued work before the check shows the announcement
            // started no screen, even later.
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(app).nextStartedActivity)
        } finally {
            server.stop()
        }
    }
}
