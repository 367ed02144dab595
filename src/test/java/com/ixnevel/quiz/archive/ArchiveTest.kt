/*
 * Exercises the archive screens against a fresh GameServer per test. openArchive signs in as
 * player 1 and lets each test fill the server's archive for that player inside server.edit. It
 * then syncs the top so the saved diamonds and caps match the server, and builds ArchiveActivity
 * from the intent the archive button started. The helpers find each tab's ListView by fragment
 * type and wait on its row count, find dialogs by title, and read rows through fresh adapter
 * views. Assertions compare the screen with the server state read back through me or server.edit.
 */
package com.ixnevel.quiz.archive

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.archive.approved.QuizApprovedFragment
import com.ixnevel.quiz.archive.favorite.QuizFavoriteFragment
import com.ixnevel.quiz.archive.history.QuizHistoryFragment
import com.ixnevel.quiz.archive.quiz.ArchiveQuizActivity
import com.ixnevel.quiz.archive.quiz.ArchiveQuizEntity
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.makequiz.MakeQuizActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.top.TopActivity
import com.ixnevel.quiz.utils.SharedUtils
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
import org.robolectric.android.controller.ActivityController
import stubs.server.GameServer
import stubs.server.GameState
import stubs.server.PlayerState
import stubs.server.archive

@RunWith(RobolectricTestRunner::class)
class ArchiveTest {
    private lateinit var server: GameServer
    private lateinit var top: ActivityController<TopActivity>

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /**
     * Read anew through server.edit on each use, so assertions see the server's values at that
     * moment rather than a copy from setup.
     */
    private val me get() = server.edit { player(1)!! }

    /**
     * Starts the app, lets [setUp] fill the stand-in for player 1, brings the top up to date with
     * it (diamonds and caps) and opens the archive from the top's button.
     */
    private fun openArchive(setUp: GameState.(PlayerState) -> Unit = {}): ArchiveActivity {
        top = launchTop()
        val t = top.get()
        waitUntil { t.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        // Runs only after the top has shown Player1, so these changes come after the first load
        // and the top must be synced.
        server.edit { setUp(player(1)!!) }
        syncTop()
        t.findViewById<Button>(R.id.archiveButton).performClick()
        return Robolectric.buildActivity(ArchiveActivity::class.java, shadowOf(t).nextStartedActivity).setup().get()
    }

    private fun syncTop() {
        // The test counts on a pause and resume to make the top load the player again. The wait
        // then holds until the saved diamonds and both caps equal the server's.
        top.pause().resume()
        val t = top.get()
        waitUntil {
            SharedUtils.integer(t, "diamonds") == me.diamondNum && SharedUtils.integer(t, "maxQuizHistoryNum") == me.maxQuizHistoryNum &&
                SharedUtils.integer(t, "maxQuizFavoriteNum") == me.maxQuizFavoriteNum
        }
    }

    /**
     * Takes the first fragment of that type. requireView throws until its view exists, which is
     * why waitRows wraps the call in runCatching.
     */
    private inline fun <reified F : Fragment> ArchiveActivity.list(): ListView =
        supportFragmentManager.fragments.filterIsInstance<F>().first().requireView().findViewById(R.id.listView)

    /** Waits until the tab's list shows [rows] quizzes (its footer aside). */
    private inline fun <reified F : Fragment> ArchiveActivity.waitRows(rows: Int): ListView {
        lateinit var l: ListView
        // The adapter's count includes footers, so they are subtracted. Visibility is checked too,
        // because an empty list is hidden.
        waitUntil { runCatching { l = list<F>() }.isSuccess && l.adapter != null && l.adapter.count - l.footerViewsCount == rows && l.visibility == View.VISIBLE }
        return l
    }

    /**
     * Passing no convertView builds a new row on each call, so each check reflects the adapter's
     * data at that moment.
     */
    private fun ListView.row(i: Int): View = adapter.getView(i, null, this)
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Compares images by the drawable resource id they were created from.
     */
    private fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    private fun ArchiveActivity.dialog(title: String): AlertDialog {
        lateinit var d: AlertDialog
        waitUntil {
            // Matches on the title argument and on a dialog that is showing, so a dismissed dialog
            // with the same title is skipped.
            supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>()
                .firstOrNull { it.requireArguments().getString("title") == title && it.dialog?.isShowing == true }?.also { d = it.dialog as AlertDialog } != null
        }
        return d
    }

    private fun AlertDialog.ok() = getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun historyListsTheAskedQuizzesAndItsCapIsRaisedForDiamonds() {
        val archive = openArchive { p ->
            p.maxQuizHistoryNum = 2
            p.freeDiamond = 600
            // Types 1, 2 and 0 go to questions 1 to 3. With a cap of 2 only the last two show,
            // newest first: Question 3 with type 0 draws dark_gray_line, and Question 2 with type
            // 2 draws bad.
            listOf(1, 2, 0).forEachIndexed { i, type -> archive.addAsked(p, archive.addQuiz("Question ${i + 1}", "Answer ${i + 1}"), type) }
        }
        val list = archive.waitRows<QuizHistoryFragment>(2)
        assertEquals("History (last 2)", archive.title)
        assertEquals("Q. Question 3", list.row(0).text(R.id.questionTextView))
        assertEquals(R.drawable.dark_gray_line, list.row(0).image(R.id.answerTypeImageView))
        assertEquals(R.drawable.bad, list.row(1).image(R.id.answerTypeImageView))

        // Position 2 is just past the two rows, so getView returns the footer with the raise-limit
        // button.
        val footer = list.adapter.getView(2, null, list)
        assertEquals(View.VISIBLE, footer.findViewById<View>(R.id.increaseLimitView).visibility)
        footer.findViewById<Button>(R.id.increaseLimitButton).performClick()
        archive.waitRows<QuizHistoryFragment>(3)
        assertEquals(R.drawable.good, list.row(2).image(R.id.answerTypeImageView))
        // Raising the cap costs diamonds: 600 free minus 500 leaves 100, and the cap goes from 2
        // to 12. Question 1 (type 1, good) therefore appears as the third row.
        assertEquals(12, me.maxQuizHistoryNum)
        assertEquals(100, me.diamondNum)
        assertEquals(100, SharedUtils.integer(archive, "diamonds"))
        assertEquals("History (last 12)", archive.title)
        assertEquals(View.GONE, footer.findViewById<View>(R.id.increaseLimitView).visibility)
    }

    @Test
    fun emptyHistoryShowsItsEmptyViewAndNoApprovedTab() {
        val archive = openArchive()
        // Waits until the history request has been made and the list is hidden as empty.
        waitUntil { "GET /quiz/quiz/" in server.calls && runCatching { archive.list<QuizHistoryFragment>().visibility == View.GONE }.getOrDefault(false) }
        Thread.sleep(300) // the approved list's empty answer adds no tab
        // Idling after the sleep runs any answer that arrived meanwhile, so a third tab would
        // already have been added when the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val view = archive.supportFragmentManager.fragments.filterIsInstance<QuizHistoryFragment>().first().requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.isPlayingView).visibility)
        // Only the history and favorites tabs.
        assertEquals(2, archive.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }

    @Test
    fun favoriteAndLikeFromTheHistoryShowInTheFavoritesTab() {
        val archive = openArchive { p ->
            val quiz = archive.addQuiz("Capital of France?", "Paris")
            // Another player's like is set first, so this player's like moves the count from 1 to
            // 2.
            quiz.likeIds.add(addPlayer().id)
            archive.addAsked(p, quiz, 1)
        }
        val history = archive.waitRows<QuizHistoryFragment>(1)
        history.row(0).findViewById<Button>(R.id.favoriteButton).performClick()
        waitUntil { history.row(0).image(R.id.favoriteImageView) == R.drawable.star_on }
        history.row(0).findViewById<Button>(R.id.likeButton).performClick()
        waitUntil { history.row(0).text(R.id.likeNumTextView) == "2" }
        assertEquals(R.drawable.thumb_up_on, history.row(0).image(R.id.likeImageView))
        // Player 1 now has quiz 1 as a favorite and is among its likers.
        server.edit { assertEquals(listOf(1), this.archive.favorites[1]); assertTrue(1 in this.archive.quizzes[1]!!.likeIds) }

        // Page 1 is the favorites tab; its title shows the favorite count over the cap.
        archive.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val favorites = archive.waitRows<QuizFavoriteFragment>(1)
        assertEquals("Q. Capital of France?", favorites.row(0).text(R.id.questionTextView))
        assertEquals("Favorites (1/10)", archive.title)

        // Removing a favorite asks for confirmation first. Once confirmed, the emptied list is
        // hidden and the server's list is empty.
        favorites.row(0).findViewById<Button>(R.id.favoriteButton).performClick()
        archive.dialog("Favorites").ok()
        waitUntil { favorites.visibility == View.GONE }
        server.edit { assertEquals(emptyList<Int>(), this.archive.favorites[1]) }
    }

    @Test
    fun favoriteCapReachedOffersMoreSlotsForDiamonds() {
        // Quiz 1 fills the single favorite slot. Row 0 is the newer Second?, so tapping its star
        // hits the cap.
        val archive = openArchive { p ->
            p.maxQuizFavoriteNum = 1
            val first = archive.addQuiz("First?", "One")
            archive.addAsked(p, first, 1)
            archive.addAsked(p, archive.addQuiz("Second?", "Two"), 2)
            archive.favoritesOf(p).add(first.id)
        }
        val list = archive.waitRows<QuizHistoryFragment>(2)
        list.row(0).findViewById<Button>(R.id.favoriteButton).performClick()
        val full = archive.dialog("Favorites")
        assertEquals("Favorites are full. Spend 500 diamonds for 5 more slots?", full.findViewById<TextView>(android.R.id.message)!!.text.toString())
        full.ok()
        // With no diamonds set, confirming leads to the shortage dialog and the cap stays at 1.
        archive.dialog("Not enough diamonds")
        assertEquals(1, me.maxQuizFavoriteNum)

        // With exactly 500 diamonds, the retry raises the cap by 5 to 6, spends all 500, and adds
        // quiz 2 after quiz 1.
        server.setDiamonds(1, 500)
        syncTop()
        list.row(0).findViewById<Button>(R.id.favoriteButton).performClick()
        archive.dialog("Favorites").ok()
        waitUntil { list.row(0).image(R.id.favoriteImageView) == R.drawable.star_on }
        assertEquals(6, me.maxQuizFavoriteNum)
        assertEquals(0, me.diamondNum)
        assertEquals(6, SharedUtils.integer(archive, "maxQuizFavoriteNum"))
        server.edit { assertEquals(listOf(1, 2), this.archive.favorites[1]) }
    }

    @Test
    fun approvedTabAppearsWithThePlayersApprovedQuizzes() {
        // A quiz authored by player 1 and approved is what makes the third tab appear.
        val archive = openArchive { p -> archive.addQuiz("Made by me?", "Yes", author = p, approved = true) }
        val tabs = archive.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil { tabs.tabCount == 3 }
        assertEquals("Approved", tabs.getTabAt(2)!!.text)
        archive.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        val list = archive.waitRows<QuizApprovedFragment>(1)
        assertEquals("Q. Made by me?", list.row(0).text(R.id.questionTextView))
        assertEquals("Approved (1)", archive.title)
    }

    /** Opens the detail of the history's first row. */
    private fun openDetail(archive: ArchiveActivity): ArchiveQuizActivity {
        val list = archive.waitRows<QuizHistoryFragment>(1)
        // Clicking the first row starts ArchiveQuizActivity; the test builds it from the recorded
        // intent.
        list.performItemClick(list.row(0), 0, 0)
        val detail = Robolectric.buildActivity(ArchiveQuizActivity::class.java, shadowOf(archive).nextStartedActivity).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.questionTextView)?.text == "Capital of France?" }
        return detail
    }

    private fun openArchiveWithAQuiz() = openArchive { p ->
        val quiz = archive.addQuiz("Capital of France?", "Paris", "ぱり", listOf(listOf("ぱ", "ば", "は", "ま"), listOf("り", "い", "う", "え")))
        archive.addAsked(p, quiz, 1)
        // Player 1 answers with type 1 and another player with type 2, so one good and one bad
        // give the 50% correct rate.
        archive.addAsked(addPlayer(), quiz, 2)
    }

    @Test
    fun historyRowOpensTheQuizDetailWithItsAnswerAndReading() {
        val detail = openDetail(openArchiveWithAQuiz())
        assertEquals("Paris", detail.title)
        val view = detail.window.decorView
        assertEquals("Paris", view.text(R.id.answerTextView))
        assertEquals("ぱり", view.text(R.id.readingTextView))
        assertEquals("Correct rate: 50%", view.text(R.id.correctRateTextView))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.contentView).visibility)
        view.findViewById<Button>(R.id.googleButton).performClick()
        val search = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The search button opens a view intent whose query ends with the answer.
        assertTrue(search.dataString!!.endsWith("q=Paris"))
    }

    @Test
    fun detailMenuOpensQuizMakingToAmendTheQuiz() {
        val detail = openDetail(openArchiveWithAQuiz())
        assertTrue(shadowOf(detail).clickMenuItem(R.id.updateQuizAction))
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(MakeQuizActivity::class.java.name, intent.component!!.className)
        // The quiz travels as a serializable extra under amendQuiz. Its readings keep the correct
        // character for each position of ぱり.
        val quiz = intent.getSerializableExtra("amendQuiz") as ArchiveQuizEntity
        assertEquals(1, quiz.quizId)
        assertEquals("Paris", quiz.answer)
        assertEquals(listOf("ぱ", "り"), quiz.readings.map { it.correctChar })
    }
}
