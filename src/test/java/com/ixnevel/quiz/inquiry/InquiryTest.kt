/*
 * Tests the inquiry screen, reached through the menu helpers from the menu package. Sending shows
 * a confirmation alert, then posts the text and shows an acknowledgement, and the server's
 * inquiries list records each post as a pair. The second test checks that blank text raises no
 * alert, and that after a network error the retry alert resends the same text.
 */
package com.ixnevel.quiz.inquiry

import android.widget.EditText
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.menu.alert
import com.ixnevel.quiz.menu.follow
import com.ixnevel.quiz.menu.ok
import com.ixnevel.quiz.menu.openMenu
import com.ixnevel.quiz.menu.tap
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.useServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GameServer

@RunWith(RobolectricTestRunner::class)
class InquiryTest {
    private fun openInquiry(): InquiryActivity {
        val menu = openMenu(launchTop().get()).get()
        menu.tap("inquiry")
        return follow(menu, InquiryActivity::class.java).get()
    }

    private fun InquiryActivity.send(text: String) {
        findViewById<EditText>(R.id.inquiryEditText).setText(text)
        findViewById<android.view.View>(R.id.sendButton).performClick()
    }

    @Test
    fun sentInquiryReachesTheServer() {
        val server = startServer()
        try {
            val activity = openInquiry()
            // The surrounding spaces are trimmed before posting, so the server stores the bare
            // sentence.
            activity.send("  The quiz about rivers has a wrong answer.  ")
            activity.alert(activity.getString(R.string.post_inquiry_message)).ok()
            activity.alert(activity.getString(R.string.posted_inquiry_message))
            // Each stored inquiry pairs 1 with the posted text.
            assertEquals(listOf(1 to "The quiz about rivers has a wrong answer."), server.edit { inquiries.toList() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun emptyInquiryIsNotSentAndANetworkErrorRetriesTheSameText() {
        val server = startServer()
        try {
            val activity = openInquiry()
            activity.send("   ")
            // Whitespace-only text raises no alert at all, not even the confirmation.
            assertTrue(activity.supportFragmentManager.fragments.none { it is AlertDialogFragment })

            // Starting and then stopping a GameServer yields a URL with nothing listening, so the
            // post fails with a network error.
            val down = GameServer().start().also { it.stop() }
            useServer(down.url)
            activity.send("Hello")
            activity.alert(activity.getString(R.string.post_inquiry_message)).ok()
            val retry = activity.alert(activity.getString(R.string.network_error_message))
            // The live server is restored before the retry. The retry resends "Hello" without
            // retyping, and it is stored exactly once.
            useServer(server.url)
            retry.ok()
            activity.alert(activity.getString(R.string.posted_inquiry_message))
            assertEquals(listOf(1 to "Hello"), server.edit { inquiries.toList() })
        } finally {
            server.stop()
        }
    }
}
