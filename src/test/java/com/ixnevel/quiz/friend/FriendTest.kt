/*
 * End-to-end Robolectric tests of the friends screens against a GameServer started before and
 * stopped after each test. openFriends waits until the top screen shows player 1's name, then
 * seeds the server through setUp and opens FriendsActivity. Because the data is added only after
 * the top screen's first load, FriendsActivity's own requests are what see it. The helpers find
 * rows, dialogs and alerts by polling with waitUntil, since server replies arrive asynchronously.
 * Results are checked by reading server state through edit or through PlayerState objects captured
 * during setup.
 */
package com.ixnevel.quiz.friend

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.friend.friend.FriendActivity
import com.ixnevel.quiz.friend.label.FriendLabelFragment
import com.ixnevel.quiz.friend.list.AddFriendConfirmDialogFragment
import com.ixnevel.quiz.friend.list.AddFriendDialogFragment
import com.ixnevel.quiz.friend.list.FriendListAdapter
import com.ixnevel.quiz.friend.request.FriendRequestFragment
import com.ixnevel.quiz.launchTop
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.startServer
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.FriendLabelState
import stubs.server.GameServer
import stubs.server.GameState
import stubs.server.MessageState
import stubs.server.PlayerState
import stubs.server.cards
import stubs.server.makeFriends

@RunWith(RobolectricTestRunner::class)
class FriendTest {
    private lateinit var server: GameServer

    @Before fun start() { server = startServer() }
    @After fun stop() = server.stop()

    /**
     * Looks up player 1 through server.edit on every access, so it reflects whatever the app has
     * changed since.
     */
    private val me get() = server.edit { player(1)!! }

    /** Starts the app, lets [setUp] fill the stand-in for player 1 and opens the friends screen from the top's button. */
    private fun openFriends(setUp: GameState.(PlayerState) -> Unit = {}): FriendsActivity {
        val top = launchTop().get()
        waitUntil { top.findViewById<TextView>(R.id.playerNameText).text == "Player1" }
        // setUp runs as an extension on GameState with player 1 as its argument, so helpers like
        // friend and message can be called bare.
        server.edit { setUp(player(1)!!) }
        top.findViewById<Button>(R.id.friendButton).performClick()
        return Robolectric.buildActivity(FriendsActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
    }

    /** Another registered player, a friend of [p]. */
    private fun GameState.friend(p: PlayerState, name: String, rating: Int = 0) =
        addPlayer().also { it.name = name; it.rating = rating; makeFriends(p, it) }

    /**
     * Message ids come from social.nextMessageId, which is advanced here. The chat test passes
     * type 1 with a room id as the text, and the chat shows that message as a game invitation.
     */
    private fun GameState.message(from: PlayerState, to: PlayerState, text: String, type: Int = 0) =
        social.messages.add(MessageState(social.nextMessageId++, from.id, to.id, type, text, null))

    private fun FriendsActivity.list(): RecyclerView = findViewById(R.id.recyclerView)
    /**
     * Names come from the adapter's items rather than from views, so rows that are not laid out
     * still count.
     */
    private fun RecyclerView.names() = (adapter as FriendListAdapter).items.map { it.name }

    /** The laid-out row [i] of a recycler list, scrolled into view. */
    private fun RecyclerView.row(i: Int): View {
        lateinit var v: View
        // RecyclerView binds a holder only for positions in view after layout. The helper scrolls
        // first, then polls until the holder exists, keeping its view through also.
        scrollToPosition(i)
        waitUntil { findViewHolderForAdapterPosition(i)?.itemView?.also { v = it } != null }
        return v
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * A hidden badge reads as "", so a test can assert a cleared badge even if stale text remains
     * in the view.
     */
    private fun FriendsActivity.badge(id: Int) = findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /**
     * Walks depth first, each fragment before its children, because dialogs may belong to a child
     * fragment's manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified F : DialogFragment> FragmentActivity.shown(): F {
        lateinit var f: F
        // Only a dialog that is still showing matches, so an earlier dismissed fragment of the
        // same type is skipped.
        waitUntil { supportFragmentManager.all().filterIsInstance<F>().firstOrNull { it.dialog?.isShowing == true }?.also { f = it } != null }
        return f
    }

    /** Waits for the alert saying [messageId] and answers it with [button]. */
    private fun FragmentActivity.confirm(messageId: Int, button: Int = DialogInterface.BUTTON_POSITIVE) {
        lateinit var d: AlertDialog
        waitUntil {
            // Alerts are matched by the "message" string in their arguments as well as by being
            // shown, so an unrelated alert that is still open is not answered by mistake.
            supportFragmentManager.all().filterIsInstance<AlertDialogFragment>()
                .firstOrNull { it.requireArguments().getString("message") == getString(messageId) && it.dialog?.isShowing == true }
                ?.also { d = it.dialog as AlertDialog } != null
        }
        d.getButton(button).performClick()
    }

    /** Opens the add-friend dialog, which shows the player's own code. */
    private fun FriendsActivity.openAddFriend(): View {
        findViewById<View>(R.id.addFriendButton).performClick()
        // Besides opening the dialog, checks that it shows player 1's own code.
        return shown<AddFriendDialogFragment>().requireView().also { assertEquals(me.code, it.text(R.id.playerCodeTextView)) }
    }

    /** Types [code] into the add-friend dialog and taps search. */
    private fun View.searchCode(code: String) {
        findViewById<EditText>(R.id.dialogEditText).setText(code)
        findViewById<Button>(R.id.searchButton).performClick()
    }

    private fun FriendsActivity.openChat(row: Int): FriendActivity {
        list().row(row).performClick()
        // nextStartedActivity consumes the intent the row tap started, so each call sees only the
        // next launch.
        return Robolectric.buildActivity(FriendActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    }

    @Test
    fun friendListSearchesSortsAndFiltersByLabel() {
        // Ratings are 1200, 1800 and 1500. Annabel alone carries the School label, and Bob's
        // message gives his row an unread count of one.
        val friends = openFriends { p ->
            friend(p, "Ann", 1200)
            val bob = friend(p, "Bob", 1800)
            val annabel = friend(p, "Annabel", 1500)
            social.labels.add(FriendLabelState(social.nextLabelId++, p.id, "School", 2).apply { memberIds += annabel.id })
            message(bob, p, "Hi")
        }
        val list = friends.list()
        // The default order follows the order the friends were added, so Bob (row 1) shows badge
        // "1" and Annabel (row 2) shows her label strip.
        waitUntil { list.names() == listOf("Ann", "Bob", "Annabel") }
        assertEquals("1", list.row(1).text(R.id.badgeTextView))
        assertEquals(View.VISIBLE, list.row(2).findViewById<View>(R.id.labelRecyclerView).visibility)

        // The search "ann" matches Ann and Annabel, which shows the match ignores case.
        friends.findViewById<EditText>(R.id.searchEditText).setText("ann")
        waitUntil { list.names() == listOf("Ann", "Annabel") }

        // Opening the filter panel, choosing rating sort and closing it puts Annabel (1500) before
        // Ann (1200), so the sort is by rating, highest first. The name search stays applied.
        friends.findViewById<ImageButton>(R.id.searchFilterButton).performClick()
        friends.findViewById<Button>(R.id.ratingSortButton).performClick()
        friends.findViewById<ImageButton>(R.id.searchFilterButton).performClick()
        waitUntil { list.names() == listOf("Annabel", "Ann") }

        friends.findViewById<ImageButton>(R.id.searchFilterButton).performClick()
        val labels = friends.findViewById<RecyclerView>(R.id.searchFilterLabelRecyclerView)
        assertEquals("School", labels.row(0).text(R.id.labelNameTextView))
        // Picking the School label narrows the searched list to that label's only member, Annabel.
        labels.row(0).performClick()
        friends.findViewById<ImageButton>(R.id.searchFilterButton).performClick()
        waitUntil { list.names() == listOf("Annabel") }
    }

    @Test
    fun friendListLoadsTheNextPageWhenScrolled() {
        // With 25 friends the first load holds 20. Scrolling to row 19, the last loaded one,
        // brings in the remaining 5, and Friend25 ends up last, which shows the new page is
        // appended.
        val friends = openFriends { p -> (1..25).forEach { friend(p, "Friend$it") } }
        val list = friends.list()
        waitUntil { list.names().size == 20 }
        list.scrollToPosition(19)
        waitUntil { list.names().size == 25 }
        assertEquals("Friend25", list.names().last())
    }

    @Test
    fun requestByPlayerCodeReachesTheOtherPlayer() {
        lateinit var bob: PlayerState
        // Bob is added as a player but not a friend, so searching his code should offer a request.
        val friends = openFriends { bob = addPlayer().apply { name = "Bob" } }
        friends.openAddFriend().searchCode(bob.code)
        val confirm = friends.shown<AddFriendConfirmDialogFragment>()
        assertEquals("Bob", confirm.requireView().text(R.id.playerNameTextView))
        confirm.requireView().findViewById<Button>(R.id.sendButton).performClick()
        // After the send is confirmed, Bob holds a request from player 1 and one notification of
        // type 1.
        friends.confirm(R.string.send_friend_request)
        assertEquals(setOf(1), bob.friendRequestFromIds)
        assertEquals(1, bob.notifications.single().type)
    }

    @Test
    fun addFriendIgnoresAnEmptyOrOwnCodeAndAnswersUnknownCodesFriendsAndBlocks() {
        val friends = openFriends { p ->
            friend(p, "Ann")
            cards.blocks[p.id] = linkedSetOf(addPlayer().id) // player 3, whom I block
            cards.blocks[addPlayer().id] = linkedSetOf(p.id) // player 4, who blocks me
        }
        val dialog = friends.openAddFriend()
        // The empty code and player 1's own code must not reach the server. Only the unknown code
        // does, which is why exactly one "GET /quiz/player/" call is expected.
        dialog.searchCode("")
        dialog.searchCode(me.code)
        dialog.searchCode("NOSUCHCODE")
        friends.confirm(R.string.friend_not_found)
        assertEquals(1, server.calls.count { it == "GET /quiz/player/" })

        // Player 2 is already a friend, player 3 is blocked by me and player 4 blocks me. Each is
        // still found and offered, but sending is answered with its own alert and no request is
        // recorded.
        listOf(2 to R.string.already_friend, 3 to R.string.blocking_player, 4 to R.string.blocked_by_player).forEach { (id, message) ->
            dialog.searchCode(server.edit { player(id)!!.code })
            friends.shown<AddFriendConfirmDialogFragment>().requireView().findViewById<Button>(R.id.sendButton).performClick()
            friends.confirm(message)
            assertEquals(emptySet<Int>(), server.edit { player(id)!!.friendRequestFromIds })
        }
    }

    @Test
    fun requestsAreApprovedOrRejectedAndTheBadgesCountThem() {
        lateinit var ann: PlayerState
        lateinit var bob: PlayerState
        // Both pending requests are added to player 1's incoming set, so the request badge should
        // read 2.
        val friends = openFriends { p ->
            ann = addPlayer().apply { name = "Ann" }
            bob = addPlayer().apply { name = "Bob" }
            p.friendRequestFromIds += listOf(ann.id, bob.id)
        }
        waitUntil { friends.badge(R.id.friendRequestBadgeTextView) == "2" }
        // Page 1 of the ViewPager holds the request list.
        friends.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val list = friends.supportFragmentManager.fragments.filterIsInstance<FriendRequestFragment>().first().requireView().findViewById<ListView>(R.id.listView)
        waitUntil { list.adapter.count == 2 }
        // getView builds a fresh row from the adapter's current data on every call, so after
        // approving, position 0 is Bob.
        assertEquals("Ann", list.adapter.getView(0, null, list).text(R.id.playerNameTextView))

        list.adapter.getView(0, null, list).findViewById<Button>(R.id.approveButton).performClick()
        friends.confirm(R.string.approve_friend_message)
        waitUntil { friends.badge(R.id.friendRequestBadgeTextView) == "1" }
        // Approving Ann adds her to both friend sets and gives her one notification of type 2. The
        // friend-list badge then reads 1.
        assertEquals("1", friends.badge(R.id.friendListBadgeTextView))
        assertEquals(setOf(ann.id), me.friendIds)
        assertEquals(setOf(1), ann.friendIds)
        assertEquals(2, ann.notifications.single().type)

        // Deleting Bob's request clears the incoming set without making him a friend, and the
        // request badge hides.
        list.adapter.getView(0, null, list).findViewById<Button>(R.id.deleteButton).performClick()
        friends.confirm(R.string.delete_friend_request_message)
        waitUntil { friends.badge(R.id.friendRequestBadgeTextView) == "" }
        assertEquals(emptySet<Int>(), me.friendRequestFromIds)
        assertEquals(emptySet<Int>(), bob.friendIds)
    }

    @Test
    fun chatShowsTheFriendsMessagesAndInvitationAndSendsMine() {
        lateinit var bob: PlayerState
        // Bob sends a text and then an invitation of type 1 whose text is the room id.
        val friends = openFriends { p ->
            bob = friend(p, "Bob")
            message(bob, p, "Hello")
            message(bob, p, "room42", type = 1)
        }
        waitUntil { friends.list().names() == listOf("Bob") }
        val chat = friends.openChat(0)
        assertEquals("Bob", chat.title)
        val messages = chat.findViewById<RecyclerView>(R.id.messagesList)
        waitUntil { messages.adapter?.itemCount == 3 } // two messages and their day
        // Rows count from the newest message: row 0 is the invitation with the incoming game image
        // and row 1 is "Hello". After a new message is sent, the invitation moves to row 1, which
        // is what the later tap relies on.
        assertEquals("Hello", messages.row(1).text(R.id.messageText))
        assertEquals(R.drawable.game_message_incoming, shadowOf(messages.row(0).findViewById<ImageView>(R.id.image).drawable).createdFromResId)
        // Opening the chat marks the friend's messages read on the server.
        waitUntil { server.edit { social.messages.all { it.readAt != null } } }

        chat.findViewById<View>(R.id.input).let { input ->
            (input as com.stfalcon.chatkit.messages.MessageInput).inputEditText.setText("Hi Bob")
            input.button.performClick()
        }
        waitUntil { messages.adapter?.itemCount == 4 }
        // The sent message goes from player 1 to Bob with the typed text, and Bob gets one
        // notification of type 2.
        server.edit { social.messages.last() }.let { assertEquals(listOf(1, bob.id, "Hi Bob"), listOf(it.fromId, it.toId, it.message)) }
        assertEquals(2, bob.notifications.single().type)

        messages.row(1).performClick()
        val game = shadowOf(chat).nextStartedActivity
        assertEquals(OnlineActivity::class.java.name, game.component!!.className)
        assertEquals("room42", game.getStringExtra("roomId"))
    }

    @Test
    fun labelIsBoughtRenamedAndPutOnAFriendAndAShortageShowsTheDialog() {
        // Starting with 300 diamonds, the first label leaves 100, so a label costs 200. The second
        // purchase then hits the shortage alert.
        server.edit { startDiamonds = 300 }
        lateinit var bob: PlayerState
        val friends = openFriends { p -> bob = friend(p, "Bob") }
        waitUntil { friends.list().names() == listOf("Bob") }
        val chat = friends.openChat(0)
        shadowOf(chat).clickMenuItem(R.id.addLabelAction)
        waitUntil { chat.supportFragmentManager.findFragmentById(R.id.dialogContainer) is FriendLabelFragment }
        val view = chat.supportFragmentManager.findFragmentById(R.id.dialogContainer)!!.requireView()
        val labels = view.findViewById<RecyclerView>(R.id.labelRecyclerView)

        view.findViewById<Button>(R.id.showAddLabelViewButton).performClick()
        // The add-label view offers ten colours.
        waitUntil { view.findViewById<RecyclerView>(R.id.colorRecyclerView).adapter?.itemCount == 10 }
        view.findViewById<EditText>(R.id.labelNameEditText).setText("School")
        view.findViewById<Button>(R.id.addLabelButton).performClick()
        waitUntil { labels.adapter?.itemCount == 1 }
        assertEquals(100, me.diamondNum)
        // Both the server and the locally stored "diamonds" count drop to 100.
        assertEquals(100, SharedUtils.integer(chat, "diamonds"))

        labels.row(0).findViewById<ImageButton>(R.id.editButton).performClick()
        waitUntil { view.findViewById<View>(R.id.updateLabelButton).visibility == View.VISIBLE }
        view.findViewById<EditText>(R.id.labelNameEditText).setText("Club")
        view.findViewById<Button>(R.id.updateLabelButton).performClick()
        // The edit button switches the form to update mode. Renaming keeps one label, now shown
        // and stored as "Club".
        waitUntil { labels.adapter?.itemCount == 1 && labels.row(0).text(R.id.labelNameTextView) == "Club" }
        assertEquals("Club", server.edit { social.labels.single().name })

        view.findViewById<Button>(R.id.showAddLabelViewButton).performClick()
        view.findViewById<EditText>(R.id.labelNameEditText).setText("Work")
        view.findViewById<Button>(R.id.addLabelButton).performClick()
        // Declining the shortage alert leaves the label list unchanged, and the back button
        // returns from the add form.
        chat.confirm(R.string.point_shortage_message, DialogInterface.BUTTON_NEGATIVE)
        view.findViewById<ImageButton>(R.id.backButton).performClick()

        waitUntil { labels.adapter?.itemCount == 1 }
        // Tapping the label puts it on Bob. After back is pressed, the header in friendContainer
        // shows the label strip with one label, and the server lists Bob as its only member.
        labels.row(0).performClick()
        chat.onBackPressed()
        val header = chat.supportFragmentManager.findFragmentById(R.id.friendContainer)!!.requireView().findViewById<RecyclerView>(R.id.labelRecyclerView)
        waitUntil { header.visibility == View.VISIBLE && header.adapter?.itemCount == 1 }
        assertEquals(setOf(bob.id), server.edit { social.labels.single().memberIds })
    }

    @Test
    fun selectedFriendsAreRemovedOnBothSides() {
        lateinit var ann: PlayerState
        lateinit var bob: PlayerState
        val friends = openFriends { p ->
            ann = friend(p, "Ann")
            friend(p, "Carl")
            bob = friend(p, "Bob")
        }
        val list = friends.list()
        waitUntil { list.names() == listOf("Ann", "Carl", "Bob") }
        // In edit mode, tapping rows 0 and 2 selects Ann and Bob. Deleting them leaves Carl and
        // clears player 1 from both removed friends' sets.
        shadowOf(friends).clickMenuItem(R.id.menuEdit)
        list.row(0).performClick()
        list.row(2).performClick()
        friends.findViewById<Button>(R.id.deleteFriendButton).performClick()
        friends.confirm(R.string.delete_multiple_friend_message)
        waitUntil { list.names() == listOf("Carl") }
        assertEquals(emptySet<Int>(), ann.friendIds)
        assertEquals(emptySet<Int>(), bob.friendIds)
    }
}
