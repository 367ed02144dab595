/*
 * Tests the shop and purchase handling against a GameServer, resetting the billing repository
 * before each test. The shop is reached from the top's diamond button or from ItemActivity's
 * shortage dialog, and is found by waiting for its five products. No purchase goes through a
 * store. Instead, deliver calls the repository's onPurchasesUpdated directly with a response code
 * and hand-built Purchase objects. The tests then read the completion or error dialog by its title
 * tag, the server's paid diamonds, and the saved removeAds and diamonds values.
 */
package com.ixnevel.quiz.billing

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.item.ItemActivity
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.GameServer

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private lateinit var server: GameServer
    private lateinit var top: TopActivity

    @Before
    fun setUp() {
        // The repository is a process-wide singleton; each test's app gets its own.
        BillingRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun launch() {
        top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
    }

    /** Waits for the shop in [activity] to list the stand-in's products. */
    private fun shopList(activity: FragmentActivity): RecyclerView {
        lateinit var list: RecyclerView
        waitUntil {
            val shop = activity.supportFragmentManager.fragments.filterIsInstance<BillingFragment>().firstOrNull()
            // Any BillingFragment in the activity counts; the wait ends only once its list shows
            // all five products.
            shop?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it }?.adapter?.itemCount == 5
        }
        return list
    }

    /** Opens the shop from the top's diamond button. */
    private fun openShop(): RecyclerView {
        launch()
        top.findViewById<TextView>(R.id.diamondButton).performClick()
        return shopList(top)
    }

    private fun RecyclerView.text(position: Int, id: Int): String {
        // Measured and laid out by hand so the RecyclerView creates view holders. Without a
        // layout, findViewHolderForAdapterPosition gives null and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /** The listener the app registered with the billing client, as Play would call it. */
    private fun deliver(code: Int, vararg purchases: Purchase) =
        BillingRepository.getInstance(top.application).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())

    /**
     * Builds the purchase from its JSON, unacknowledged, with purchaseState 0 unless the test
     * passes another value.
     */
    private fun purchase(sku: String, token: String, state: Int = 0) =
        Purchase("""{"productId":"$sku","purchaseToken":"$token","purchaseState":$state,"acknowledged":false}""", "signature")

    /**
     * Dialogs are tagged with their title string; the result is null when no dialog with that tag
     * is present.
     */
    private fun dialogMessage(title: Int): String? =
        (top.supportFragmentManager.findFragmentByTag(top.getString(title)) as? AlertDialogFragment)
            ?.let { (it.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString() }

    @Test
    fun shopListsTheProductsAndAPurchaseAttemptStaysUnpaid() {
        val list = openShop()
        assertEquals("100 diamonds", list.text(0, R.id.descriptionTextView))
        assertEquals("---", list.text(0, R.id.priceTextView))
        assertEquals("Remove ads", list.text(4, R.id.descriptionTextView))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { true } // the stand-in answers the flow on the main looper
        // No result reaches the purchase listener. So nothing is posted to the server, no diamonds
        // are added, and no completion dialog shows.
        assertFalse(server.calls.any { it.startsWith("POST /quiz/purchase") })
        assertEquals(0, server.edit { player(1)!!.paidDiamond })
        assertEquals(0, SharedUtils.integer(top, "diamonds"))
        assertNull(dialogMessage(R.string.complete_purchase))
    }

    @Test
    fun shortageDialogOpensTheShop() {
        launch()
        top.findViewById<View>(R.id.buttonButton).performClick()
        val items = Robolectric.buildActivity(ItemActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        items.findViewById<View>(R.id.getButtonButton).performClick() // 200 diamonds, the player has 0
        waitUntil { true }
        val shortage = items.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().mapNotNull { it.dialog as? AlertDialog }
            .single { it.findViewById<TextView>(android.R.id.message)!!.text == items.getString(R.string.point_shortage_message) }
        shortage.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button opens the shop inside ItemActivity itself.
        shopList(items)
    }

    @Test
    fun paidPurchasesAreAddedToThePlayer() {
        openShop()
        deliver(BillingResponseCode.OK, purchase("com.ixnevel.quiz.diamond2", "token1"))
        // The diamond2 product grants 550 diamonds. The amount shows in the dialog, is posted to
        // the server, and appears in the shop's point text.
        waitUntil { dialogMessage(R.string.complete_purchase) == "You got 550 diamonds." }
        assertEquals(550, server.edit { player(1)!!.paidDiamond })
        val shop = top.supportFragmentManager.fragments.filterIsInstance<BillingFragment>().single()
        assertEquals("550", shop.requireView().findViewById<TextView>(R.id.pointTextView).text.toString())
        // Dismissed so the next wait reads the next completion dialog, which has the same title
        // tag.
        top.supportFragmentManager.findFragmentByTag(top.getString(R.string.complete_purchase))!!
            .let { (it as AlertDialogFragment).dismiss() }

        // A remove_ads purchase sets the flag both on the server and in the saved settings.
        deliver(BillingResponseCode.OK, purchase("com.ixnevel.quiz.remove_ads", "token2"))
        waitUntil { dialogMessage(R.string.complete_purchase) == "Ads are removed." }
        assertTrue(server.edit { player(1)!!.removeAds })
        assertTrue(SharedUtils.bool(top, "removeAds"))
        // The next screen with a banner loads no ad.
        val next = launchTop().get()
        waitUntil { next.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        assertNull(next.findViewById<AdView>(R.id.adView).lastRequest)
    }

    @Test
    fun pendingOrFailedPurchasesGrantNothing() {
        openShop()
        // A purchase with state 2 is followed by an ERROR result. Only the error dialog appears,
        // and no purchase is posted.
        deliver(BillingResponseCode.OK, purchase("com.ixnevel.quiz.diamond1", "token1", state = 2))
        deliver(BillingResponseCode.ERROR)
        waitUntil { dialogMessage(R.string.error) != null }
        assertEquals(top.getString(R.string.error_message), dialogMessage(R.string.error))
        assertFalse(server.calls.any { it.startsWith("POST /quiz/purchase") })
        assertEquals(0, server.edit { player(1)!!.paidDiamond })
    }
}
