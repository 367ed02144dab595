/*
 * Drives one start-up for inspection. useServer writes the server setting before launchTop, so the
 * app reads it on launch. waitUntil then polls the main looper until a shown text starts with
 * Player. Finally the visible texts are printed and the window is drawn to a PNG.
 */
package com.ixnevel.quiz

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Robolectric starts App, then the launcher TopActivity, against the game server given
 * by -Dserver (default http://localhost:8080/), prints the texts the screen shows and saves
 * target/start.png. Run: mvn -q test -Dtest=StartApp -Dserver=http://localhost:8080/
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        useServer(System.getProperty("server") ?: "http://localhost:8080/")
        val activity = launchTop().get()
        val root = activity.window.decorView
        try {
            // A timeout is reported rather than thrown, so the texts and screenshot still come out
            // for a screen that never signed in.
            waitUntil(20000) { texts(root).any { it.startsWith("Player") } }
        } catch (e: IllegalStateException) {
            println("(no player shown yet)")
        }
        texts(root).forEach { println(it) }
        // The decor view is measured and laid out at exactly 1080 by 1920, the bitmap's size, so
        // draw paints a full frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree; the rest is walked depth first in child order.
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
