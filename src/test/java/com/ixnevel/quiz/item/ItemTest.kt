/*
 * Robolectric tests of the item screen: hatching a button or stamp egg for diamonds, using the
 * result, and the shop offer when diamonds run short. openItems gives player 1 a diamond count,
 * refreshes the top screen until its stored "diamonds" value matches, then opens ItemActivity.
 * grid waits for a fragment's list to reach an expected size, and hatch follows the started
 * EggActivity until the server's add call and the item image have both happened. Results are
 * checked against player 1 on the server and the values kept in SharedUtils.
 */
package com.ixnevel.quiz.item

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.item.button.ButtonAdapter
import com.ixnevel.quiz.item.button.ButtonFragment
import com.ixnevel.quiz.item.egg.EggActivity
import com.ixnevel.quiz.item.stamp.SelectStampDialogFragment
import com.ixnevel.quiz.item.stamp.StampFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import androidx.fragment.app.Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.GameServer

@RunWith(RobolectricTestRunner::class)
class ItemTest {
    private lateinit var server: GameServer
    private lateinit var top: ActivityController<TopActivity>

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    private val me get() = server.edit { player(1)!! }

    /** Starts the app, gives player 1 [diamonds], lets the top read them, and opens the items from its button. */
    private fun openItems(diamonds: Int): ActivityController<ItemActivity> {
        top = launchTop()
        val t = top.get()
        waitUntil { t.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        // Diamonds are set only after the first load, and pause/resume makes the top screen fetch
        // again. The wait ensures the stored count matches before the item screen opens.
        server.setDiamonds(1, diamonds)
        top.pause().resume()
        waitUntil { SharedUtils.integer(t, "diamonds") == diamonds }
        t.findViewById<View>(R.id.buttonButton).performClick()
        return Robolectric.buildActivity(ItemActivity::class.java, shadowOf(t).nextStartedActivity).setup()
    }

    private inline fun <reified F : Fragment> ItemActivity.grid(count: Int): RecyclerView {
        lateinit var list: RecyclerView
        waitUntil {
            supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.also { list = it }?.adapter?.itemCount == count
        }
        // Gives the grid a fixed size so its rows are laid out and
        // findViewHolderForAdapterPosition can return them.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return list
    }

    /** Follows the egg the item screen started and waits for it to hatch what the stand-in gave. */
    private fun ItemActivity.hatch(): EggActivity {
        val egg = Robolectric.buildActivity(EggActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
        // The egg screen must show its item text and the server must have seen a button or stamp
        // add call. The second wait then holds until the item image is set from a resource.
        waitUntil { egg.findViewById<TextView>(R.id.getItemTextView).text.isNotEmpty() && server.calls.any { it.endsWith("/button/player/add/") || it.endsWith("/stamp/player/add/") } }
        waitUntil { shadowOf(egg.findViewById<android.widget.ImageView>(R.id.itemImageView).drawable)?.createdFromResId != 0 }
        return egg
    }

    @Test
    fun buttonIsHatchedForDiamondsAndChosen() {
        // From 250 diamonds, one button egg leaves 50, so it costs 200. Player 1 starts owning
        // button1, so the hatched button is the only other one owned.
        val controller = openItems(250)
        val items = controller.get()
        items.grid<ButtonFragment>(8)
        items.findViewById<View>(R.id.getButtonButton).performClick()
        val egg = items.hatch()
        val hatched = me.ownedButtons.single { it != "button1" }
        assertEquals(50, me.diamondNum)
        assertEquals(50, SharedUtils.integer(items, "diamonds"))
        // The shown image is the drawable resource named after the hatched button.
        assertEquals(items.resources.getIdentifier(hatched, "drawable", items.packageName),
            shadowOf(egg.findViewById<android.widget.ImageView>(R.id.itemImageView).drawable).createdFromResId)

        egg.findViewById<View>(R.id.changeCurrentItemButton).performClick() // "use it"
        // Using the item closes the egg screen and makes the hatched button player 1's current
        // button on the server.
        waitUntil { egg.isFinishing }
        assertEquals(hatched, me.buttonImage)

        // Pause and resume reload the grid, which marks the hatched button as current. Tapping
        // position 0 switches back to button1, both locally and on the server.
        controller.pause().resume()
        val grid = items.grid<ButtonFragment>(8)
        waitUntil { (grid.adapter as ButtonAdapter).items.singleOrNull { it.isCurrent }?.name == hatched }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // back to button1
        waitUntil { SharedUtils.string(items, "currentButton") == "button1" }
        assertEquals("button1", me.buttonImage)
    }

    @Test
    fun stampIsHatchedAndPlacedInTheTray() {
        // From 200 diamonds, a stamp egg costs 200 and leaves 0. Player 1 starts with stamp1 to
        // stamp9, so the hatched stamp is the one outside that set.
        val items = openItems(200).get()
        items.grid<StampFragment>(24)
        items.findViewById<View>(R.id.getStampButton).performClick()
        val egg = items.hatch()
        val hatched = me.ownedStamps.single { it !in (1..9).map { n -> "stamp$n" } }
        assertEquals(0, me.diamondNum)

        egg.findViewById<View>(R.id.changeCurrentItemButton).performClick()
        lateinit var dialog: SelectStampDialogFragment
        waitUntil { egg.supportFragmentManager.fragments.filterIsInstance<SelectStampDialogFragment>().firstOrNull()?.also { dialog = it }?.view != null }
        // stampButton3 writes to index 2, so the hatched stamp replaces stamp3 and the slots on
        // either side stay as they were.
        dialog.requireView().findViewById<View>(R.id.stampButton3).performClick()
        waitUntil { me.selectedStamps[2] == hatched }
        assertEquals(listOf("stamp1", "stamp2", hatched, "stamp4"), me.selectedStamps.take(4))
        // The locally stored "selectedStamps" list matches the server's whole list.
        assertEquals(me.selectedStamps, SharedUtils.strings(items, "selectedStamps"))
    }

    @Test
    fun stampEggWithTooFewDiamondsOffersTheShop() {
        // At 150 diamonds, below the stamp egg's price of 200, the shortage alert must appear, and
        // no egg screen, add call or diamond change may follow.
        val items = openItems(150).get()
        items.grid<StampFragment>(24)
        items.findViewById<View>(R.id.getStampButton).performClick()
        waitUntil {
            items.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().mapNotNull { it.dialog as? AlertDialog }
                .any { it.findViewById<TextView>(android.R.id.message)?.text == items.getString(R.string.point_shortage_message) }
        }
        // generateSequence drains every started intent until none is left, so an egg launch
        // anywhere in the queue would be found.
        assertFalse(generateSequence { shadowOf(items).nextStartedActivity }.any { it.component?.className == EggActivity::class.java.name })
        assertFalse(server.calls.any { it.endsWith("/stamp/player/add/") })
        assertEquals(150, me.diamondNum)
    }
}
