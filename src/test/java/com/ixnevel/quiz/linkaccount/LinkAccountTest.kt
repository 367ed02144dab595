/*
 * Drives the link-account screen under Robolectric against a test game server that each test
 * starts and stops in a finally block. Each flow goes from the top screen to the menu, then to the
 * link-account screen, then to a provider button. That button's sign-in launch is answered with a
 * token intent, and the link, unlink or import button and its alerts follow. The shared
 * FirebaseAuth instance carries the signed-in user through these steps and is signed out after
 * every test. Results are checked in the screen's views and in the server's linkedAccounts map,
 * which pairs a sign-in uid with a player id.
 */
package com.ixnevel.quiz.linkaccount

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.LoadingFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.menu.alert
import com.ixnevel.quiz.menu.follow
import com.ixnevel.quiz.menu.ok
import com.ixnevel.quiz.menu.openMenu
import com.ixnevel.quiz.menu.tap
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LinkAccountTest {
    /**
     * One shared instance: tests sign in and out on it directly, both to make accounts and to set
     * which user the screen sees as signed in.
     */
    private val auth = FirebaseAuth.getInstance()

    /**
     * Runs after every test so that a user signed in by one test is not seen by the next.
     */
    @After
    fun signOut() = auth.signOut()

    /** Top → menu → "Link account" → LinkAccountActivity, its initial load done. */
    private fun openLinkAccount(top: com.ixnevel.quiz.top.TopActivity): LinkAccountActivity {
        val menu = openMenu(top).get()
        menu.tap("link_account")
        val activity = follow(menu, LinkAccountActivity::class.java).get()
        // The first load waits half a second in real time before it reads the signed-in user.
        var loading = false
        // The flag latches once the LoadingFragment has been seen, and the wait ends only after it
        // has appeared and then gone. Waiting for its absence alone could return before the load
        // had even begun.
        waitUntil {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.fullScreenContainer) is LoadingFragment
            loading = loading || shown
            loading && !shown
        }
        return activity
    }

    /** Taps a provider's button and answers its sign-in screen with [result]. */
    private fun LinkAccountActivity.signIn(button: Int, result: Intent) {
        findViewById<View>(button).performClick()
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil {
            // Each poll advances the main looper by 100 ms so that posted and delayed work, such
            // as the sign-in launch, gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            started = shadowOf(this).nextStartedActivityForResult
            // A start with a request code of zero or less is passed over, so only a launch made
            // for a result is answered.
            started != null && started!!.requestCode > 0
        }
        // Delivers RESULT_OK with the provider's token intent back to the activity, as a
        // successful sign-in screen would.
        shadowOf(this).receiveResult(started!!.intent, Activity.RESULT_OK, result)
    }

    /**
     * The token string selects the sign-in account; the tests reuse one token to come back to the
     * same account.
     */
    private fun google(token: String) = Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token)

    private fun LinkAccountActivity.linked(view: Int) = findViewById<View>(view).visibility == View.VISIBLE

    /** Another device's player, linked to a sign-in account made with [credential]. */
    private fun otherDevicePlayer(server: GameServer, credential: AuthCredential): Int {
        // Signs in only to learn the uid this credential maps to, then signs out so the screen
        // under test does not see that user.
        auth.signInWithCredential(credential)
        val uid = auth.currentUser!!.uid
        auth.signOut()
        // Adds a player, issues its tokens and links the uid to its id, all in one edit of server
        // state; returns the new player's id.
        return server.edit { addPlayer().also { issueTokens(it); linkedAccounts[uid] = it.id }.id }
    }

    @Test
    fun linkAGoogleAccountThenUnlinkIt() {
        val server = startServer()
        try {
            val activity = openLinkAccount(launchTop().get())
            activity.signIn(R.id.googleButton, google("google-a"))
            waitUntil { activity.findViewById<View>(R.id.linkButton)?.isShown == true }
            activity.findViewById<View>(R.id.linkButton).performClick()
            activity.alert(activity.getString(R.string.link_account_completed, "Google")).ok()
            waitUntil { activity.linked(R.id.googleLinkedView) }
            val uid = auth.currentUser!!.uid
            // Player 1 is the player this device holds, as the refused-link test also waits for,
            // so the map holds just the new uid linked to it.
            assertEquals(mapOf(uid to 1), server.edit { linkedAccounts.toMap() })

            // Signing in again with the same token reaches an account that is already linked, so
            // the screen offers unlink instead of link.
            activity.signIn(R.id.googleButton, google("google-a"))
            waitUntil { activity.findViewById<View>(R.id.unlinkButton)?.isShown == true }
            activity.findViewById<View>(R.id.unlinkButton).performClick()
            activity.alert(activity.getString(R.string.unlink_account_confirm)).ok()
            activity.alert(activity.getString(R.string.unlink_account_completed, "Google"))
            waitUntil { !activity.linked(R.id.googleLinkedView) }
            assertEquals(emptyMap<String, Int>(), server.edit { linkedAccounts.toMap() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun importMovesTheLinkedPlayerToThisDevice() {
        val server = startServer()
        try {
            val topController = launchTop()
            val activity = openLinkAccount(topController.get())
            // The other player is made after the screen's first load, so that load sees no
            // signed-in user.
            val other = otherDevicePlayer(server, GoogleAuthProvider.getCredential("google-b", null))
            activity.signIn(R.id.googleButton, google("google-b"))
            waitUntil { activity.findViewById<View>(R.id.importButton)?.isShown == true }
            // Before importing, the screen shows the name of the player the sign-in is linked to.
            assertEquals("Player$other", activity.findViewById<TextView>(R.id.playerNameTextView).text.toString())
            activity.findViewById<View>(R.id.importButton).performClick()
            activity.alert(activity.getString(R.string.import_account_confirm)).ok()
            activity.alert(activity.getString(R.string.import_account_completed)).ok()
            assertTrue(activity.isFinishing)

            // After the import, the device stores the imported player's id, and the server records
            // this device's id on that player.
            assertEquals(other, SharedUtils.integer(activity, "playerId"))
            assertEquals("0123456789abcdef", server.edit { player(other)!!.deviceId })
            // Pausing and resuming top makes it show the imported player's name, which the wait
            // below checks.
            topController.pause().resume()
            waitUntil { topController.get().findViewById<TextView>(R.id.playerNameText).text.toString() == "Player$other" }
        } finally {
            server.stop()
        }
    }

    @Test
    fun linkingASignInThatAnotherPlayerHoldsIsRefused() {
        val server = startServer()
        try {
            val top = launchTop().get()
            waitUntil { SharedUtils.integer(top, "playerId") == 1 }
            auth.signInWithCredential(GoogleAuthProvider.getCredential("google-c", null))
            val mine = auth.currentUser!!.uid
            auth.signOut()
            // Links the Google uid to player 1 and the Facebook uid to another player, then signs
            // back in with Google so the screen opens with Google already linked.
            server.edit { linkedAccounts[mine] = 1 }
            otherDevicePlayer(server, FacebookAuthProvider.getCredential("facebook-d"))
            auth.signInWithCredential(GoogleAuthProvider.getCredential("google-c", null))

            val activity = openLinkAccount(top)
            waitUntil { activity.linked(R.id.googleLinkedView) }
            activity.signIn(R.id.facebookButton, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "facebook-d"))
            waitUntil { activity.findViewById<View>(R.id.linkButton)?.isShown == true }
            activity.findViewById<View>(R.id.linkButton).performClick()
            // The Facebook sign-in already belongs to another player, so linking is refused with
            // the in-use alert.
            activity.alert(activity.getString(R.string.link_account_error_in_use)).ok()
            // After the refusal the screen closes, nobody is signed in, and player 1 still has
            // only its Google link.
            assertTrue(activity.isFinishing)
            assertNull(auth.currentUser)
            assertEquals(mapOf(mine to 1), server.edit { linkedAccounts.filterValues { it == 1 } })
        } finally {
            server.stop()
        }
    }
}
