/*
 * Robolectric tests of the mission screen, run against the stub game server that start launches
 * and stop shuts down. Each test launches the top screen, changes the player's missions inside
 * server.edit, then builds MissionActivity from the intent the top screen started. The extension
 * helpers work in a fixed order: tab finds a mission fragment by its mode, list waits for that
 * tab's rows and lays them out, row reads one bound row, and gotDiamonds waits for the reward
 * dialog and closes it. The first test claims daily and season rewards and checks the badge; the
 * second checks that daily progress starts over on a new day.
 */
package com.ixnevel.quiz.mission

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer
import stubs.server.missions
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MissionTest {
    private lateinit var server: GameServer

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /**
     * A getter, so each read fetches player 1 again inside server.edit; assertions see the
     * server's current diamond count rather than an earlier copy.
     */
    private val me get() = server.edit { player(1)!! }

    /**
     * single throws when no fragment, or more than one, carries this mode in its "mode" argument,
     * so both tabs must already exist.
     */
    private fun MissionActivity.tab(mode: Mode): MissionFragment =
        supportFragmentManager.fragments.filterIsInstance<MissionFragment>().single { it.requireArguments().getSerializable("mode") == mode }

    /** The tab's list once it shows [rows] missions, laid out. */
    private fun MissionActivity.list(mode: Mode, rows: Int): RecyclerView {
        lateinit var list: RecyclerView
        // runCatching absorbs the throw from requireView while the tab has no view yet; the
        // itemCount check then waits until the adapter holds every row the server sent.
        waitUntil { runCatching { list = tab(mode).requireView().findViewById(R.id.recyclerView) }.isSuccess && list.adapter?.itemCount == rows }
        // A measure and layout pass inside a fixed 1000x5000 box makes the RecyclerView bind view
        // holders; without it, row's findViewHolderForAdapterPosition finds nothing and !! throws.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return list
    }

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /** Waits for the "got N diamonds" dialog and closes it. */
    private fun MissionActivity.gotDiamonds(n: Int) {
        // The expected text is the resource formatted with n; matching on the text picks the
        // dialog for this claim even if another alert is open.
        val message = getString(R.string.get_point_message).format(n)
        lateinit var d: AlertDialogFragment
        waitUntil {
            supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
                .firstOrNull { (it.dialog as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == message }?.also { d = it } != null
        }
        // Dismissing the dialog keeps it from matching the next wait, since the next claim can
        // show the same message.
        d.dismiss()
    }

    @Test
    fun dailyAndSeasonRewardsAreClaimedAndTheBadgeCountsThem() {
        val controller = launchTop()
        val top = controller.get()
        // The player name shows once the top screen has loaded the player, so the server edits
        // below happen after that first load.
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        server.edit {
            val p = player(1)!!
            missions.advanceDaily(p, 35, 3) // 3 random matches: done
            missions.advanceDaily(p, 39) // a free match: done
            p.level = 10 // season mission "Reach level 10": done
            // Three missions are now done, so the badge recomputed here should read "3".
            missions.refreshBadge(p)
        }
        // The pause and resume make the top screen read the badge again.
        controller.pause().resume()
        val badge = top.findViewById<TextView>(R.id.missionBadgeTextView)
        waitUntil { badge.visibility == View.VISIBLE && badge.text == "3" }

        top.findViewById<View>(R.id.missionButton).performClick()
        // Robolectric only records the started intent, so the activity is built from that intent.
        val missions = Robolectric.buildActivity(MissionActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        val daily = missions.list(Mode.DAILY, 6)
        // A mission not yet done offers no claim: only its progress shows.
        assertEquals(View.GONE, daily.row(1).findViewById<View>(R.id.getPointButton).visibility)
        assertEquals("0/2", daily.row(1).findViewById<TextView>(R.id.doneNumTextView).text)

        daily.row(0).findViewById<View>(R.id.getPointButton).performClick() // claim mission 35 alone
        missions.gotDiamonds(10)
        assertEquals(10, me.diamondNum)
        // Claiming rebinds row 0, so the list is laid out again before its button is read.
        daily.measure(0, 0); daily.layout(0, 0, 1000, 5000)
        val claimed = daily.row(0).findViewById<Button>(R.id.getPointButton)
        assertEquals(missions.getString(R.string.received), claimed.text)
        assertFalse(claimed.isEnabled)

        // Searching from the tab's root view finds the first getPointButton in the tree, which
        // here is the tab-wide claim button rather than a row's button.
        missions.tab(Mode.DAILY).requireView().findViewById<View>(R.id.getPointButton).performClick() // claim all: 39
        missions.gotDiamonds(10)
        // Waiting for the season list's three rows ensures that tab's view exists before its
        // button is clicked.
        missions.list(Mode.SEASON, 3)
        missions.tab(Mode.SEASON).requireView().findViewById<View>(R.id.getPointButton).performClick()
        missions.gotDiamonds(100)
        // 120 = 10 for mission 35 + 10 for mission 39 + 100 for the season claim.
        assertEquals(120, me.diamondNum)

        controller.pause().resume()
        // Once nothing is left to claim, the badge is either hidden or reads "0".
        waitUntil { badge.visibility != View.VISIBLE || badge.text == "0" }
    }

    @Test
    fun dailyMissionsStartOverOnANewDay() {
        val app = RuntimeEnvironment.getApplication()
        // 86,400,000 ms is one day, so the saved last play date lies on the previous day.
        SharedUtils.setDate(app, Date(System.currentTimeMillis() - 86_400_000L), "lastPlayDate")
        SharedUtils.setStrings(app, listOf("35"), "doneDailyMissionIds") // reported yesterday
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        server.edit {
            // While today returns "yesterday", the three matches count toward the earlier day;
            // setting it back to "today" leaves the current daily list with no progress.
            missions.today = { "yesterday" }
            missions.advanceDaily(player(1)!!, 35, 3)
            missions.today = { "today" }
        }
        // At launch, the top screen cleared the saved list because the last play date is a day
        // old.
        assertNull(SharedUtils.strings(top, "doneDailyMissionIds")) // games may report mission 35 again
        top.findViewById<View>(R.id.missionButton).performClick()
        val missions = Robolectric.buildActivity(MissionActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // Mission 35 shows 0/3 because its three matches belong to the earlier day.
        assertEquals("0/3", missions.list(Mode.DAILY, 6).row(0).findViewById<TextView>(R.id.doneNumTextView).text)
    }
}
