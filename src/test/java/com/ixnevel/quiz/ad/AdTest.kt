/*
 * Checks that ads follow the removeAds flag. Each test starts its own GameServer, launches the top
 * and waits for the Player1 name that marks sign-in. It then walks to OnlineActivity and counts
 * the interstitials shown. The count is compared against a baseline taken just before, since
 * LocalInterstitialAd.shown is read from the class, not from one activity.
 */
package com.ixnevel.quiz.ad

import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.LocalInterstitialAd
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun top(): TopActivity = launchTop().get().also { top ->
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
    }

    /** From the top's random match to the 1-on-1 screen, which loads and shows the interstitial. */
    private fun openOnline(top: TopActivity): OnlineActivity {
        top.findViewById<TextView>(R.id.randomMatchButton).performClick()
        // The random match button opens a mode choice inside the top; singleModeButton is null
        // until that choice is shown.
        waitUntil { top.findViewById<TextView?>(R.id.singleModeButton) != null }
        top.findViewById<TextView>(R.id.singleModeButton).performClick()
        // Robolectric records the started activity instead of starting it, so the test builds
        // OnlineActivity from that intent itself.
        val intent = shadowOf(top).nextStartedActivity
        return Robolectric.buildActivity(OnlineActivity::class.java, intent).setup().get()
    }

    @Test
    fun bannerAndInterstitialShowUntilAdsAreRemoved() {
        val top = top()
        waitUntil { top.findViewById<AdView>(R.id.adView).lastRequest != null }
        val online = openOnline(top)
        val shown = LocalInterstitialAd.shown.size
        online.loadInterstitial() // at game start
        // Idles the main looper once so the load's callbacks run before the show.
        waitUntil { true }
        online.showInterstitial() // on leaving the result
        assertEquals(shown + 1, LocalInterstitialAd.shown.size)
    }

    @Test
    fun removedAdsShowNoBannerNorInterstitial() {
        // Set before the top launches, so the first screen already reads it and the banner never
        // makes a request.
        SharedUtils.setBool(RuntimeEnvironment.getApplication(), true, "removeAds")
        val top = top()
        assertNull(top.findViewById<AdView>(R.id.adView).lastRequest)
        val online = openOnline(top)
        val shown = LocalInterstitialAd.shown.size
        online.loadInterstitial()
        waitUntil { true }
        online.showInterstitial()
        assertEquals(shown, LocalInterstitialAd.shown.size)
    }
}
