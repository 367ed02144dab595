/*
 * Tests quiz making under Robolectric: lists, the quizzes in a list, writing a quiz with its
 * readings, posting, amend requests and validation rules. A test game server is started before
 * every test and stopped after it. Tests start from the top screen and build each next activity
 * from the intent it last started. They then drive fragments, found across nested fragment
 * managers, and RecyclerView rows, given an explicit layout. Server state is prepared and read
 * through server.edit on GameState, and server.calls records requests as method and path. Dialogs
 * are confirmed by their title argument, and drags go straight to the ItemTouchHelper callback.
 */
package com.ixnevel.quiz.makequiz

import android.content.DialogInterface
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.makequiz.addmakequiz.AddMakeQuizFragment
import com.ixnevel.quiz.makequiz.addmakequiz.EditMakeQuizReadingFragment
import com.ixnevel.quiz.makequiz.makequiz.MakeQuizFragment
import com.ixnevel.quiz.makequiz.makequiz.SelectMakeQuizListFragment
import com.ixnevel.quiz.makequiz.makequizlist.EditMakeQuizListFragment
import com.ixnevel.quiz.makequiz.makequizlist.MakeQuizListFragment
import com.ixnevel.quiz.makequiz.model.MakeQuiz
import com.ixnevel.quiz.makequiz.model.MakeQuizReading
import com.ixnevel.quiz.makequiz.model.MakeQuizValidationError
import com.ixnevel.quiz.model.api.QuizReadingEntity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.archive.ArchiveActivity
import com.ixnevel.quiz.archive.quiz.ArchiveQuizActivity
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
import stubs.server.GameState
import stubs.server.MakeQuizListState
import stubs.server.archive
import stubs.server.makeQuiz

@RunWith(RobolectricTestRunner::class)
class MakeQuizTest {
    /**
     * Set in start before each test and stopped in stop after it, so every test works on a fresh
     * server.
     */
    private lateinit var server: GameServer

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /** Starts the app, lets [setUp] fill the stand-in for player 1 and opens quiz making from the top. */
    private fun openMakeQuiz(setUp: GameState.() -> Unit = {}): MakeQuizActivity {
        val top = launchTop().get()
        // The name reads Player1 once the app has its player, so setUp edits the state of an
        // existing player 1.
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        server.edit(setUp)
        top.findViewById<Button>(R.id.makeQuizButton).performClick()
        // Builds MakeQuizActivity from the intent top started and runs it through create, start
        // and resume.
        return Robolectric.buildActivity(MakeQuizActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
    }

    /**
     * Each quiz name becomes the question, with "A" plus that name as the answer and one four-kana
     * reading row; Q3, for example, gives the answer AQ3.
     */
    private fun GameState.list(name: String, vararg quizzes: String): MakeQuizListState =
        makeQuiz.addList(player(1)!!, name).also { l -> quizzes.forEach { makeQuiz.addQuiz(l, it, "A$it", listOf(listOf("あ", "い", "う", "え"))) } }

    /**
     * Lists come in server order as name:count, for example History:12.
     */
    private fun names() = server.edit { makeQuiz.listsOf(player(1)!!).map { "${it.name}:${it.quizzes.size}" } }
    /**
     * When names repeat, as after a copy, the first list with that name is read.
     */
    private fun questions(name: String) = server.edit { makeQuiz.lists.first { it.name == name }.quizzes.map { it.question } }

    /**
     * Walks child fragment managers depth first, each fragment before its children, so dialogs
     * shown from inside fragments are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
    private inline fun <reified F : Fragment> MakeQuizActivity.fragment(): F {
        lateinit var f: F
        // Takes the last resumed instance in that order, waiting until one exists.
        waitUntil { supportFragmentManager.all().filterIsInstance<F>().lastOrNull { it.isResumed }?.also { f = it } != null }
        return f
    }

    private fun <F : Fragment> F.rows(count: Int, id: Int = R.id.recyclerView): RecyclerView {
        val rv = requireView().findViewById<RecyclerView>(id)
        waitUntil { rv.adapter?.itemCount == count }
        // Measure and layout give the view a 1000 by 5000 size so that rows get bound and
        // findViewHolderForAdapterPosition can return them.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 5000)
        return rv
    }
    /**
     * Lays out again before each lookup because the adapter may have changed since the last one;
     * the !! fails when the row is not bound.
     */
    private fun RecyclerView.row(i: Int): View { measure(0, 0); layout(0, 0, 1000, 5000); return findViewHolderForAdapterPosition(i)!!.itemView }
    private fun RecyclerView.text(i: Int, id: Int = R.id.quizTextView) = row(i).findViewById<TextView>(id).text.toString()

    /** Drags row [from] onto row [to] and drops it, as ItemTouchHelper reports a drag. */
    private fun RecyclerView.drag(from: Int, to: Int) {
        // ItemTouchHelper attaches itself as an item decoration, which is how it is found here.
        val helper = (0 until itemDecorationCount).map { getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().first()
        // The callback is read by reflection from ItemTouchHelper's private mCallback field.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        row(0)
        callback.onMove(this, findViewHolderForAdapterPosition(from)!!, findViewHolderForAdapterPosition(to)!!)
        // Ending the drag with the idle state acts as the drop; callers then wait for the server
        // to hold the new order.
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
    }

    /** Confirms the showing dialog titled [title]; returns its message. */
    private fun MakeQuizActivity.ok(title: String): String {
        lateinit var d: AlertDialog
        waitUntil {
            // Matches on the fragment's title argument and a showing dialog, so a later result
            // dialog with the same title can be confirmed by another call.
            supportFragmentManager.all().filterIsInstance<AlertDialogFragment>()
                .firstOrNull { it.requireArguments().getString("title") == title && it.dialog?.isShowing == true }?.also { d = it.dialog as AlertDialog } != null
        }
        val message = d.findViewById<TextView>(android.R.id.message)!!.text.toString()
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return message
    }

    private fun Fragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    private fun MakeQuizActivity.editListName(name: String) {
        val dialog = fragment<EditMakeQuizListFragment>()
        dialog.type(R.id.quizListNameEditText, name)
        dialog.click(R.id.saveButton)
        // The dialog counts as done once it is being removed or is no longer added.
        waitUntil { dialog.isRemoving || !dialog.isAdded }
    }

    @Test
    fun quizListsAreAddedRenamedReorderedCopiedDeletedAndSearched() {
        val activity = openMakeQuiz { list("History", *Array(12) { "Q$it" }) }
        val lists = activity.fragment<MakeQuizListFragment>()
        lists.rows(1)
        activity.findViewById<View>(R.id.addQuizButton).performClick()
        // A new list is placed first, so the order becomes Science, then History.
        activity.editListName("Science")
        var rv = lists.rows(2)
        assertEquals("Science", rv.text(0))
        assertTrue(!rv.row(0).findViewById<View>(R.id.errorTextView).isShown) // a valid list shows no error
        assertEquals(listOf("Science:0", "History:12"), names())

        // Dragging Science from row 0 onto row 1 swaps the two lists on the server.
        rv.drag(0, 1)
        waitUntil { names() == listOf("History:12", "Science:0") }

        // Edit mode makes a row tap select that row; rename becomes enabled once a list is
        // selected.
        shadowOf(activity).clickMenuItem(R.id.menuEdit)
        rv.row(1).performClick()
        waitUntil { lists.requireView().findViewById<View>(R.id.updateNameButton).isEnabled }
        lists.click(R.id.updateNameButton)
        activity.editListName("World history")
        waitUntil { names() == listOf("History:12", "World history:0") }

        shadowOf(activity).clickMenuItem(R.id.menuEdit)
        rv.row(0).performClick()
        lists.click(R.id.copyButton)
        assertEquals("Copy 1 item(s)?", activity.ok("Copy quiz list"))
        // The copy lands right after its source with the same quiz count, and the copyQuizLists
        // fragment is gone once copying ends.
        waitUntil { names() == listOf("History:12", "History:12", "World history:0") && activity.supportFragmentManager.findFragmentByTag("copyQuizLists") == null }
        rv = lists.rows(3)
        assertEquals("12 quizzes", rv.text(0, R.id.quizNumTextView))

        shadowOf(activity).clickMenuItem(R.id.menuEdit)
        rv.row(0).performClick()
        // Selects the first History and World history, leaving one History list.
        rv.row(2).performClick()
        lists.click(R.id.deleteButton)
        assertEquals("Delete 2 item(s)?", activity.ok("Delete quiz list"))
        waitUntil { names() == listOf("History:12") && activity.supportFragmentManager.findFragmentByTag("deleteQuizLists") == null }
        lists.rows(1)

        // Q1 matches Q1, Q10 and Q11, so the four rows are the count row plus those three hits.
        lists.type(R.id.searchEditText, "Q1")
        rv = lists.rows(4)
        assertEquals("3 results", rv.text(0, R.id.searchResultNumTextView))
        assertTrue("GET /make_quiz_list/search" in server.calls)
    }

    @Test
    fun quizzesInAListAreReorderedMovedCopiedAndDeleted() {
        // List A, added last, is shown first, so row 0 opens it.
        val activity = openMakeQuiz { list("B"); list("A", "Q1", "Q2", "Q3") }
        activity.fragment<MakeQuizListFragment>().rows(2).row(0).performClick()
        val quizzes = activity.fragment<MakeQuizFragment>()
        val rv = quizzes.rows(3)
        assertTrue(!rv.row(0).findViewById<View>(R.id.errorTextView).isShown) // a valid quiz shows no error
        // Dragging Q1 from row 0 onto row 2 moves it to the end: Q2, Q3, Q1.
        rv.drag(0, 2)
        waitUntil { questions("A") == listOf("Q2", "Q3", "Q1") && rv.text(0).endsWith("Q2") }

        // Enters edit mode, waits for the row's check mark, selects one quiz, taps the action and
        // confirms a message that counts one item.
        fun selectAnd(row: Int, button: Int, title: String) {
            shadowOf(activity).clickMenuItem(R.id.menuEdit)
            waitUntil { rv.row(row).findViewById<View>(R.id.checkImageView).visibility == View.VISIBLE }
            rv.row(row).performClick()
            quizzes.click(button)
            assertTrue(activity.ok(title).endsWith(" 1 item(s)?"))
        }
        fun pick(list: String) {
            val select = activity.fragment<SelectMakeQuizListFragment>()
            // The picker lists both lists under its own recycler id, and the row whose name
            // matches is tapped.
            val lists = select.rows(2, R.id.recycler_view)
            (0..1).first { lists.text(it) == list }.let { lists.row(it).performClick() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker's fade-out ends
        }
        selectAnd(0, R.id.moveButton, "Move quiz")
        // Moving Q2 to B leaves A as Q3, Q1; a second Move quiz dialog then reports the result and
        // is confirmed.
        pick("B")
        waitUntil { questions("B") == listOf("Q2") && questions("A") == listOf("Q3", "Q1") }
        activity.ok("Move quiz")
        quizzes.rows(2)

        selectAnd(0, R.id.copyButton, "Copy quiz")
        pick("B")
        // Copying Q3 to B leaves A unchanged.
        waitUntil { questions("B") == listOf("Q2", "Q3") }
        activity.ok("Copy quiz")
        assertEquals(listOf("Q3", "Q1"), questions("A"))

        // Row 1 is now Q1, so deleting it leaves only Q3.
        selectAnd(1, R.id.deleteButton, "Delete quiz")
        waitUntil { questions("A") == listOf("Q3") }
        quizzes.rows(1)
    }

    /** Opens list "A" and its add-quiz screen (the FAB), types the quiz and makes its readings. */
    private fun writeQuiz(activity: MakeQuizActivity, question: String, answer: String): AddMakeQuizFragment {
        // Only list A exists, so it is row 0, and its quiz list starts empty.
        activity.fragment<MakeQuizListFragment>().rows(1).row(0).performClick()
        activity.fragment<MakeQuizFragment>().rows(0)
        activity.findViewById<View>(R.id.addQuizButton).performClick()
        val add = activity.fragment<AddMakeQuizFragment>()
        add.type(R.id.questionEditText, question)
        add.type(R.id.answerEditText, answer)
        add.click(R.id.loadReadingButton)
        return add
    }

    @Test
    fun aQuizIsWrittenWithItsKanaReadingsAndEdited() {
        val activity = openMakeQuiz { list("A") }
        val add = writeQuiz(activity, "Capital of Japan?", "東京 とうきょう")
        // In each test the reading list has one row more than the reading has characters: six for
        // とうきょう, four for ローマ and three for ぱり.
        val readings = add.rows(6, R.id.readingRecyclerView)
        assertEquals("と", readings.text(0, R.id.charTextView))
        assertEquals("GET /reading/suggest", server.calls.last())

        // Row 4 holds the fifth reading, う, whose wrong choices are edited.
        readings.row(4).performClick()
        val edit = activity.fragment<EditMakeQuizReadingFragment>()
        // A kanji is refused, and the error view shows.
        edit.type(R.id.wrong3EditText, "漢")
        waitUntil { edit.requireView().findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertEquals("A reading has an invalid character.", edit.requireView().findViewById<TextView>(R.id.errorTextView).text.toString())
        edit.type(R.id.wrong3EditText, "ゆ")
        edit.click(R.id.backgroundView)

        activity.fragment<AddMakeQuizFragment>().click(R.id.saveButton)
        activity.ok("Save quiz")
        // The saved quiz's first column spells the reading, and row 4 keeps う with its third wrong
        // choice replaced by ゆ.
        val quiz = server.edit { makeQuiz.lists.single().quizzes.single() }
        assertEquals("とうきょう", quiz.readings.joinToString("") { it[0] })
        assertEquals(listOf("う", "ぇ", "え", "ゆ"), quiz.readings[4])

        val list = activity.fragment<MakeQuizFragment>()
        list.rows(1).row(0).performClick()
        val again = activity.fragment<AddMakeQuizFragment>()
        waitUntil { again.requireView().findViewById<EditText>(R.id.answerEditText).text.toString() == "東京 とうきょう" }
        again.type(R.id.answerEditText, "Tokyo")
        again.click(R.id.saveButton)
        // Polls the quiz object read earlier, so the wait depends on the save updating that stored
        // quiz.
        waitUntil { quiz.answer == "Tokyo" }
        // Changing only the answer keeps the five saved readings.
        assertEquals(5, quiz.readings.size)
    }

    @Test
    fun anOwnQuizIsPostedToThePublicPool() {
        val activity = openMakeQuiz { list("A") }
        val add = writeQuiz(activity, "Capital of Italy?", "ローマ")
        add.rows(4, R.id.readingRecyclerView)
        add.click(R.id.postButton)
        assertEquals("Your quiz was posted.", activity.ok("Quiz posted"))
        val posted = server.edit { archive.quizzes.values.single() }
        // A post copies the question, answer and reading, is credited to player 1 and starts
        // unapproved.
        assertEquals(listOf("Capital of Italy?", "ローマ", "ローマ", 1, false), listOf(posted.question, posted.answer, posted.reading, posted.authorId, posted.approved))
        assertEquals(listOf("ロ", "ヮ", "ワ", "ヰ"), posted.readings[0])
    }

    @Test
    fun aCorrectionIsProposedFromTheArchiveInAmendMode() {
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        // Adds an archive quiz with two reading rows and records that player 1 was asked it.
        server.edit { archive.addAsked(player(1)!!, archive.addQuiz("Capital of France?", "Paris", "ぱり", listOf(listOf("ぱ", "ば", "は", "ま"), listOf("り", "い", "う", "え"))), 1) }
        top.findViewById<Button>(R.id.archiveButton).performClick()
        val archive = Robolectric.buildActivity(ArchiveActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        lateinit var history: android.widget.ListView
        // Counts adapter rows minus footer views, so the wait ends when just the one asked quiz is
        // listed.
        waitUntil { archive.findViewById<android.widget.ListView>(R.id.listView)?.also { history = it }?.let { it.adapter?.count?.minus(it.footerViewsCount) } == 1 }
        history.performItemClick(history.adapter.getView(0, null, history), 0, 0)
        val detail = Robolectric.buildActivity(ArchiveQuizActivity::class.java, shadowOf(archive).nextStartedActivity).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.questionTextView)?.text == "Capital of France?" }
        shadowOf(detail).clickMenuItem(R.id.updateQuizAction)
        // The update action on the archive quiz opens quiz making in amend mode, titled Request a
        // fix.
        val activity = Robolectric.buildActivity(MakeQuizActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        val amend = activity.fragment<AddMakeQuizFragment>()
        assertEquals("Request a fix", activity.title)
        amend.rows(3, R.id.readingRecyclerView)
        amend.type(R.id.questionEditText, "Capital city of France?")
        amend.type(R.id.commentEditText, "Clearer wording")
        amend.click(R.id.sendAmendButton)
        assertEquals("Your request was sent. We will let you know the result.", activity.ok("Request a fix"))
        val sent = server.edit { makeQuiz.amends.single() }
        // Only the question changed; the answer and reading are sent as stored, together with the
        // comment.
        assertEquals(listOf(1, "Capital city of France?", "Paris", "ぱり", "Clearer wording"), listOf(sent.quizId, sent.question, sent.answer, sent.reading, sent.comment))
    }

    @Test
    fun readingCharactersMustBeOneKanaLetterOrDigitEachAndDistinct() {
        // Builds the same four characters into both the quiz model and the API entity, so both
        // validators are checked against one table.
        fun errors(vararg chars: String) = MakeQuizReading(0, chars[0], chars[1], chars[2], chars[3]).apply { validate() }.errors()
        fun entityErrors(vararg chars: String) = QuizReadingEntity(chars[0], chars[1], chars[2], chars[3]).apply { validate() }.errors()
        for (accepted in listOf(listOf("あ", "ア", "a", "7"), listOf("ん", "ヴ", "Z", "0")))
            // Hiragana, katakana, an ASCII letter and a digit pass both validators.
            assertEquals(emptyList<MakeQuizValidationError>(), errors(*accepted.toTypedArray()) + entityErrors(*accepted.toTypedArray()))
        for (check in listOf(::errors, ::entityErrors)) {
            assertEquals(listOf(MakeQuizValidationError.ReadingCharInvalid), check(arrayOf("漢", "い", "う", "え")))
            // Half-width katakana and punctuation are both invalid, yet these two bad characters
            // give a single ReadingCharInvalid.
            assertEquals(listOf(MakeQuizValidationError.ReadingCharInvalid), check(arrayOf("あ", "ｱ", "!", "え")))
            assertEquals(listOf(MakeQuizValidationError.ReadingCharEmpty), check(arrayOf("", "い", "う", "え")))
            assertEquals(listOf(MakeQuizValidationError.ReadingCharLength), check(arrayOf("あい", "い", "う", "え")))
            assertEquals(listOf(MakeQuizValidationError.ReadingCharDuplicated), check(arrayOf("あ", "あ", "う", "え")))
        }
    }

    @Test
    fun anEmptyQuestionOrAnswerAndAnOverlongListNameAreRefused() {
        val activity = openMakeQuiz { list("A") }
        val add = writeQuiz(activity, "", "ぱり")
        add.rows(3, R.id.readingRecyclerView)
        add.type(R.id.answerEditText, "")
        add.click(R.id.saveButton)
        waitUntil { add.requireView().findViewById<View>(R.id.questionErrorView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, add.requireView().findViewById<View>(R.id.answerErrorView).visibility)
        // Gives any request sent by the save time to reach the server before the check that none
        // did.
        Thread.sleep(200)
        assertTrue(server.calls.none { it.startsWith("POST /make_quiz_list/1/quiz") })
        // The model reports QuestionEmpty before AnswerEmpty when both are unset.
        assertEquals(listOf(MakeQuizValidationError.QuestionEmpty, MakeQuizValidationError.AnswerEmpty),
            MakeQuiz(1).apply { readings = listOf(MakeQuizReading(0, "あ", "い", "う", "え")); validate() }.errors)

        // Two pops leave the add screen and the quiz screen, going back to the lists.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.supportFragmentManager.popBackStackImmediate()
        activity.findViewById<View>(R.id.addQuizButton).performClick()
        val dialog = activity.fragment<EditMakeQuizListFragment>()
        // 101 characters are refused with the length message; 100 are accepted, and the new list
        // goes first.
        dialog.type(R.id.quizListNameEditText, "x".repeat(101))
        dialog.click(R.id.saveButton)
        waitUntil { dialog.requireView().findViewById<TextView>(R.id.errorTextView).text == "The list name can have up to 100 characters." }
        dialog.type(R.id.quizListNameEditText, "x".repeat(100))
        dialog.click(R.id.saveButton)
        waitUntil { names() == listOf("${"x".repeat(100)}:0", "A:0") }
    }
}
