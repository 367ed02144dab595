package com.ixnevel.quiz

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.ixnevel.quiz.top.TopActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import io.socket.engineio.client.Transport
import java.io.File
import java.time.Duration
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

/** Like waitUntil, but the main looper's clock follows real time, so delayed posts (the games' timers) run too. */
fun playUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    var last = System.currentTimeMillis()
    while (true) {
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
        if (done()) return
        check(now < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * Another player's socket.io client on the stand-in's [namespace] ("/single" or "/multi"), signed in as
 * a new stand-in player, as the app's socket managers connect; the test plays that player with it.
 */
fun otherPlayerSocket(server: GameServer, namespace: String, query: String, name: String = "Rival"): Pair<Int, Socket> {
    val (id, token) = server.edit { addPlayer().let { it.name = name; it.id to issueTokens(it).first } }
    val socket = IO.socket("${server.url.trimEnd('/')}$namespace", IO.Options().apply {
        forceNew = true
        multiplex = false
        reconnection = false
        transports = arrayOf("websocket")
        this.query = query
    })
    socket.io().on(Manager.EVENT_TRANSPORT) { args ->
        (args[0] as Transport).on(Transport.EVENT_REQUEST_HEADERS) { h ->
            @Suppress("UNCHECKED_CAST")
            (h[0] as MutableMap<String, List<String>>)["Authorization"] = listOf("Bearer $token")
        }
    }
    return id to socket
}

/** Lets Twitter's composer take shared pictures on the test device, as the share buttons ask for it. */
fun installTwitter(activity: Activity) {
    val composer = ComponentName("com.twitter.android", "com.twitter.composer.ComposerActivity")
    shadowOf(activity.packageManager).addActivityIfNotPresent(composer)
    shadowOf(activity.packageManager).addIntentFilterForActivity(composer, IntentFilter(Intent.ACTION_SEND, "image/png").apply { addCategory(Intent.CATEGORY_DEFAULT) })
}

/** The picture [activity] handed on in its last share (its cached image file). */
fun sharedPicture(activity: Activity): Bitmap {
    val shared = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_SEND }
    return BitmapFactory.decodeFile(File(activity.cacheDir, "images/" + shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment).path)
}
