/*
 * Tests of the team-match result screen. With endGamePoint set to 1, the app's first right answer
 * ends the game. The first test checks what the result screen shows, the rating and exp on the
 * server and in local storage, sharing, the player card, the mission reports, and the interstitial
 * shown on leaving. The second checks a level-up when the exp reaches the threshold exactly.
 */
package com.ixnevel.quiz.multigame

import android.view.View
import com.google.android.gms.ads.interstitial.LocalInterstitialAd
import com.ixnevel.quiz.R
import com.ixnevel.quiz.installTwitter
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.playUntil
import com.ixnevel.quiz.player.PlayerDialogFragment
import com.ixnevel.quiz.sharedPicture
import com.ixnevel.quiz.utils.SharedUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MultiResultTest : MultiGameScreens() {
    @Test
    fun resultShowsRankRatingMissionsAndInterstitialOnLeaving() {
        openGame("endGamePoint" to 1)
        appAnswers()
        playUntil { game.supportFragmentManager.findFragmentById(R.id.multiGameContainer) is MultiGameResultFragment }
        assertEquals("Player1", text(R.id.player1NameTextView))
        // The rating is updated on the server and saved locally with the same value.
        assertEquals(20, server.edit { player(1)!!.ratingMulti })
        assertEquals(20, SharedUtils.integer(game, "playerRatingMulti"))
        // The game gives 11 exp: 10 for the game plus 1 for the point.
        assertEquals(11, server.edit { player(1)!!.exp })
        installTwitter(game)
        view<View>(R.id.twitterButton).performClick()
        // The shared picture has a nonzero height, so the result view was rendered into it.
        assertTrue(sharedPicture(game).height > 0)
        view<View>(R.id.player2View).performClick()
        opens(PlayerDialogFragment::class.java)
        playUntil { server.calls.containsAll(listOf("POST /quiz/mission/daily/add/", "POST /quiz/mission/season/add/")) }
        // The interstitial count is read before leaving; after the back press and teardown, it has
        // risen by exactly one.
        val shown = LocalInterstitialAd.shown.size
        view<View>(R.id.backButton).performClick()
        assertTrue(game.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(shown + 1, LocalInterstitialAd.shown.size)
    }

    @Test
    fun expThatReachesTheNextLevelExactlyRaisesTheSavedLevel() {
        openGame("endGamePoint" to 1)
        // 39 + 11 = 50, exactly the 50 exp that level 2 needs.
        server.edit { player(1)!!.exp = 39 } // level 2 takes 50 exp; this game gives 10 + 1 point
        appAnswers()
        playUntil { SharedUtils.integer(game, "playerExp") == 50 }
        assertEquals(2, SharedUtils.integer(game, "playerLevel"))
    }
}
