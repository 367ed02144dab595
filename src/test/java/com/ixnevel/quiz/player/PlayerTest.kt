/*
 * Robolectric tests of the player card against a stub game server, plus fragment, dialog and list
 * helpers that other test files import. The helpers search a whole fragment tree and poll with
 * waitUntil until the wanted view, alert or row exists. They also idle the main looper so that
 * posted work has run before the next step. Each test starts from a fresh server and a top screen
 * that shows "Player1". It opens a card from the top's player info or from the own card's follower
 * list, then checks both what the card shows and what the server recorded, read back through
 * server.edit.
 */
package com.ixnevel.quiz.player

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.block.BlockActivity
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.BottomSheetFragment
import com.ixnevel.quiz.installTwitter
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.menu.follow
import com.ixnevel.quiz.menu.openMenu
import com.ixnevel.quiz.menu.tap
import com.ixnevel.quiz.sharedPicture
import com.ixnevel.quiz.player.follower.FollowerFragment
import com.ixnevel.quiz.player.follower.FollowerNotificationSettingFragment
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubs.server.GameServer
import stubs.server.PlayerState
import stubs.server.cards
import java.time.Duration

/** Fragments of this manager and of their child managers, parents first. */
fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

/** The newest shown fragment of type [T] other than [except]. */
inline fun <reified T : Fragment> FragmentActivity.shown(except: Fragment? = null): T {
    // "Newest" means last in tree order. The view check skips fragments whose view is not created
    // yet or is already gone, and except lets a caller pass over an open card of the same type.
    var found: T? = null
    waitUntil { found = supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.view != null && it !== except }; found != null }
    return found!!
}

/** Waits for the alert with the message [messageId] and taps its OK button. */
fun FragmentActivity.answer(messageId: Int) {
    var found: AlertDialog? = null
    // Each poll moves the main looper clock on by 100 ms so that delayed shows can happen. A
    // dialog matches only while it is showing and only if its message equals the text of
    // messageId, so any other open alert is ignored.
    waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found = supportFragmentManager.all().filterIsInstance<AlertDialogFragment>().mapNotNull { it.dialog as? AlertDialog }
            .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == getString(messageId) }
        found != null
    }
    // The double bang cannot fail here, because waitUntil returned only once found was set.
    found!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // Idling runs whatever the positive button posted before the caller checks the result.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The view of row [i], once the list holds [count] rows. */
fun RecyclerView.row(i: Int, count: Int = i + 1): View {
    // The wait is for exactly count rows, so row(0) on its own requires a list of one row.
    waitUntil { adapter!!.itemCount == count }
    // A measure spec of 0 is UNSPECIFIED with size 0. The explicit 1000 by 5000 layout makes the
    // list bind view holders, and without it findViewHolderForAdapterPosition finds none for rows
    // that were never laid out.
    measure(0, 0); layout(0, 0, 1000, 5000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * This throws if the fragment has no view, as requireView does.
 */
fun Fragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private lateinit var server: GameServer
    // This is the activity itself rather than its controller, since no test here pauses the top.
    private lateinit var top: TopActivity

    @Before fun start() {
        server = startServer()
        top = launchTop().get()
        // The name appears once the app has registered with the stub server, and every test starts
        // from that state.
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
    }

    @After fun stop() = server.stop()

    /** The own card, opened from the top's player info. */
    private fun ownCard(): PlayerDialogFragment {
        // Clicking the player info opens the own card as a dialog fragment, and loaded then waits
        // for its data.
        top.findViewById<View>(R.id.playerInfoView).performClick()
        return loaded(top.shown())
    }

    private fun loaded(card: PlayerDialogFragment) = card.also {
        // A card counts as loaded once its loading view is gone.
        waitUntil { it.requireView().findViewById<View>(R.id.loadingView).visibility == View.GONE }
    }

    private fun click(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        // Idling runs the click's posted work, such as fragment transactions, before the caller
        // looks for its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the action [titleId] of the bottom sheet the card's "more" button opens. */
    private fun more(card: PlayerDialogFragment, titleId: Int) {
        click(card, R.id.moreButton)
        val list = top.shown<BottomSheetFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each row is bound with the current item count so that row() does not wait for some other
        // size. All rows are bound before the matching title is searched, and first throws if no
        // row matches.
        val rows = (0 until list.adapter!!.itemCount).map { list.row(it, list.adapter!!.itemCount) }
        rows.first { it.findViewById<TextView>(R.id.textView).text == top.getString(titleId) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [fragment]'s Twitter button; returns the picture it hands to Twitter's composer. */
    private fun twitterPicture(fragment: Fragment): Bitmap {
        // Twitter is installed before the click so the share has a target when the button runs.
        installTwitter(top)
        click(fragment, R.id.twitterButton)
        return sharedPicture(top)
    }

    /** Rin follows player 1; her card is opened from the own card's follower list. */
    private fun rinsCard(): Pair<PlayerState, PlayerDialogFragment> {
        // The new player gets the follow entry "all" toward player 1, which gives player 1 one
        // follower and puts her in the follower list.
        val rin = server.edit { addPlayer().also { it.name = "Rin"; cards.followsOf(it.id)[1] = "all" } }
        val own = ownCard()
        assertEquals("1", own.text(R.id.followerCountTextView))
        click(own, R.id.followerCountButton)
        // The follower list is a child fragment of the own card. single fails if there is none or
        // more than one.
        val list = own.childFragmentManager.all().filterIsInstance<FollowerFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = list.row(0)
        assertEquals("Rin", row.findViewById<TextView>(R.id.playerNameTextView).text.toString())
        row.performClick()
        // Both cards are PlayerDialogFragment, so except keeps shown from returning the own card
        // before the second card appears.
        return rin to loaded(top.shown(except = own))
    }

    @Test
    fun ownCardFromTheTopShowsStatsAndRankBadges() {
        server.edit {
            // Player 1 at 1500 is above the added player at 900, so the rating badge below shows
            // rank 1.
            player(1)!!.rating = 1500
            addPlayer().rating = 900
            // These stats trace to the shown rates: 7 wins in 7 + 3 games gives 70, and 45 correct
            // in 45 + 15 answers gives 75.
            cards.stats(player(1)!!).putAll(mapOf("win_num" to 7, "lose_num" to 3, "correct_num" to 45, "wrong_num" to 15, "max_winnings" to 4))
        }
        val card = ownCard()
        assertEquals("Player1", card.text(R.id.playerNameTextView))
        assertEquals(top.getString(R.string.rate).format(70), card.text(R.id.winRateTextView))
        assertEquals(top.getString(R.string.rate).format(75), card.text(R.id.correctRateTextView))
        assertEquals("4", card.text(R.id.maxWinningsTextView))
        // The code on the card must equal the one stored for player 1 on the server.
        assertEquals(server.edit { player(1)!!.code }, card.text(R.id.codeTextView))
        // Own card: no follow button (the code offers no following oneself), no report or block.
        assertEquals(View.GONE, card.requireView().findViewById<View>(R.id.followButton).visibility)
        assertEquals(View.GONE, card.requireView().findViewById<View>(R.id.moreButton).visibility)

        // Any height above zero means a real picture was handed to the composer.
        assertTrue(twitterPicture(card).height > 0)

        click(card, R.id.badgeRatingButton)
        val badge = top.shown<BadgeDialogFragment>()
        assertEquals("1", badge.text(R.id.rankTextView))
        assertTrue(twitterPicture(badge).height > 0)
    }

    @Test
    fun followFromTheFollowerListAndChooseItsNotifications() {
        val (rin, card) = rinsCard()
        click(card, R.id.badgeRatingButton) // her badge offers no sharing
        assertTrue(!top.shown<BadgeDialogFragment>().requireView().findViewById<View>(R.id.twitterButton).isShown)
        assertEquals(top.getString(R.string.follow), card.text(R.id.followButton))
        click(card, R.id.followButton)
        // Following asks for confirmation first, and answer taps its OK button.
        top.answer(R.string.follow_confirm)
        waitUntil { card.text(R.id.followButton) == top.getString(R.string.is_following) }
        // Her card now counts player 1 as her one follower.
        assertEquals("1", card.text(R.id.followerCountTextView))
        // On the server, player 1 follows only her.
        assertEquals(setOf(rin.id), server.edit { cards.followsOf(1).keys.toSet() })

        more(card, R.string.notification_setting)
        val setting = card.childFragmentManager.all().filterIsInstance<FollowerNotificationSettingFragment>().single()
        // The third of three rows is tapped, and tapping the background closes the setting. After
        // that, the server's entry for her follow turns to "none".
        setting.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(2, count = 3).performClick()
        click(setting, R.id.backgroundView)
        waitUntil { server.edit { cards.followsOf(1)[rin.id] } == "none" }
    }

    @Test
    fun reportAPlayerWithACategory() {
        val (rin, card) = rinsCard()
        more(card, R.string.report_player)
        val report = top.shown<ReportPlayerFragment>()
        report.requireView().findViewById<EditText>(R.id.contentEditText).setText("Rude in chat")
        click(report, R.id.reportButton)
        top.answer(R.string.invalid_item) // no category yet

        click(report, R.id.categoryView)
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Picking the first popup item sets the category, which the stored report carries as the
        // nuisance string.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        click(report, R.id.reportButton)
        // Two alerts follow in turn: a confirmation before sending, then the completion message.
        top.answer(R.string.report_message)
        top.answer(R.string.report_complete_message)
        val sent = server.edit { cards.reports.single() }
        // The report must carry player 1 as reporter, her as the reported player, the chosen
        // category and the typed text.
        assertEquals(listOf(1, rin.id, top.getString(R.string.nuisance), "Rude in chat"), listOf(sent.reporterId, sent.reportedId, sent.category, sent.content))
    }

    @Test
    fun blockFromTheCardAndUnblockFromTheBlockList() {
        val (rin, card) = rinsCard()
        more(card, R.string.block)
        // Blocking also asks for confirmation before the button switches to the blocking state.
        top.answer(R.string.block_confirm)
        waitUntil { card.text(R.id.followButton) == top.getString(R.string.is_blocking) }
        assertEquals("0", card.text(R.id.followCountTextView)) // her follow of player 1 ended
        // On the server, player 1's block set holds only her id.
        assertEquals(setOf(rin.id), server.edit { cards.blocks[1]!!.toSet() })

        // The block list is reached through the top's menu, and follow turns the started intent
        // into the BlockActivity.
        val menu = openMenu(top).get()
        menu.tap("block_list")
        val blocks = follow(menu, BlockActivity::class.java).get()
        val list = blocks.supportFragmentManager.findFragmentById(R.id.blockFragment)!!
            .requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Rin", list.row(0).findViewById<TextView>(R.id.playerNameTextView).text.toString())
        // The row stays listed after unblocking, and only its button text returns to block while
        // the server's block set empties.
        list.row(0).findViewById<Button>(R.id.blockButton).performClick()
        blocks.answer(R.string.unblock_confirm)
        waitUntil { list.row(0).findViewById<Button>(R.id.blockButton).text == blocks.getString(R.string.block) }
        assertEquals(emptySet<Int>(), server.edit { cards.blocks[1]!!.toSet() })
    }
}
