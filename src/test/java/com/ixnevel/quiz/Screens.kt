package com.ixnevel.quiz

import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.ixnevel.quiz.top.TopActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

/** Points the app at [server] through its one setting, as the start does. */
fun useServer(server: String) {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putString("serverUrl", server).commit()
}

/**
 * Starts the app as a device does: it has an ANDROID_ID and the manifest's content providers
 * (Robolectric gives neither by itself), then the launcher TopActivity.
 */
fun launchTop(): ActivityController<TopActivity> {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.ixnevel.quiz.com.squareup.picasso")
    return Robolectric.buildActivity(TopActivity::class.java).setup()
}

fun startServer(port: Int = 0): GameServer = GameServer(port).start().also { useServer(it.url) }

/** Runs the main looper until [done] holds: the HTTP answers arrive on other threads. */
fun waitUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
