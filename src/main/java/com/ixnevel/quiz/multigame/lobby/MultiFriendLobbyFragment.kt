/*
 * Runs the lobby for a friend multiplayer match inside MultiGameActivity, where a leader creates a
 * room and other players join one by id. onCreate registers a callback with the activity's socket
 * manager, and onCreateView reads the arguments and builds the players and chat adapters. It then
 * either fetches a room id and creates the room (leader) or joins the given room. The socket
 * manager's `setting` is the shared state: `updateView`, the button handlers, sharing and follower
 * notification all read it. `startGame` fades the lobby out, detaches the callback and keyboard
 * listener, and swaps in the game fragment for `setting.gameMode`.
 */
package com.ixnevel.quiz.multigame.lobby

import android.app.Activity
import com.ixnevel.quiz.model.api.ApiManager
import com.ixnevel.quiz.utils.lifecycleActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.makeramen.roundedimageview.RoundedImageView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.friend.friend.Message
import com.ixnevel.quiz.friend.friend.User
import com.ixnevel.quiz.model.api.ApiResponse
import com.ixnevel.quiz.model.api.RoomIdResponse
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameAnswerableType
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.MultiGameSettingEntity
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.free.FreeMatchDescriptionFragment
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.multigame.manual.ManualGameFragment
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.top.DeepLink
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.loadDynamicLink
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.shareChooser
import com.ixnevel.quiz.utils.showLoading
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.trimmed

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Also receives chat text through MessageInput.InputListener; `onSubmit` forwards it to the socket
 * manager rather than adding it to the list locally.
 */
class MultiFriendLobbyFragment : Fragment(), MessageInput.InputListener {

    companion object {
        /**
         * Argument keys shared by the two factories and read back in onCreateView.
         */
        private const val KEY_GAME_MODE = "gameMode"
        private const val KEY_ROOM_ID = "roomId"
        private const val KEY_IS_LEADER = "isLeader"

        /**
         * Leader entry point: it carries the chosen mode and no room id, because the id is fetched
         * later by `loadRoomId`.
         */
        fun newInstance(gameMode: MultiGameMode): MultiFriendLobbyFragment =
            MultiFriendLobbyFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_GAME_MODE, gameMode)
                    putBoolean(KEY_IS_LEADER, true)
                }
            }

        /**
         * Joiner entry point: it carries no game mode, so `gameMode` keeps its AUTO default for
         * joiners.
         */
        fun newInstance(roomId: String): MultiFriendLobbyFragment =
            MultiFriendLobbyFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ROOM_ID, roomId)
                    putBoolean(KEY_IS_LEADER, false)
                }
            }
    }

    /**
     * True when the fragment is recreated from saved state; the activity is then finished and
     * onCreateView skips creating or joining a room.
     */
    private var isSavedInstance = false

    private var roomId: String? = null
    /**
     * The setter copies every change into the socket manager when the host is a MultiGameActivity;
     * otherwise only the field changes.
     */
    private var isLeader: Boolean = false
        set(value) {
            field = value
            (lifecycleActivity as? MultiGameActivity)?.socketManager?.isLeader = value
        }

    /**
     * Only overwritten when the arguments contain KEY_GAME_MODE, which only the leader factory
     * puts in.
     */
    private var gameMode: MultiGameMode = MultiGameMode.AUTO

    /**
     * Handle returned by the keyboard listener registration in onViewCreated; `startGame` uses it
     * to unregister before leaving the lobby.
     */
    private var unregister: Unregistrar? = null
    /**
     * Negative top margin that collapses bottomView; it stays 0 until the first global layout
     * pass, so collapsing before then leaves the view fully shown.
     */
    private var slideTopMargin = 0

    /**
     * Running animations are kept so onDestroyView can stop them.
     */
    private val animations = arrayListOf<YoYo.YoYoString>()

    private lateinit var layoutManager: RecyclerView.LayoutManager

    private lateinit var playersAdapter: PlayersAdapter

    private lateinit var imageLoader: ImageLoader

    private lateinit var messagesAdapter: MessagesListAdapter<Message>

    private lateinit var senderId: String

    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * Same stored "playerId" value as `senderId`, kept as an Int.
     */
    var myPlayerId = 0

    /**
     * Registered with the socket manager in onCreate (fresh start only) and replaced by null in
     * `startGame`.
     */
    private var socketManagerCallback: MultiSocketManagerCallback = SocketManagerCallback(this)

    /**
     * True between onSaveInstanceState and the next onResume; `startGame` finishes the activity in
     * that window instead of running the fade and fragment swap.
     */
    private var isBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored lobby is not rebuilt: the activity is finished and the callback is never
        // registered.
        when {
            savedInstanceState != null -> {
                isSavedInstance = true
                lifecycleActivity?.finish()
            }
            else ->
                (lifecycleActivity as? MultiGameActivity)?.socketManager
                    ?.setSocketManagerCallback(socketManagerCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_multi_friend_lobby, container, false)

        // All adapter and id setup runs only when an activity is available.
        lifecycleActivity?.let { context ->
            arguments?.also {
                if (it.containsKey(KEY_GAME_MODE)) {
                    gameMode = it.getSerializable(KEY_GAME_MODE) as MultiGameMode
                }

                if (it.containsKey(KEY_ROOM_ID)) {
                    roomId = it.getString(KEY_ROOM_ID)
                }

                // Goes through the custom setter, so the socket manager learns the role before any
                // room is created or joined.
                isLeader = it.getBoolean(KEY_IS_LEADER)

                // ChatKit compares each message's user id with this sender id to choose the
                // outgoing or the incoming layout.
                this.senderId = SharedUtils.integer(context, "playerId").toString()

                myPlayerId = SharedUtils.integer(context, "playerId")

                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                playersAdapter = PlayersAdapter().apply {
                    // The labelled lambda lets the early return leave only the click handler when
                    // the fragment is detached.
                    onClickItem = setOnClickItem@{ player ->
                        if (!isAdded) return@setOnClickItem
                        AlertUtils.player(this@MultiFriendLobbyFragment, player.playerId, isLeader, PlayerMode.MULTI)
                    }
                }

                // Maps ChatKit's incoming, outgoing and date-header rows to the lobby's own
                // holders and layouts.
                val holders = MessageHolders().apply {
                    setIncomingTextConfig(
                        LobbyIncomingMessageViewHolder::class.java,
                        R.layout.lobby_incoming_message
                    )
                    setOutcomingTextConfig(
                        LobbyOutcomingMessageViewHolder::class.java,
                        R.layout.lobby_outcoming_message
                    )
                    setDateHeaderLayout(R.layout.lobby_date_header_message)
                }

                imageLoader = PicassoImageLoader

                messagesAdapter = MessagesListAdapter<Message>(senderId, holders, imageLoader).apply {
                    // The user id is built from `playerId.toString()` in `toMessage`, so `toInt()`
                    // turns it back into the player id.
                    setOnMessageClickListener {
                        AlertUtils.player(
                            this@MultiFriendLobbyFragment, it.user.id.toInt(),
                            isLeader, PlayerMode.MULTI
                        )
                    }
                }

                // Local copy so the nullable property can be smart-cast in the `when` below.
                val roomId = roomId

                // Branch order matters: a restored instance does nothing, a leader always creates
                // a room, and a joiner without a room id also does nothing.
                when {
                    isSavedInstance -> Unit
                    isLeader -> {
                        // The room can only be created after the asynchronous room id request
                        // succeeds.
                        loadRoomId { id ->
                            (context as? MultiGameActivity)
                                ?.socketManager
                                ?.createRoom(id, gameMode)
                        }
                    }
                    roomId != null -> {
                        (context as? MultiGameActivity)
                            ?.socketManager
                            ?.joinRoom(roomId)
                    }
                }
            }
        }

        return rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Marks the lobby as backgrounded so a game start arriving now finishes the activity
        // instead.
        isBackground = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        requireView().findViewById<Button>(R.id.selectQuizzesButton)
            .setOnClickListener {
                replaceFragment(
                    R.id.multiFriendLobbyContainer,
                    SelectQuizzesFragment.newInstance()
                )
            }

        requireView().findViewById<Button>(R.id.selectPlayersButton)
            .setOnClickListener {
                replaceFragment(
                    R.id.multiFriendLobbyContainer,
                    SelectPlayersFragment.newInstance()
                )
            }

        requireView().findViewById<Button>(R.id.notifyFollowerButton)
            .setOnClickListener(NotifyFollowerClickListener(this))

        // Does nothing until the socket manager has a setting to pass to the rules screen.
        requireView().findViewById<Button>(R.id.selectRulesButton)
            .setOnClickListener {
                (lifecycleActivity as MultiGameActivity).socketManager
                    .setting
                    ?.let { setting ->
                        replaceFragment(
                            R.id.multiFriendLobbyContainer,
                            SelectRulesFragment.newInstance(setting)
                        )
                    }
            }

        // A negative top margin means the bottom view is collapsed, so a tap expands it; otherwise
        // the tap collapses it.
        requireView().findViewById<ImageButton>(R.id.slideBottomViewButton)
            .setOnClickListener {
                val view = requireView()
                    .findViewById<RelativeLayout>(R.id.bottomView)

                view.layoutParams.let {
                    it as RelativeLayout.LayoutParams
                    val isShow = it.topMargin < 0

                    slideBottomView(isShow)
                }
            }

        // Leaving the room goes through an OK/Cancel dialog whose OK action finishes the activity.
        requireView().findViewById<Button>(R.id.exitRoomButton)
            .setOnClickListener {
                lifecycleActivity?.let { context ->
                    AlertUtils.okCancel(
                        context, R.string.end_game, R.string.confirm_exit_room,
                        FinishActivityAction(context)
                    )
                }
            }

        requireView().findViewById<Button>(R.id.startButton)
            .setOnClickListener(StartGameClickListener(this))

        // Opens the profile of the first player flagged as leader, passing false in place of this
        // fragment's `isLeader`.
        requireView().findViewById<RoundedImageView>(R.id.leaderImage)
            .setOnClickListener {
                (lifecycleActivity as? MultiGameActivity)
                    ?.socketManager
                    ?.setting
                    ?.players
                    ?.let {
                        val player = it.find { it.isLeader }

                        if (player != null) {
                            AlertUtils.player(this, player.playerId, false, PlayerMode.MULTI)
                        }
                    }
            }

        requireView().findViewById<Button>(R.id.changePublicButton)
            .setOnClickListener(PublicRoomClickListener(this))

        requireView().findViewById<Button>(R.id.addDescriptionButton)
            .setOnClickListener {
                replaceFragment(
                    R.id.multiFriendLobbyContainer,
                    FreeMatchDescriptionFragment.newInstance(true)
                )
            }

        // Passes `isLeader`, whereas the add-description button always passes true.
        requireView().findViewById<RelativeLayout>(R.id.descriptionView)
            .setOnClickListener {
                replaceFragment(
                    R.id.multiFriendLobbyContainer,
                    FreeMatchDescriptionFragment.newInstance(isLeader)
                )
            }

        requireView().findViewById<ImageButton>(R.id.copyRoomIdButton)
            .setOnClickListener {
                showShareChooser()
            }

        // Selecting these text views lets them scroll as a marquee if their layout sets marquee
        // ellipsizing.
        requireView().findViewById<TextView>(R.id.quizzesTextView)
            .isSelected = true

        requireView().findViewById<TextView>(R.id.descriptionTextView)
            .isSelected = true

        requireView().findViewById<RecyclerView>(R.id.playersRecyclerView)
            .layoutManager = layoutManager

        requireView().findViewById<RecyclerView>(R.id.playersRecyclerView)
            .adapter = playersAdapter

        requireView().findViewById<MessagesList>(R.id.messagesList)
            .setAdapter(messagesAdapter)

        requireView().findViewById<MessageInput>(R.id.input)
            .setInputListener(this)

        // Opening the keyboard collapses the bottom view; closing it leaves the view as it is.
        unregister = KeyboardVisibilityEvent.registerEventListener(
            lifecycleActivity as Activity,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    when (isOpen) {
                        true -> slideBottomView(false)
                    }
                }
            })

        // Recomputes the collapse margin after every layout pass, because the heights it sums are
        // only known once the views are laid out.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes can still arrive after detachment, when `resources` and
                // `requireView` would throw.
                if (!isAdded) return

                val density = resources.displayMetrics.density

                // Collapsing hides the players and rules panels plus 16dp. For example, with
                // heights of 300px and 200px at density 2, this gives -(300 + 200 + 32) = -532.
                slideTopMargin = -(requireView().findViewById<RelativeLayout>(R.id.playersView).height +
                        requireView().findViewById<RelativeLayout>(R.id.rulesView).height +
                        (16 * density).toInt())
            }
        }

        // Added here and removed in onDestroyView, so it must be attached to this same view both
        // times.
        requireView().findViewById<RelativeLayout>(R.id.topRulesView)
            .viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()

        isBackground = false
    }

    override fun onDestroyView() {
        // Stopping the fade keeps its onEnd handler from running against a destroyed view.
        animations.forEach { it.stop(false) }
        animations.clear()

        // Runs before super.onDestroyView, while `requireView` still returns the view that holds
        // the listener.
        requireView().findViewById<RelativeLayout>(R.id.topRulesView)
            .viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        super.onDestroyView()
    }

    /**
     * Returning true lets MessageInput clear the field; false leaves blank or whitespace-only
     * input where it is and sends nothing.
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        val message = input.toString().trimmed()

        if (message.isEmpty()) return false

        (lifecycleActivity as MultiGameActivity).socketManager
            .sendMessage(message)

        return true
    }

    /**
     * Repaints the whole lobby from the socket manager's current setting and does nothing if no
     * setting exists yet.
     */
    internal fun updateView() {
        val context = lifecycleActivity as MultiGameActivity

        context.socketManager.setting?.let { setting ->
            requireView().findViewById<TextView>(R.id.quizzesTextView)
                .text = setting.quizName

            requireView().findViewById<RelativeLayout>(R.id.descriptionView)
                .visibility = if (setting.description == null) View.GONE else View.VISIBLE

            // A multi-line description is flattened into one line, e.g. "a\nb" shows as "a b".
            requireView().findViewById<TextView>(R.id.descriptionTextView)
                .text = setting.description?.lines()?.joinToString(" ")

            val leaderPlayer = setting.players.find { it.isLeader }

            // The leader view is hidden for the leader themselves and when no player is flagged as
            // leader; INVISIBLE keeps its space in the layout.
            requireView().findViewById<RelativeLayout>(R.id.leaderView)
                .visibility = if (isLeader || leaderPlayer == null) View.INVISIBLE else View.VISIBLE

            requireView().findViewById<RoundedImageView>(R.id.leaderImage)
                .setPlayerImage(leaderPlayer?.image)

            // Viewers are left out of both the player list and the count.
            val players = setting.players.filter { !it.isViewer }

            playersAdapter.items = players

            requireView().findViewById<TextView>(R.id.playerNumTextView)
                .text = getString(R.string.people, players.size)

            val answerableType = MultiGameAnswerableType.from(setting.rules.answerableType)

            // Shows either a player count or a rate, depending on the answerable type.
            requireView().findViewById<TextView>(R.id.answerableTextView)
                .text = when (answerableType) {
                MultiGameAnswerableType.NUM -> getString(R.string.people, setting.rules.answerableNum)
                MultiGameAnswerableType.RATE -> getString(R.string.rate, setting.rules.answerableRate)
            }

            requireView().findViewById<TextView>(R.id.endGamePointTextView)
                .text = getString(R.string.point, setting.rules.endGamePoint)

            requireView().findViewById<TextView>(R.id.endGamePointManualTextView)
                .text = getString(R.string.point, setting.rules.endGamePoint)

            // The "first correct" row is shown only when its points differ from the normal correct
            // points; the wrong-answer rows below follow the same rule.
            requireView().findViewById<RelativeLayout>(R.id.firstCorrectPointView).visibility =
                if (setting.rules.firstCorrectPoint == setting.rules.correctPoint) View.GONE else View.VISIBLE

            requireView().findViewById<TextView>(R.id.firstCorrectPointTextView)
                .text = getString(R.string.point, setting.rules.firstCorrectPoint)

            requireView().findViewById<TextView>(R.id.correctPointTextView)
                .text = getString(R.string.point, setting.rules.correctPoint)

            requireView().findViewById<RelativeLayout>(R.id.firstWrongPointView).visibility =
                if (setting.rules.firstWrongPoint == setting.rules.wrongPoint) View.GONE else View.VISIBLE

            requireView().findViewById<TextView>(R.id.firstWrongPointTextView)
                .text = getString(R.string.point, setting.rules.firstWrongPoint)

            requireView().findViewById<TextView>(R.id.wrongPointTextView)
                .text = getString(R.string.point, setting.rules.wrongPoint)

            // Any value of 0 or less is shown as disabled.
            requireView().findViewById<TextView>(R.id.wrongLifeNumTextView)
                .text = if (setting.rules.wrongLifeNum > 0) {
                getString(R.string.num, setting.rules.wrongLifeNum)
            } else {
                getString(R.string.setting_disabled)
            }

            requireView().findViewById<TextView>(R.id.suddenDeathEnabledTextView)
                .text = if (setting.rules.suddenDeathEnabled) {
                getString(R.string.setting_enabled)
            } else {
                getString(R.string.setting_disabled)
            }

            requireView().findViewById<TextView>(R.id.leaderAnswerEnabledTextView)
                .text = if (setting.rules.leaderAnswerEnabled) {
                getString(R.string.setting_enabled)
            } else {
                getString(R.string.setting_disabled)
            }

            // A maximum of 0 hides the row; `maxPlayerManualView` below uses the same check and
            // also needs a non-AUTO mode.
            requireView().findViewById<RelativeLayout>(R.id.maxPlayerView).visibility =
                if (setting.rules.maxPlayerNum == 0) View.GONE else View.VISIBLE

            requireView().findViewById<TextView>(R.id.maxPlayerNumTextView)
                .text = getString(R.string.people, setting.rules.maxPlayerNum)

            requireView().findViewById<TextView>(R.id.maxPlayerNumManualTextView)
                .text = getString(R.string.people, setting.rules.maxPlayerNum)

            // Shown only to the leader, and only with at least 2 non-viewer players in AUTO or at
            // least 1 in MANUAL. For example, AUTO with one player fails the middle test and stays
            // INVISIBLE.
            requireView().findViewById<Button>(R.id.startButton).visibility =
                when {
                    isLeader && (setting.gameMode != MultiGameMode.AUTO || players.size >= 2) && (setting.gameMode != MultiGameMode.MANUAL || players.size >= 1) -> View.VISIBLE
                    else -> View.INVISIBLE
                }

            // Room-editing buttons are shown to the leader only and take no space for joiners.
            requireView().findViewById<Button>(R.id.selectQuizzesButton).visibility = if (isLeader) View.VISIBLE else View.GONE

            requireView().findViewById<Button>(R.id.addDescriptionButton).visibility = if (isLeader) View.VISIBLE else View.GONE

            requireView().findViewById<Button>(R.id.selectPlayersButton).visibility = if (isLeader) View.VISIBLE else View.GONE

            requireView().findViewById<Button>(R.id.notifyFollowerButton).visibility = if (isLeader) View.VISIBLE else View.GONE

            requireView().findViewById<Button>(R.id.selectRulesButton).visibility = if (isLeader) View.VISIBLE else View.GONE

            // The upper rules panel is hidden in MANUAL mode, and the bottom end-point row is
            // hidden in AUTO mode.
            requireView().findViewById<RelativeLayout>(R.id.topRulesView).visibility =
                if (setting.gameMode == MultiGameMode.MANUAL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            requireView().findViewById<RelativeLayout>(R.id.bottomEndGamePointView).visibility =
                if (setting.gameMode == MultiGameMode.AUTO) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            requireView().findViewById<RelativeLayout>(R.id.maxPlayerManualView).visibility =
                if (setting.rules.maxPlayerNum != 0 && setting.gameMode != MultiGameMode.AUTO) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The public/private toggle is shown only to the leader outside MANUAL mode.
            requireView().findViewById<LinearLayout>(R.id.publicView).visibility =
                if (setting.gameMode != MultiGameMode.MANUAL && isLeader) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            requireView().findViewById<LinearLayout>(R.id.totalQuizNumView).visibility =
                if (setting.totalQuizNum != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            requireView().findViewById<TextView>(R.id.totalQuizNumTextView)
                .text = getString(R.string.quiz_num, setting.totalQuizNum)

            requireView().findViewById<TextView>(R.id.roomIdTextView)
                .text = setting.roomId

            requireView().findViewById<TextView>(R.id.publicTextView)
                .text = if (setting.isPublic) {
                getString(R.string.room_public)
            } else {
                getString(R.string.room_private)
            }
        }
    }

    /**
     * Shows bottomView with a zero top margin or collapses it with `slideTopMargin`; the arrow
     * icon is swapped to match.
     */
    private fun slideBottomView(isShow: Boolean) {
        requireView().findViewById<ImageButton>(R.id.slideBottomViewButton).setImageResource(
            if (isShow) {
                R.drawable.up
            } else {
                R.drawable.down
            }
        )

        val view = requireView().findViewById<RelativeLayout>(R.id.bottomView)
        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = if (isShow) 0 else slideTopMargin
        // Reassigning the layout params makes the view lay itself out again with the new margin.
        requireView().findViewById<RelativeLayout>(R.id.bottomView)
            .layoutParams = params

        // Expanding also hides the soft keyboard, which would otherwise fire the listener that
        // collapses the view again.
        if (isShow) {
            lifecycleActivity?.let { context ->

                this.view?.let { v ->
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        v.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }

            }
        }
    }

    /**
     * Returns silently without an activity, and a success arriving after detachment is dropped.
     * The error handler is given `completion` along with the fragment and context.
     */
    internal fun loadRoomId(completion: (roomId: String) -> Unit) {
        val context = lifecycleActivity ?: return

        request(
            App.api.roomIdMulti(
                "dummy",
                "dummy"
            ),
            success = { response: RoomIdResponse ->
                if (!isAdded) return@request
                completion(response.roomId)
            },
            failure = LoadRoomIdErrorHandler(
                this,
                context,
                completion
            )
        )
    }

    /**
     * Converts a batch of messages and appends it with ChatKit's `addToEnd`; an empty batch
     * returns before the adapter is touched.
     */
    internal fun updateMessages(messages: List<MultiGameMessageEntity>) {
        val items = messages.map { it.toMessage() }

        if (items.isEmpty()) return

        messagesAdapter.addToEnd(items, true)
    }

    /**
     * Inserts a single message with ChatKit's `addToStart`; true asks the list to scroll to it.
     */
    internal fun addMessage(message: MultiGameMessageEntity) {
        messagesAdapter.addToStart(message.toMessage(), true)
    }

    /**
     * The avatar URL is the API base URL followed by "quiz/player/" and the image name. The player
     * id becomes the ChatKit user id that is compared with `senderId`.
     */
    private fun MultiGameMessageEntity.toMessage(): Message {
        val image = "${ApiManager.baseUrl(requireContext())}quiz/player/${playerImage}"
        return Message(
            messageId,
            User(playerId.toString(), playerName, image),
            message,
            createdAt
        )
    }

    /**
     * A start that arrives while backgrounded or detached finishes the activity. Otherwise a
     * progress dialog is shown and the view fades out after a 500 ms delay over 200 ms before the
     * hand-off.
     */
    internal fun startGame() {
        when {
            isBackground || !isAdded -> lifecycleActivity?.finish()
            else -> {
                showProgressDialog(R.string.wait_a_moment)

                // Recorded so onDestroyView can stop the fade if the view goes away first.
                animations.add(
                    YoYo.with(Techniques.FadeOut)
                        .delay(500)
                        .duration(200)
                        .onEnd {
                            if (!isAdded) return@onEnd

                            (lifecycleActivity as? MultiGameActivity)?.let { context ->
                                context.socketManager.setting?.let { setting ->

                                    dismissProgressDialog()

                                    // The lobby stops receiving socket events before it is
                                    // replaced, so the callback no longer reaches this fragment.
                                    context.socketManager
                                        .setSocketManagerCallback(null)

                                    unregister?.unregister()

                                    // The next screen follows the server's setting, not this
                                    // fragment's `gameMode` field.
                                    when (setting.gameMode) {
                                        MultiGameMode.AUTO ->
                                            parentFragmentManager.replace(
                                                R.id.multiGameContainer,
                                                MultiGameFragment.newInstance()
                                            )

                                        MultiGameMode.MANUAL ->
                                            parentFragmentManager.replace(
                                                R.id.multiGameContainer,
                                                ManualGameFragment.newInstance()
                                            )
                                    }

                                    sendEvent(setting)
                                }
                            }
                        }
                        .playOn(view)
                )
            }
        }
    }

    /**
     * Room creation is logged only for the leader, and the match start is logged for every player.
     */
    private fun sendEvent(setting: MultiGameSettingEntity) {
        if (isLeader) {
            Analytics.createFreeMatchRoom(setting)
        }
        // This uses setting.gameMode, not the fragment's gameMode. Joiners' arguments carry no
        // mode, so the fragment field would always be AUTO for them.
        Analytics.startFreeMatch(setting.gameMode)
    }

    /**
     * Works only once the setting has a room id. It resolves a dynamic link for the free-match
     * deep link, then shares one formatted text built from the quiz name, room id and link as both
     * subject and body.
     */
    internal fun showShareChooser() {
        (lifecycleActivity as? MultiGameActivity)
            ?.socketManager
            ?.setting
            ?.roomId
            ?.let {
                val url = DeepLink.FREE_MATCH(it)
                showProgressDialog(R.string.wait_a_moment)

                loadDynamicLink(
                    url,
                    success = { uri ->
                        if (!isAdded) return@loadDynamicLink
                        (lifecycleActivity as? MultiGameActivity)?.let { context ->
                            context.socketManager.setting?.let { setting ->
                                dismissProgressDialog()

                                val shareSubject =
                                    String.format(
                                        getString(R.string.share_room_id_message),
                                        setting.quizName,
                                        setting.roomId,
                                        uri.toString()
                                    )

                                shareChooser(shareSubject, shareSubject, "room_id")
                            }
                        }
                    },
                    failure = ShareChooserFailedAction(
                        this
                    )
                )
            }
    }

    /**
     * Sends a follower notification for the current quiz and room. On success, the button is
     * disabled and relabelled so it cannot be sent again from this view, and errors go to
     * NotifyFollowerErrorHandler.
     */
    internal fun notifyFollower() {
        (lifecycleActivity as? MultiGameActivity)
            ?.socketManager
            ?.setting
            ?.let { setting ->
                showProgressDialog(R.string.wait_a_moment)

                request(
                    App.api.pushFollowerNotification(
                        setting.quizName,
                        setting.roomId,
                        "dummy",
                        "dummy"
                    ), success = { _: ApiResponse ->
                        if (!isAdded) return@request

                        dismissProgressDialog()

                        showOkDialog(R.string.notify_follower, R.string.notify_follower_complete)

                        requireView().findViewById<Button>(R.id.notifyFollowerButton).isEnabled = false
                        requireView().findViewById<Button>(R.id.notifyFollowerButton)
                            .text = getString(R.string.notified_follower)
                    },
                    failure = NotifyFollowerErrorHandler(
                        this
                    )
                )
            }
    }
}
