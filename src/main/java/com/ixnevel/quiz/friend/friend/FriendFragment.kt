/*
 * Runs a chat screen with one friend: it shows the message history in a chatkit list, sends text
 * messages and game invitations, and offers menu actions for the friend's profile, labels,
 * blocking and removal. onCreateView builds the image loader, the adapters and the MessageModel,
 * and onViewCreated then attaches them to the views, so the two must run in that order. Stored
 * message entities pass through messageFromEntity to become chatkit messages. Type 0 is plain
 * text, while types 1 and 2 carry a room id and are shown as an invitation image. A failed network
 * call offers a retry that reruns the same method with the same arguments.
 */
package com.ixnevel.quiz.friend.friend

import android.content.Intent
import com.ixnevel.quiz.model.api.ApiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import com.ixnevel.quiz.R
import com.ixnevel.quiz.block.BlockModel
import com.ixnevel.quiz.friend.label.FriendLabelAdapter
import com.ixnevel.quiz.friend.label.FriendLabelFragment
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkCancelDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.trimmed
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.fragment_friend.view.*
import java.util.Date

/**
 * The fragment is itself the input, message-click and date-header listener, so those chatkit
 * callbacks come back to the overrides below.
 */
class FriendFragment: Fragment(), MessageInput.InputListener, MessagesListAdapter.OnMessageClickListener<Message>, DateFormatter.Formatter {
    companion object {
        /**
         * newInstance writes the Player under this key and onCreateView reads it back with
         * getSerializable, so both must use this constant.
         */
        private const val KEY_PLAYER = "player"

        fun newInstance(player: Player): FriendFragment {
            val fragment =
                FriendFragment()
            val args = Bundle()
            args.putSerializable(KEY_PLAYER, player)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the local player's id as text. The adapter uses it to put messages on the outgoing
     * side, and messageFromEntity compares each fromId against it.
     */
    private lateinit var senderId: String
    private val friendModel = FriendModel()
    private val blockModel = BlockModel()
    private lateinit var friend: Player
    /**
     * Holds the loaded entities in items, which updateView and onMessageClick read.
     */
    private lateinit var messageModel: MessageModel
    private lateinit var imageLoader: ImageLoader
    private lateinit var labelAdapter: FriendLabelAdapter
    private lateinit var labelLayoutManager: RecyclerView.LayoutManager
    private lateinit var messagesAdapter: MessagesListAdapter<Message>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_friend, container, false)
        val activity = lifecycleActivity ?: return view
        val arguments = arguments ?: return view
        setHasOptionsMenu(true)
        val context = view.context
        // Converts the stored integer to a string, so 42 becomes "42", matching the
        // fromId.toString() comparison in messageFromEntity.
        senderId = SharedUtils.integer(context, "playerId").toString()
        friend = arguments.getSerializable(KEY_PLAYER) as Player
        imageLoader = object : ImageLoader {
            override fun loadImage(view: ImageView?, url: String?, payload: Any?) {
                // Game invitation messages show a bundled drawable instead of a remote image
                if (url in listOf(
                        "game_message_incoming",
                        "game_message_outgoing",
                        "multi_game_message_incoming",
                        "multi_game_message_outgoing"
                    )
                ) {
                    // The "url" here is a drawable name that messageFromEntity sets for message
                    // types 1 and 2, and it is resolved to a resource id by that name.
                    val id = context.resources.getIdentifier(url, "drawable", context.packageName)
                    view?.setImageResource(id)
                } else {
                    // Any real URL is fetched with Picasso, showing the player icon until it
                    // loads.
                    Picasso.get().load(url).placeholder(R.drawable.player_icon).into(view)
                }
            }
        }
        // Both incoming and outgoing sides get custom layouts for text and image messages.
        val holders = MessageHolders()
        holders.setIncomingTextLayout(R.layout.incoming_message)
        holders.setOutcomingTextLayout(R.layout.outcoming_message)
        holders.setIncomingImageLayout(R.layout.incoming_image_message)
        holders.setOutcomingImageLayout(R.layout.outcoming_image_message)
        // Passing senderId lets chatkit tell which messages are the local player's.
        messagesAdapter = MessagesListAdapter<Message>(senderId, holders, imageLoader)
        messagesAdapter.setOnMessageClickListener(this)
        // Date headers are rendered by format() below.
        messagesAdapter.setDateHeadersFormatter(this)
        labelAdapter = FriendLabelAdapter()
        labelAdapter.items = friend.friendLabels ?: listOf()
        // Lays the friend's labels out in one horizontal row.
        labelLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        messageModel = MessageModel(activity.applicationContext)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter built in onCreateView.
        requireView().messagesList.setAdapter(messagesAdapter)
        requireView().input.setInputListener(this)
        // The first load is not animated, so updateView appends the whole history with addToEnd.
        loadMessages(false)
        val resources = resources
        val density = resources.displayMetrics.density
        // Converts 4dp to pixels; on a density of 2.0 that is 8px.
        val actionBarElevation = 4.0f * density
        requireView().topView.elevation = actionBarElevation
        requireView().labelRecyclerView.layoutManager = labelLayoutManager
        requireView().labelRecyclerView.adapter = labelAdapter
        val labels = friend.friendLabels
        // Hides the label row when the friend's labels are null or empty.
        requireView().labelRecyclerView.visibility =
            if (labels.isNullOrEmpty()) View.GONE else View.VISIBLE
        requireView().onlineGameButton.setOnClickListener {
            val activity = lifecycleActivity ?: return@setOnClickListener
            // After confirmation, AlertUtils.selectRank supplies a room id and a completion
            // callback. The room id is sent as a type 1 message, and the completion runs once
            // addMessage succeeds.
            AlertUtils.okCancel(activity, R.string.one_on_one_game, R.string.send_game_message) {
                if (!isAdded) return@okCancel
                AlertUtils.selectRank(this, friend.playerId) { roomId, completion ->
                    addMessage(roomId, 1, completion)
                }
            }
        }
    }

    /**
     * Blank input returns false and sends nothing. Otherwise the trimmed text is sent as a type 0
     * message and true is returned.
     */
    override fun onSubmit(input: CharSequence): Boolean {
        val text = input.toString().trimmed()
        if (text.isEmpty()) return false
        addMessage(text, 0)
        return true
    }

    override fun onMessageClick(message: Message?) {
        message ?: return
        // Matches the tapped message back to its entity by id to get its sender and type.
        val item = messageModel.items.firstOrNull { it.messageId == message.id } ?: return
        // Only invitations from the friend start a game: type 1 opens a one-on-one game and type 2
        // a multi game, with the message text as the room id. Own messages and text messages do
        // nothing.
        when (item.fromId) {
            friend.playerId -> {
                when (item.type) {
                    1 -> startGame(item.message)
                    2 -> startMultiGame(item.message)
                }
            }
        }
    }

    /**
     * Labels date headers "today" or "yesterday"; other dates use month/day and weekday, for
     * example "3/7 Tue".
     */
    override fun format(date: Date): String {
        return when {
            DateFormatter.isToday(date) -> {
                getString(R.string.today)
            }
            DateFormatter.isYesterday(date) -> {
                getString(R.string.yesterday)
            }
            else -> {
                DateFormatter.format(date, "M/d EEE")
            }
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_friend, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Without an activity, the selection falls through to the default handling.
        val activity = lifecycleActivity ?: return super.onOptionsItemSelected(item)
        when {
            item.itemId == R.id.playerAction -> {
                AlertUtils.player(this, friend.playerId)
                return true
            }
            item.itemId == R.id.addLabelAction -> {
                replaceFragment(
                    R.id.dialogContainer,
                    FriendLabelFragment.newInstance(friend)
                )
                return true
            }
            item.itemId == R.id.blockAction -> {
                // The block runs only if the fragment is still added when the user confirms.
                showOkCancelDialog(R.string.block, R.string.block_confirm) {
                    if (!isAdded) return@showOkCancelDialog
                    updateBlock()
                }
                return true
            }
            item.itemId == R.id.deleteFriendAction -> {
                // Removes the friend after confirmation; on success deleteFriend closes the
                // activity.
                AlertUtils.okCancel(activity, R.string.delete_friend, R.string.delete_friend_message) {
                    deleteFriend()
                }
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * With animated true, updateView adds only the last loaded message. With false, it appends all
     * of them.
     */
    fun loadMessages(animated: Boolean) {
        val activity = lifecycleActivity ?: return
        messageModel.load(friend.playerId, object : MessageModel.OnLoadListener {
            override fun onSuccess() {
                if (!isAdded) return
                updateView(animated)
            }

            override fun onError() {
                if (!isAdded) return
                // The retry passes the same animated flag.
                AlertUtils.networkError(activity) { loadMessages(animated) }
            }
        })
    }

    /**
     * Re-reads the friend's labels, shows or hides the row to match, and rebinds every item with
     * notifyDataSetChanged.
     */
    fun updateLabelView() {
        val labels = friend.friendLabels
        requireView().labelRecyclerView.visibility =
            if (labels.isNullOrEmpty()) View.GONE else View.VISIBLE
        labelAdapter.items = labels ?: listOf()
        labelAdapter.notifyDataSetChanged()
    }

    /**
     * The type is 0 for text or 1 for a one-on-one room id. completionListener defaults to a no-op
     * and runs only after success.
     */
    fun addMessage(
        message: String,
        type: Int,
        completionListener: () -> Unit = {}
    ) {
        val activity = lifecycleActivity ?: return
        showProgressDialog(R.string.loading)
        // On success, the stored entity is shown at the start of the list. On failure, the
        // progress dialog closes and a retry repeats the call with the same arguments.
        messageModel.addMessage(friend.playerId, type, message, listener = object : MessageModel.OnAddListener {
            override fun onSuccess(item: MessageEntity) {
                this@FriendFragment.dismissProgressDialog()
                didAddMessage(item)
                completionListener()
            }

            override fun onError() {
                this@FriendFragment.dismissProgressDialog()
                AlertUtils.networkError(activity) { addMessage(message, type, completionListener) }
            }
        })
    }

    fun updateView(animated: Boolean) {
        // Entities that cannot be converted (no activity) are dropped by mapNotNull.
        val messages = messageModel.items.mapNotNull { messageFromEntity(it) }
        if (messages.isEmpty()) return
        if (animated) {
            // Takes the last entity in items; with 5 items, that is index 4.
            val message = messages[messages.size - 1]
            messagesAdapter.addToStart(message, true)
        } else {
            messagesAdapter.addToEnd(messages, true)
        }
        // Messages are marked read only when at least one message was mapped, because empty
        // results return early above.
        messageModel.readMessages()
    }

    /**
     * Builds a chatkit message for one entity. The avatar URL is the API base URL, then
     * "quiz/player/", then the sender's image name. It returns null when there is no activity.
     */
    private fun messageFromEntity(item: MessageEntity): Message? {
        val activity = lifecycleActivity ?: return null
        val isMine = item.fromId.toString() == senderId
        // Shadows the field so that the message's user id is either the local id or the friend's
        // id.
        val senderId = if (isMine) this.senderId else friend.playerId.toString()
        val senderName = if (isMine) {
            // Uses the stored player name, or the empty string resource when none is saved.
            SharedUtils.string(activity, "playerName") ?: getString(R.string.empty)
        } else {
            friend.name
        }
        val senderImageUrl =
            "${ApiManager.baseUrl(activity)}quiz/player/${if (isMine) SharedUtils.string(activity, "playerImage") else friend.image}"
        val user = User(senderId, senderName, senderImageUrl)
        val message = Message(item.messageId, user, item.message, item.createdAt)
        // For types 1 and 2, sets an image whose URL is a drawable name that imageLoader resolves
        // locally. Every other type stays a text message.
        when (item.type) {
            1 -> {
                message.image = Message.Image(if (isMine) "game_message_outgoing" else "game_message_incoming")
            }
            2 -> {
                message.image = Message.Image(if (isMine) "multi_game_message_outgoing" else "multi_game_message_incoming")
            }
        }
        return message
    }

    /**
     * Inserts a newly stored message at the start of the list, which is the newest position.
     */
    fun didAddMessage(item: MessageEntity) {
        val message = messageFromEntity(item) ?: return
        messagesAdapter.addToStart(message, true)
    }

    /**
     * Unfriends through FriendModel and finishes the activity on success, because the chat no
     * longer applies.
     */
    fun deleteFriend() {
        val activity = lifecycleActivity ?: return
        showProgressDialog(R.string.loading)
        friendModel.deleteFriend(friend.playerId, object : FriendModel.OnDeleteListener {
            override fun onSuccess() {
                if (!isAdded) return
                this@FriendFragment.dismissProgressDialog()
                activity.finish()
            }

            override fun onError() {
                if (!isAdded) return
                this@FriendFragment.dismissProgressDialog()
                AlertUtils.networkError(activity) { deleteFriend() }
            }
        })
    }

    private fun startGame(roomId: String?) {
        roomId ?: return
        val intent = Intent(lifecycleActivity, OnlineActivity::class.java)
        intent.putExtra("roomId", roomId)
        // Marks the room id as received from a message. The multi-game launch below passes only
        // the room id.
        intent.putExtra("isReceivedRoomId", true)
        startActivity(intent)
    }

    private fun startMultiGame(roomId: String?) {
        roomId ?: return
        val intent = Intent(lifecycleActivity, MultiGameActivity::class.java)
        intent.putExtra("roomId", roomId)
        startActivity(intent)
    }

    /**
     * Hands the friend to BlockModel with a success lambda and a failure lambda. Success finishes
     * the activity, and failure shows a network error dialog whose retry calls this method again.
     */
    fun updateBlock() {
        val f = friend ?: return
        showProgressDialog(R.string.wait_a_moment)
        blockModel.updateBlock(f, {
            if (!isAdded) return@updateBlock
            dismissProgressDialog()
            lifecycleActivity?.finish()
        }, {
            if (!isAdded) return@updateBlock
            dismissProgressDialog()
            showNetworkErrorDialog {
                updateBlock()
            }
        })
    }
}
