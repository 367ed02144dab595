/*
 * Tests the menu screen under Robolectric against a test game server. The first test covers
 * clearing the cache, sharing, opening the user policy and the version shown. The second covers
 * the settings screen. Each test opens the menu from the top screen, then taps preferences by key
 * and answers alerts through the helpers in MenuScreens. The settings test reads the server's
 * stored config and the messaging topics to see that pausing the menu saves the changed settings.
 */
package com.ixnevel.quiz.menu

import android.content.Intent
import android.webkit.WebView
import androidx.preference.PreferenceFragmentCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.ProgressDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.waitUntil
import com.ixnevel.quiz.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun menuClearsCacheSharesShowsPolicyAndVersion() {
        val server = startServer()
        try {
            val menu = openMenu(launchTop().get()).get()
            // A file written into the cache directory shows whether clearing really deletes cached
            // files.
            val cached = File(menu.cacheDir, "picture.png").apply { writeText("x") }
            menu.tap("clear_cache")
            menu.alert(menu.getString(R.string.clear_cache_confirm)).ok()
            menu.alert(menu.getString(R.string.clear_cache_completed))
            assertFalse(cached.exists())

            menu.tap("share_with_friend")
            val share = shadowOf(menu).nextStartedActivity
            // Sharing starts a chooser that wraps the share intent, whose text ends with the app
            // link.
            assertEquals(Intent.ACTION_CHOOSER, share.action)
            assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://quiz.example/link/app"))

            menu.tap("user_policy")
            val web = follow(menu, WebActivity::class.java).get()
            // The policy preference opens WebActivity, whose WebView loads the user policy page.
            assertEquals("https://quiz.example/policy/user", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

            val screen = menu.supportFragmentManager.findFragmentById(R.id.menuContainer) as PreferenceFragmentCompat
            assertEquals("2.7.8", screen.findPreference<androidx.preference.Preference>("version")!!.title)
        } finally {
            server.stop()
        }
    }

    @Test
    fun settingsAreLoadedAndSavedToTheServerAndSoundFollows() {
        val server = startServer()
        try {
            val controller = openMenu(launchTop().get())
            val menu = controller.get()
            menu.tap("setting")
            assertTrue(menu.supportFragmentManager.findFragmentById(R.id.menuContainer) is SettingFragment)
            // Waits for the config request and for its progress dialog to close, so the taps below
            // act on loaded values.
            waitUntil { "GET /quiz/player/config/" in server.calls && menu.supportFragmentManager.fragments.none { it is ProgressDialogFragment } }
            menu.tap("bgmEnabled")
            menu.tap("receiveStamp")
            menu.tap("subscribeInformation")
            // Turning BGM off takes effect in SoundManager at once, before any save.
            assertFalse(SoundManager.bgmEnabled)

            controller.pause()
            waitUntil { "POST /quiz/player/config/update/" in server.calls }
            val config = server.edit { playerConfigs[1]!!.toMap() }
            // The taps saved BGM volume, receive stamp and information notices as 0, while the
            // untouched SE volume and friend notices are saved as 100 and 1.
            assertEquals(0, config["bgm_volume"])
            assertEquals(100, config["se_volume"])
            assertEquals(0, config["receive_stamp"])
            assertEquals(0, config["information_push_notification"])
            assertEquals(1, config["friend_push_notification"])
            // Turning information notices off also drops the information topic subscription.
            assertFalse("information" in FirebaseMessaging.getInstance().subscribedTopics)
        } finally {
            server.stop()
        }
    }
}
