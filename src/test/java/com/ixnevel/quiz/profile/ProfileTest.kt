/*
 * Robolectric tests of profile editing against a stub game server. The profile activity is opened
 * from the top screen and driven through the image pick and crop requests, with results fed back
 * by shadowOf. Saving is then checked on the server through server.edit and server.calls. The top
 * is kept as an ActivityController so a test can pause and resume it and see the new name.
 */
package com.ixnevel.quiz.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.menu.follow
import com.ixnevel.quiz.player.answer
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.waitUntil
import com.makeramen.roundedimageview.RoundedDrawable
import com.makeramen.roundedimageview.RoundedImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.server.GameServer
import stubs.server.cards
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest {
    private lateinit var server: GameServer
    private lateinit var top: ActivityController<TopActivity>

    @Before fun start() {
        server = startServer()
        top = launchTop()
        waitUntil { top.get().findViewById<TextView>(R.id.playerNameText).text == "Player1" }
    }

    @After fun stop() = server.stop()

    private fun openProfile(): ProfileActivity {
        top.get().findViewById<View>(R.id.profileButton).performClick()
        // follow turns the intent the click started into the launched ProfileActivity.
        return follow(top.get(), ProfileActivity::class.java).get()
    }

    private fun ProfileActivity.save(name: String) {
        findViewById<EditText>(R.id.profileNameEditText).setText(name)
        findViewById<View>(R.id.saveButton).performClick()
        // Idling runs the save's posted work, such as sending the update and showing its alert.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun png(file: File, width: Int, height: Int) = file.outputStream().use {
        // This writes a blank ARGB PNG of the given size at quality 100, and use closes the stream
        // afterwards.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    @Test
    fun editNameAndCroppedImageAndTheTopShowsTheName() {
        val profile = openProfile()
        profile.findViewById<EditText>(R.id.descriptionEditText).setText("Rivers and maps")
        val image = profile.findViewById<RoundedImageView>(R.id.profileImage)
        image.performClick()
        // The image click starts a content pick for a result, which the test answers with a 300 by
        // 200 file.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picked = File(profile.cacheDir, "picked.png").also { png(it, 300, 200) }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The system's crop screen writes the square image to the destination it was given.
        val crop = shadowOf(profile).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // The crop request carries its output Uri in EXTRA_OUTPUT. The test writes a 200 by 200
        // PNG at that path and returns the same Uri.
        @Suppress("DEPRECATION") val destination = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        png(File(destination.path!!), 200, 200)
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination))
        // Picasso hands the decoded image on after a delay: let the clock run.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); (image.drawable as? RoundedDrawable)?.sourceBitmap?.width == 192 }

        profile.save("Mio")
        // The save is confirmed by the update alert before the server state is read.
        profile.answer(R.string.update_profile_message)
        val me = server.edit { player(1)!! }
        assertEquals(listOf("Mio", "Rivers and maps"), listOf(me.name, me.description))
        // Exactly one upload exists, stored under a key built from the image name now saved for
        // player 1.
        assertEquals(setOf("quiz/player/${me.image}"), server.edit { cards.uploads.keys.toSet() })

        // Pausing and resuming the top makes it show the new name.
        top.pause().resume()
        assertEquals("Mio", top.get().findViewById<TextView>(R.id.playerNameText).text.toString())
    }

    @Test
    fun anEmptyNameIsNotSentAndATooLongOneIsRefused() {
        val profile = openProfile()
        // This counts the update requests the server has received so far.
        val updates = { server.calls.count { it == "POST /quiz/player/update/" } }
        val before = updates()
        profile.save("   ")
        profile.save("A name far too long")
        profile.answer(R.string.invalid_player_name)
        // Across both saves exactly one update request reaches the server, and the stored name
        // stays "Player1".
        assertEquals(before + 1, updates())
        assertEquals("Player1", server.edit { player(1)!!.name })
    }
}
