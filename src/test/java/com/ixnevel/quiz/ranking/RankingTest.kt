/*
 * A Robolectric test of the rankings screen against a stub game server. Ratings are set through
 * server.edit, a season is closed, and the current and a past season are opened from the top
 * screen. Rows are read as "rank name value" strings from every RankingFragment's list, one list
 * per tab.
 */
package com.ixnevel.quiz.ranking

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer
import stubs.server.ranking

@RunWith(RobolectricTestRunner::class)
class RankingTest {
    private lateinit var server: GameServer

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /** Asserts that a tab's list shows [expected] ("rank name value" per row), waiting for it to load. */
    private fun RankingsActivity.assertRows(vararg expected: String) {
        var seen: List<String>? = null
        // This polls until some tab's rows equal expected. The inner runCatching treats a view
        // that is not created yet as no match, and the outer one swallows a failed wait so the
        // assertion below reports it.
        runCatching { waitUntil { seen = runCatching { rows() }.getOrNull()?.firstOrNull { it == expected.toList() }; seen != null } }
        // When nothing matched, seen is null and expected is compared with all tabs' rows, so the
        // failure message shows what every tab held.
        assertEquals(expected.toList(), seen ?: rows())
    }

    private fun RankingsActivity.rows(): List<List<String>> =
        supportFragmentManager.fragments.filterIsInstance<RankingFragment>().map { f ->
            val list = f.requireView().findViewById<ListView>(R.id.listView)
            (0 until list.adapter.count).map { i ->
                val row = list.adapter.getView(i, null, list)
                listOf(R.id.rankText, R.id.playerNameText, R.id.descriptionTextView).joinToString(" ") { row.findViewById<TextView>(it).text }
            }
        }

    @Test
    fun rankingsBySeasonAndModeFromTheTop() {
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        server.edit {
            // Before the season closes, player 1 has 1200, and 900 in multi, against 1500 and 800.
            // Raising player 1 to 1700 afterwards puts player 1 first in both current lists, while
            // the past season keeps 1500 above 1200.
            player(1)!!.apply { rating = 1200; ratingMulti = 900 }
            addPlayer().apply { rating = 1500; ratingMulti = 800 }
            ranking.endSeason(this, "Season 2")
            player(1)!!.rating = 1700
        }

        top.findViewById<View>(R.id.rankingButton).performClick()
        val rankings = Robolectric.buildActivity(RankingsActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // Values appear with grouping separators, so 1700 shows as "1,700".
        rankings.assertRows("1 Player1 1,700", "2 Player2 1,500")
        assertEquals("Season 2", rankings.findViewById<TextView>(R.id.titleTextView).text)

        // The mode button switches the list to the multi ratings, 900 against 800.
        rankings.findViewById<View>(R.id.modeButton).performClick()
        rankings.assertRows("1 Player1 900", "2 Player2 800")

        shadowOf(rankings).clickMenuItem(1) // the past "Season 1"
        val past = Robolectric.buildActivity(RankingsActivity::class.java, shadowOf(rankings).nextStartedActivity).setup().get()
        assertEquals("Season 1", past.findViewById<TextView>(R.id.titleTextView).text)
        past.assertRows("1 Player2 1,500", "2 Player1 1,200")
        // The past season's list is fetched from the server.
        assertTrue(server.calls.contains("GET /quiz/ranking/v1/season/"))
    }
}
