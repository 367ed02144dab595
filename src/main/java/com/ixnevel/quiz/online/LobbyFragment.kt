/*
 * Runs the online lobby screen: it loads the local player, shows their card, opens the socket once
 * the entry animation finishes, then shows the opponent and hands over to the game fragment.
 * Server lookup and socket events both arrive asynchronously, so every callback checks isAdded
 * before touching views. The socket callback is registered in onCreate, and params are filled by
 * setupPlayerParams before animatePlayer1View passes them to connect. Two flags, one set by the
 * opponent animation and one by the first question, make sure startGame runs only after both have
 * happened, whichever comes last.
 */
package com.ixnevel.quiz.online

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.makeramen.roundedimageview.RoundedImageView
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.AlertDialogFragment
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.lifecycleActivity
import kotlinx.android.synthetic.main.fragment_lobby.*
import java.util.Locale

class LobbyFragment : Fragment() {

    /**
     * didReceiveQuestion and didEndPlayer2Animation form a two-way latch: each event sets its own
     * flag and starts the game only if the other flag is already true.
     */
    private var didReceiveQuestion = false
    private var didEndPlayer2Animation = false
    /**
     * Set only from the KEY_ROOM_ID argument; null means a random match, non-null means a friend
     * room, which changes the API call, the server param, winnings visibility and the analytics
     * event.
     */
    private var roomId: String? = null
    /**
     * Read in findOpponent so that socketManager.startGame is not called once the user has pressed
     * cancel.
     */
    private var didTapCancelButton = false

    /**
     * Built by setupPlayerParams and handed to socketManager just before connect.
     */
    private var params: MutableMap<String, String> = mutableMapOf()

    /**
     * Every running YoYo animation is collected here so onPause can stop them all at once.
     */
    private val animations: MutableList<YoYo.YoYoString> = mutableListOf()

    private lateinit var playerName: String
    private var winnings: Int = 0
    private var rating: Int = 0
    private var isReceivedRoomId: Boolean = false

    /**
     * Held in a field so the listener can remove itself from inside onGlobalLayout.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * True when the fragment was recreated from saved state; such an instance finishes the
     * activity and suppresses the opponent-not-found alert.
     */
    private var isSavedInstance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored lobby is not resumed: the activity is closed and the socket callback is never
        // registered for this instance.
        if (savedInstanceState != null) {
            isSavedInstance = true
            lifecycleActivity?.finish()
            return
        }

        (lifecycleActivity as OnlineActivity).socketManager.socketManagerCallback = socketManagerCallback
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_lobby, container, false).apply {
            // The first newInstance overload omits this flag, so it falls back to false here.
            isReceivedRoomId = arguments?.getBoolean(KEY_IS_RECEIVED_ROOM_ID) ?: false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept invisible until animatePlayer1View fades it in, so the card never shows before its
        // data and animation are ready.
        containerView.visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.rankImageView).visibility = View.GONE
        arguments?.run {
            if (containsKey(KEY_ROOM_ID)) {
                getString(KEY_ROOM_ID)!!.let {
                    val rank = Rank.from(it)
                    requireView().findViewById<ImageView>(R.id.rankImageView).setImageResource(rank.imageId)
                    requireView().findViewById<ImageView>(R.id.rankImageView).visibility = View.VISIBLE
                    roomId = it
                }
            }
        }
        // Cancel reacts on ACTION_DOWN rather than on a click; returning false leaves the event
        // unconsumed for the view's normal handling.
        cancelButton.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    didTapCancelButton = true
                    lifecycleActivity?.finish()
                }
                return false
            }

        })
        loadPlayer()
    }

    override fun onPause() {
        super.onPause()
        // stop(true) is called on each tracked animation, and the list is cleared so later calls
        // start from an empty list.
        for (animation in animations) {
            animation.stop(true)
        }
        animations.clear()
    }

    private fun loadPlayer() {
        val activity = lifecycleActivity ?: return
        val playerId = SharedUtils.integer(activity, "playerId")
        // Friend rooms query player, random matches query playerOnline; both deliver items whose
        // first element is used as the Player.
        request(if (roomId != null) App.api.player(playerId) else App.api.playerOnline(playerId), {
            if (!isAdded) {
                return@request
            }
            // An empty result cannot be shown, so a non-cancelable dialog appears whose OK button
            // closes the activity.
            if (it.items.isEmpty()) {
                val title = getString(R.string.error)
                val message = getString(R.string.try_again)
                val positive = getString(R.string.ok)
                AlertDialogFragment.newInstance(title, message).apply {
                    setPositiveButton(positive) {
                        activity.finish()
                    }
                    disableCancel()
                }.show(parentFragmentManager, R.string.error.toString())
                return@request
            }

            (it.items[0] as Player).run {
                // For player ids from 23537 to 30000 inclusive, playerCode is stored once; the
                // updatedPlayerCode flag stops later loads from writing it again.
                if (this.playerId in 23537..30000) {
                    if (!SharedUtils.bool(activity, "updatedPlayerCode")) {
                        SharedUtils.setString(activity, playerCode, "playerCode")
                        SharedUtils.setBool(activity, true, "updatedPlayerCode")
                    }
                }
                setupPlayerParams(this)
            }
            setupView()
        }, { _ ->
            AlertUtils.networkError(activity) { loadPlayer() }
        })
    }

    private fun setupPlayerParams(player: Player) {
        val activity = lifecycleActivity ?: return
        playerName = player.name
        winnings = player.winnings
        rating = player.rating
        params["rating"] = "$rating"
        // Random matches choose a server from the rating's rank; friend rooms always use
        // single_friend.
        params["server"] = if (roomId == null) Rank.from(rating).server else "single_friend"

        if (roomId != null) {
            params[KEY_ROOM_ID] = roomId!!
        }

        if (isReceivedRoomId) {
            params[KEY_IS_RECEIVED_ROOM_ID] = true.toString()
        }
        (activity as OnlineActivity).socketManager.player = player
    }

    private fun setupView() {
        player1NameText.text = playerName
        player1RatingText.text = String.format(Locale.US, getString(R.string.rating_value), rating)
        player1Image.setPlayerImage()
        player1ButtonImage.setButtonImage()
        player1RankImageView.setImageResource(Rank.from(rating).imageId)
        // The winnings badge shows only for random matches with at least two winnings; for
        // example, 1 winning or any friend room leaves it INVISIBLE, so it still takes up its
        // layout space.
        player1WinningsText.visibility = if (winnings >= 2 && roomId == null) View.VISIBLE else View.INVISIBLE
        player1WinningsText.text = String.format(Locale.US, getString(R.string.winnings), winnings)
        // Waits for the first layout pass of player1View, then unregisters itself so
        // animatePlayer1View runs exactly once with measured views.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                requireView().findViewById<RelativeLayout>(R.id.player1View)
                        .viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                animatePlayer1View()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.player1View)
                .viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    @Suppress("ObjectLiteralToLambda")
    private fun animatePlayer1View() {
        containerView.visibility = View.VISIBLE
        YoYo.with(Techniques.FadeIn).duration(200).playOn(containerView).run {
            animations.add(this)
        }
        YoYo.with(Techniques.FadeInDown).duration(500).playOn(player1View).run {
            animations.add(this)
        }
        // The socket connects only when this 600 ms button animation ends, so lobby events cannot
        // arrive before player 1's card is on screen.
        YoYo.with(Techniques.FadeInDown).duration(600).onEnd {
            if (!isAdded) {
                return@onEnd
            }

            with(lifecycleActivity as OnlineActivity) {
                socketManager.params = this@LobbyFragment.params
                socketManager.connect()
            }
        }.playOn(player1ButtonView).run {
            animations.add(this)
        }
        // Endless blinking of the "searching for opponent" text
        YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 0f).apply {
                            repeatCount = ValueAnimator.INFINITE
                        }
                )
            }
        }).duration(2000).playOn(searchForOpponentText).run {
            animations.add(this)
        }
    }

    @Suppress("ObjectLiteralToLambda")
    private fun animatePlayer2View() {
        YoYo.with(Techniques.FadeInUp).duration(500).playOn(player2View).run {
            animations.add(this)
        }
        // When this ends it marks the opponent animation done; if the first question has already
        // arrived, the game starts now, otherwise receivedQuestion starts it later.
        YoYo.with(Techniques.FadeInUp).duration(600).onEnd {
            if (!isAdded) {
                return@onEnd
            }
            didEndPlayer2Animation = true
            if (didReceiveQuestion) {
                startGame()
            }
        }.playOn(player2ButtonView).run {
            animations.add(this)
        }
    }

    private fun startGame() {
        val activity = lifecycleActivity ?: return
        // All four slide-outs wait 500 ms and run for 1000 ms, player 1 upward and player 2
        // downward.
        YoYo.with(Techniques.SlideOutUp).delay(500).duration(1000).playOn(player1View).run {
            animations.add(this)
        }
        YoYo.with(Techniques.SlideOutUp).delay(500).duration(1000).playOn(player1ButtonView).run {
            animations.add(this)
        }
        YoYo.with(Techniques.SlideOutDown).delay(500).duration(1000).playOn(player2View).run {
            animations.add(this)
        }
        YoYo.with(Techniques.SlideOutDown).delay(500).duration(1000).playOn(player2ButtonView).run {
            animations.add(this)
        }
        // The content fade ends at 700 ms, before the slides finish at 1500 ms; at that point the
        // callback is cleared so this fragment gets no more socket events, and GameFragment
        // replaces it.
        YoYo.with(Techniques.FadeOut).delay(500).duration(200).onEnd {
            if (!isAdded) {
                return@onEnd
            }
            (activity as OnlineActivity).socketManager.socketManagerCallback = null
            parentFragmentManager.replace(R.id.onlineContainer, GameFragment())
        }.playOn(contentView).run {
            animations.add(this)
        }

        // The analytics event is sent right away, not when the transition finishes.
        sendEvent()
    }

    /**
     * Each event is posted to the UI thread with runOnUiThread and ignored if the fragment is no
     * longer added.
     */
    private val socketManagerCallback = object : SocketManagerCallback() {
        override fun opponentNotFound() {
            lifecycleActivity?.runOnUiThread {
                val activity = lifecycleActivity ?: return@runOnUiThread
                // When the fragment came from saved state, the alert is skipped because the
                // activity is already finishing.
                if (!isAdded || isSavedInstance) {
                    return@runOnUiThread
                }
                AlertUtils.ok(activity, R.string.one_on_one_game, R.string.opponent_not_found)
            }
        }

        // A disconnect, a reconnect attempt and an opponent leaving all lead to leave, which ends
        // the lobby.
        override fun disconnected() {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                leave()
            }
        }

        override fun reconnecting() {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                leave()
            }
        }

        override fun leaveOpponent() {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                leave()
            }
        }

        override fun pong(latency: Long) {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                when {
                    // Latency picks the wifi icon: below 100 is full, 100 to 199 is mid, 200 or
                    // more is low; for example, 150 shows wifi_mid.
                    latency < 100 -> {
                        requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_full)
                    }
                    100 <= latency && latency < 200 -> {
                        requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_mid)
                    }
                    else -> {
                        requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_low)
                    }
                }
            }
        }

        override fun receivedQuestion() {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }

                didReceiveQuestion = true
                if (didEndPlayer2Animation) {
                    startGame()
                }
            }
        }

        override fun findOpponent(opponent: Player) {
            lifecycleActivity?.runOnUiThread {
                if (!isAdded) {
                    return@runOnUiThread
                }
                (lifecycleActivity as OnlineActivity).socketManager.opponent = opponent
                requireView().findViewById<TextView>(R.id.player2NameText).text = opponent.name
                requireView().findViewById<TextView>(R.id.player2RatingText).text =
                        String.format(Locale.US, getString(R.string.rating_value), opponent.rating)
                requireView().findViewById<ImageView>(R.id.player2RankImageView).setImageResource(Rank.from(opponent.rating).imageId)
                requireView().findViewById<TextView>(R.id.player2WinningsText).run {
                    visibility = if (opponent.winnings >= 2 && roomId == null) View.VISIBLE else View.INVISIBLE
                    text = String.format(Locale.US, getString(R.string.winnings), opponent.winnings)
                }
                requireView().findViewById<RoundedImageView>(R.id.player2Image).setPlayerImage(opponent.image)
                requireView().findViewById<ImageView>(R.id.player2ButtonImage).setButtonImage(opponent.buttonImage)
                requireView().findViewById<TextView>(R.id.searchForOpponentText).visibility = View.INVISIBLE
                // Cancel is disabled and hidden once an opponent is found, so the match can no
                // longer be cancelled from this screen.
                requireView().findViewById<TextView>(R.id.cancelButton).run {
                    isEnabled = false
                    visibility = View.INVISIBLE
                }
                animatePlayer2View()
                // startGame is not called on the socket if the user already pressed cancel, even
                // though the opponent views are still filled and animated.
                if (!didTapCancelButton) {
                    (lifecycleActivity as OnlineActivity).socketManager.startGame()
                }
            }
        }
    }

    private fun leave() {
        // A broadcast with action notification carries the disconnect message and icon id to
        // receivers; after it, the activity is closed.
        val intent = Intent("notification")
        intent.putExtra("message", getString(R.string.did_disconnect))
        intent.putExtra("imageId", R.drawable.button_icon)
        lifecycleActivity?.sendBroadcast(intent)
        lifecycleActivity?.finish()
    }

    private fun sendEvent() {
        // Friend games report the rank derived from the room id; random matches report the fixed
        // mode single.
        if (roomId != null) {
            Analytics.startSingleFriendGame(Rank.from(roomId!!))
        } else {
            Analytics.startRandomMatch("single")
        }
    }

    companion object {
        private const val KEY_IS_RECEIVED_ROOM_ID = "isReceivedRoomId"
        private const val KEY_ROOM_ID = "roomId"

        /**
         * The room id is passed as an argument and read back in onViewCreated; without
         * KEY_IS_RECEIVED_ROOM_ID the flag reads as false.
         */
        fun newInstance(roomId: String) = LobbyFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ROOM_ID, roomId)
            }
        }

        fun newInstance(roomId: String, isReceivedRoomId: Boolean) = LobbyFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ROOM_ID, roomId)
                putBoolean(KEY_IS_RECEIVED_ROOM_ID, isReceivedRoomId)
            }
        }
    }
}
