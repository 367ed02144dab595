/*
 * Robolectric tests of the top screen's first start, resume, network error and progress dialog
 * handling against a stub game server. Each test starts its own server, stops it in finally,
 * launches the top through launchTop, and polls with waitUntil until the expected text appears.
 * The last test checks that a progress dialog dismissed early never stays, both while its show is
 * still pending and while the activity is stopped.
 */
package com.ixnevel.quiz.top

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopActivityTest {
    private fun TopActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun firstStartRegistersThePlayerAndShowsThem() {
        val server = startServer()
        try {
            val activity = launchTop().get()
            waitUntil { activity.text(R.id.playerNameText) == "Player1" }
            // After the first start, the registered id 1 is stored under "playerId" and the server
            // has seen the add request.
            assertEquals(1, SharedUtils.integer(activity, "playerId"))
            assertTrue("POST /quiz/player/add/" in server.calls)
        } finally {
            server.stop()
        }
    }

    @Test
    fun resumeShowsWhatChangedOnTheServer() {
        val server = startServer()
        try {
            val controller = launchTop()
            val activity = controller.get()
            waitUntil { activity.text(R.id.playerNameText) == "Player1" }
            // The diamonds change only after the first load, so "1,234" can appear only through
            // the reload that pause and resume trigger.
            server.setDiamonds(1, 1234)
            controller.pause().resume()
            waitUntil { activity.text(R.id.diamondNumText) == "1,234" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun networkErrorDialogRetriesOnceTheServerAnswers() {
        // Starting and then stopping a server leaves a port nothing answers on, so the first
        // launch fails and shows the network error alert.
        val down = startServer()
        val port = down.port
        down.stop()
        val activity = launchTop().get()
        val errorDialog = { activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().firstOrNull() }
        waitUntil { errorDialog() != null }
        // A new server on the same port lets the retry from the alert's OK button succeed.
        val server = startServer(port)
        try {
            val dialog = errorDialog()!!.dialog as AlertDialog
            assertEquals(activity.getString(R.string.network_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { activity.text(R.id.playerNameText) == "Player1" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun progressDialogDismissedBeforeItIsAddedNeverStays() {
        val server = startServer()
        try {
            val controller = launchTop()
            val activity = controller.get()
            waitUntil { activity.text(R.id.playerNameText) == "Player1" }
            val top = activity.supportFragmentManager.findFragmentById(R.id.topContainer)!!
            // Each check idles the main looper first, so any pending show transaction has run
            // before the fragments are listed.
            val progress = { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.fragments.filterIsInstance<ProgressDialogFragment>() }
            // A quick result: the show's commit is still pending.
            top.showProgressDialog(R.string.loading)
            // The dismissal comes before the show's commit has run, and the dialog must still
            // never be added.
            top.dismissProgressDialog()
            assertEquals(emptyList<ProgressDialogFragment>(), progress())
            // In the background: the show waits for STARTED.
            controller.pause().stop()
            top.showProgressDialog(R.string.loading)
            top.dismissProgressDialog()
            // Returning to started and resumed lets a deferred show run, and the check after it
            // shows that the earlier dismissal still holds.
            controller.start().resume()
            assertEquals(emptyList<ProgressDialogFragment>(), progress())
        } finally {
            server.stop()
        }
    }
}
