/*
 * Runs the waiting lobby for a random multiplayer match. It loads the local player's online
 * profile, connects the activity's socket manager with match parameters based on that player's
 * multi rating, lists who has joined, and switches to the game screen when the server says to
 * start. Socket events arrive through an anonymous callback that is registered in onCreate and
 * cleared just before the game fragment replaces this one. Each event hops onto the UI thread and
 * is dropped if the fragment is no longer added. A slide-up stamp tray sends stamps through the
 * socket manager, and stamps the server reports appear as short-lived animated bubbles over the
 * content view.
 */
package com.ixnevel.quiz.multigame.lobby

import android.os.Bundle
import com.ixnevel.quiz.utils.getLifecycleActivity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.daimajia.androidanimations.library.YoYo.YoYoString
import com.github.ybq.android.spinkit.style.FadingCircle
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameConnectMode
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.game.MultiGameFragment
import com.ixnevel.quiz.multigame.game.MultiGameStampLeftView
import com.ixnevel.quiz.multigame.game.MultiGameStampRightView
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.dismissLoading
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.sendNotification
import com.ixnevel.quiz.utils.showLoading
import kotlinx.android.synthetic.main.fragment_multi_lobby.*
import kotlinx.android.synthetic.main.fragment_multi_lobby.view.*
import java.util.Random

class MultiLobbyFragment : Fragment() {

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var playersAdapter: MultiLobbyPlayerAdapter
    private var player: Player? = null
    private var isSavedInstance = false
    /**
     * True from onSaveInstanceState until the next onResume; while it is set, startGame finishes
     * the activity instead of scheduling the switch to the game screen.
     */
    private var isBackground = false
    /**
     * Set on the first touch-down of the cancel button; it stops readyToMatch from being
     * acknowledged and makes loadPlayer ignore a late response.
     */
    var didTapCancelButton = false
    /**
     * Holds the endlessly looping lobby pulse and the game-start fade, so readyToMatch and
     * onDestroyView can stop them.
     */
    val animations: MutableList<YoYoString> = mutableListOf()
    /**
     * Holds tray slides and stamp bubble animations so onDestroyView can stop any still running.
     */
    private val stampAnimations: MutableList<YoYoString> = mutableListOf()
    private lateinit var stampModel: StampModel
    /**
     * Read from shared preferences (default 0) in onCreateView; it keeps the local player first in
     * the list, exempts the player's own stamps from the receive setting, and forms the tag of the
     * player's own bubble.
     */
    private var myPlayerId: Int = 0

    /**
     * Every handler posts to the UI thread, does nothing if the activity is gone, and returns
     * early once the fragment is detached.
     */
    private var socketManagerCallback = object : MultiSocketManagerCallback() {
        // A reconnect is handled like a disconnect: the lobby does not wait for the connection to
        // return, it notifies and closes the activity.
        override fun reconnecting() {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                sendNotification(R.string.did_disconnect)
                getLifecycleActivity()?.finish()
            }
        }

        override fun disconnected() {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                sendNotification(R.string.did_disconnect)
                getLifecycleActivity()?.finish()
            }
        }

        override fun joinedRoom() {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                updateView()
            }
        }

        // Removes the first entry with the leaver's playerId from a copy of the shared setting
        // list and writes the copy back; an unknown id leaves the list as it was, and the view is
        // refreshed either way.
        override fun leaveRoom(player: Player) {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                val activity = getLifecycleActivity() as? MultiGameActivity ?: return@runOnUiThread
                val socketManager = activity.socketManager ?: return@runOnUiThread
                val setting = socketManager.setting ?: return@runOnUiThread
                val players = setting.players.toMutableList()
                val leaveIndex = players.indexOfFirst { it.playerId == player.playerId }
                if (leaveIndex != -1) {
                    players.removeAt(leaveIndex)
                    setting.players = players
                }

                updateView()
            }
        }

        // Locks the lobby once a match is found: cancel is hidden and disabled, the spinner
        // changes, and the pulse animation stops before the server is acknowledged.
        override fun readyToMatch() {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                val activity = getLifecycleActivity() as? MultiGameActivity ?: return@runOnUiThread
                val socketManager = activity.socketManager ?: return@runOnUiThread

                requireView().cancelButton.isEnabled = false
                requireView().cancelButton.visibility = View.INVISIBLE
                requireView().waitingTextView.text = getString(R.string.game_start_soon)

                requireView().threeBounceView.visibility = View.GONE
                requireView().fadingCircleView.visibility = View.VISIBLE
                animations.forEach { it.stop(true) }
                animations.clear()

                // If the user already cancelled, no acknowledgement is sent, because the activity
                // is finishing.
                if (!didTapCancelButton) {
                    socketManager.readyToMatch()
                }
            }
        }

        override fun readyToStart() {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                startGame()
            }
        }

        // Stamps from other players are dropped when the "receiveStamp" preference (default true)
        // is off; the player's own stamps always show.
        override fun stamp(player: Player, stamp: Stamp) {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread

                val activity = getLifecycleActivity() ?: return@runOnUiThread
                val stampReceive = SharedUtils.bool(activity, "receiveStamp", true)
                if (player.playerId != myPlayerId && !stampReceive) return@runOnUiThread
                showStampBubble(player, stamp)
            }
        }

        override fun pong(latency: Long) {
            getLifecycleActivity()?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                updateWifiImage(latency)
            }
        }
    }

    companion object {
        fun newInstance(): MultiLobbyFragment {
            return MultiLobbyFragment()
        }
    }

    /**
     * Returns the local player first, then the other setting players, leaving out the local id and
     * viewers. Example: local player id 1 and setting [1, 2 (viewer), 3] give [local, 3]. Before
     * loadPlayer succeeds the list is empty; if no setting is available it holds only the local
     * player.
     */
    private fun getPlayers(): List<Player> {
        player?.let {
            val activity = getLifecycleActivity() as? MultiGameActivity ?: return listOf(it)
            val socketManager = activity.socketManager ?: return listOf(it)
            val setting = socketManager.setting ?: return listOf(it)
            val players = setting.players?.toList() ?: return listOf(it)
            return listOf(it) + players.filter { p -> p.playerId != myPlayerId && !p.isViewer}
        }
        return listOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored from saved state closes the activity and skips the rest of setup, so
        // it never registers the socket callback.
        if (savedInstanceState != null) {
            isSavedInstance = true
            getLifecycleActivity()?.finish()
            return
        }

        (getLifecycleActivity() as? MultiGameActivity)?.let {
            it.socketManager?.let { manager ->
                manager.mode = GameMode.MATCH
                manager.socketManagerCallback = socketManagerCallback
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multi_lobby, container, false)
        val activity = getLifecycleActivity() as? MultiGameActivity ?: return view

        myPlayerId = SharedUtils.integer(activity, "playerId", 0)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        playersAdapter = MultiLobbyPlayerAdapter()
        // Tapping a row opens that player's profile dialog in multi mode.
        playersAdapter.onClickItem = setOnClickItem@{ item ->
            if (!isAdded) return@setOnClickItem
            AlertUtils.player(this, item.playerId, mode = PlayerMode.MULTI)
        }
        stampModel = StampModel(activity)

        // Only starts the profile request; connect and the list update wait for its response.
        loadPlayer()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isBackground = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This loading indicator is dismissed by either branch of loadPlayer's request.
        showLoading()
        setupView()
        setOnClickListener()
    }

    override fun onResume() {
        super.onResume()
        isBackground = false
    }

    override fun onDestroyView() {
        animations.forEach { it.stop(false) }
        animations.clear()
        stampAnimations.forEach { it.stop(true) }
        stampAnimations.clear()
        super.onDestroyView()
    }

    /**
     * On success with at least one item, the first becomes the local player, then the socket
     * connects and the list refreshes; an empty result only dismisses loading. On failure a
     * network error alert appears whose retry calls loadPlayer again.
     */
    internal fun loadPlayer() {
        val activity = getLifecycleActivity() ?: return
        App.api.playerOnline(myPlayerId).request({
            // If the fragment is gone or the user cancelled, the response is ignored without
            // dismissing loading.
            if (!isAdded || view == null || didTapCancelButton) return@request
            dismissLoading()
            if(it.items.isNotEmpty()) {
                player = it.items.first()
                connect()
                updateView()
            }
        }, {
            dismissLoading()
            AlertUtils.networkError(activity) {
                loadPlayer()
            }
        })
    }

    private fun setupView() {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = playersAdapter
        setupStampView()

        // Pulses waitingView's alpha 0 to 1 to 0 every 2000 ms, repeating until stopped in
        // readyToMatch or onDestroyView.
        val lobbyInfoAnimation = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                val alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 0f)
                alpha.repeatCount = ValueAnimator.INFINITE
                animatorAgent.playTogether(alpha)
            }
        }).duration(2000)
                .playOn(waitingView)
        animations.add(lobbyInfoAnimation)

        // The bouncing dots show while waiting; readyToMatch swaps them for the fading circle.
        threeBounceView.setIndeterminateDrawable(ThreeBounce())
        fadingCircleView.setIndeterminateDrawable(FadingCircle())
        threeBounceView.visibility = View.VISIBLE
        fadingCircleView.visibility = View.GONE
    }

    private fun setOnClickListener() {
        // Cancels on touch-down rather than on click, and returns false so the button still gets
        // the event.
        cancelButton.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    didTapCancelButton = true
                    getLifecycleActivity()?.finish()
                }
                return false
            }
        })

        showStampButton.setOnClickListener {
            animateStampView()
        }
        closeStampButton.setOnClickListener {
            animateStampView()
        }

        // Button index maps to the selected stamp at that index; a send is refused while the
        // player's own bubble, found by its tag, is still on screen, and the tray is then forced
        // closed.
        arrayOf(stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6, stampButton7, stampButton8, stampButton9).forEachIndexed { index, button->
            button.setOnClickListener {
                val activity = getLifecycleActivity() as? MultiGameActivity ?: return@setOnClickListener
                if (index < stampModel.selectedStamps.size && contentView.findViewWithTag<View>("stamp" + myPlayerId) == null) {
                    val stamp = stampModel.selectedStamps[index]
                    activity.socketManager?.sendStamp(stamp)
                    animateStampView(true)
                }
            }
        }
    }

    /**
     * Sets the count text and the adapter items from the same getPlayers rules, computed twice.
     */
    internal fun updateView() {
        playerNumTextView.text = getPlayers().size.toString()
        playersAdapter.items = getPlayers()
    }

    /**
     * Params must be set before connect. The server is picked by rank from ratingMulti, with auto
     * game mode and match connect mode.
     */
    private fun connect() {
        val player = this.player ?: return
        val activity = getLifecycleActivity() as? MultiGameActivity ?: return
        val socketManager = activity.socketManager ?: return

        val params: MutableMap<String, String> = mutableMapOf()
        params["rating"] = player.ratingMulti.toString()
        params["gameMode"] = MultiGameMode.AUTO.param
        params["server"] = Rank.from(player.ratingMulti).serverMulti
        params["connectMode"] = MultiGameConnectMode.MATCH.param

        socketManager.params = params
        socketManager.connect()
    }

    /**
     * Finishes in the background. Otherwise the whole view fades out after a 3000 ms delay over
     * 200 ms; at the end the callback is cleared so no more lobby events arrive, and the container
     * is replaced by the game fragment. Analytics is logged at once, not when the fade ends.
     */
    internal fun startGame() {
        if (isBackground) {
            getLifecycleActivity()?.finish()
            return
        }

        val gameStartAnimation = YoYo.with(Techniques.FadeOut)
            .delay(3000)
            .duration(200).onEnd {
                if (!isAdded) return@onEnd
                val activity = getLifecycleActivity() as? MultiGameActivity ?: return@onEnd
                val socketManager = activity.socketManager ?: return@onEnd
                socketManager.socketManagerCallback = null
                parentFragmentManager.replace(R.id.multiGameContainer, MultiGameFragment.newInstance())
            }.playOn(view)
        animations.add(gameStartAnimation)

        Analytics.startRandomMatch("multi")
    }

    /**
     * Under 100 shows full, 100 to 199 mid, 200 and up low; for example 150 shows mid, and a
     * negative latency shows full.
     */
    internal fun updateWifiImage(latency: Long) {
        when {
            latency < 100 -> wifiImage.setImageResource(R.drawable.wifi_full)
            100 <= latency && latency <= 199 -> wifiImage.setImageResource(R.drawable.wifi_mid)
            else -> wifiImage.setImageResource(R.drawable.wifi_low)
        }
    }

    /**
     * Up to nine buttons are shown; each selected stamp's background drawable is looked up by the
     * stamp's name, and unused buttons are hidden and disabled.
     */
    private fun setupStampView() {
        val activity = getLifecycleActivity() ?: return
        stampModel.loadSelectedStamps()
        arrayOf(stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6, stampButton7, stampButton8, stampButton9).forEachIndexed { i, button ->
            if (i < stampModel.selectedStamps.size) {
                val stamp = stampModel.selectedStamps[i]
                val stampResId = resources.getIdentifier(stamp.name, "drawable", activity.packageName)
                button.setBackgroundResource(stampResId)
                button.visibility = View.VISIBLE
                button.isEnabled = true
            } else {
                button.visibility = View.INVISIBLE
                button.isEnabled = false
            }
        }
    }

    /**
     * Toggles the tray from its current offset. With height 200, an offset of 0 is under 100, so
     * it slides to 200 (hidden); from 200 it slides back to 0. Passing true always hides it.
     */
    internal fun animateStampView(isHidden: Boolean = false) {
        val prevTranslationY = stampView.translationY
        val stampAnimation = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                // Slide out when forced or currently shown; otherwise slide back into view.
                val anim = if (isHidden || prevTranslationY < target.height.toFloat() / 2) {
                    ObjectAnimator.ofFloat(target, "translationY", prevTranslationY, target.height.toFloat())
                } else {
                    ObjectAnimator.ofFloat(target, "translationY", prevTranslationY, 0f)
                }
                animatorAgent.playTogether(anim)
            }
        }).duration(200).playOn(stampView)
        stampAnimations.add(stampAnimation)
    }

    /**
     * Places a bubble on a random side of the content view and tags it "stamp" plus the player id,
     * which the send buttons check. Example: container width 1000 and density 2 give viewWidth 100
     * and viewHeight 64, so the side margin is random in 0..163.
     */
    internal fun showStampBubble(player: Player, stamp: Stamp) {
        val activity = getLifecycleActivity() ?: return
        val random = Random()
        val toStart = random.nextBoolean()
        val stampColor = ContextCompat.getColor(activity, R.color.white)

        val view: View = if (toStart) {
            MultiGameStampLeftView(activity).apply {
                bind(player, stamp, stampColor)
            }
        } else {
            MultiGameStampRightView(activity).apply {
                bind(player, stamp, stampColor)
            }
        }

        val density = resources.displayMetrics.density

        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_TOP, 2131231774)
        val viewWidth = (0.1 * stampContainer.width).toInt()
        val viewHeight = 32 * density
        val xMargin = random.nextInt((viewWidth + viewHeight).toInt())
        if (toStart) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.marginStart = xMargin
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.marginEnd = xMargin
        }
        // Before layout the container height is 0, so the vertical range falls back to 32 dp,
        // keeping the random bound positive.
        val yMax = if (stampContainer.height > 0) stampContainer.height else 32 * density
        params.topMargin = random.nextInt(yMax.toInt())

        view.elevation = 5 * density
        view.layoutParams = params
        view.tag = "stamp" + player.playerId

        contentView.addView(view)

        // The bubble starts 42 dp outside its final spot on its own side and eases in with
        // shrinking steps, while the alpha reaches 1 in the first sixth of the 1000 ms and then
        // holds.
        val translationXFrom = if (toStart) -42 * density else 42 * density
        val stampAnimation = YoYo.with(object: BaseViewAnimator() {
            override fun prepare(target: View) {
                animatorAgent.playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f),
                        ObjectAnimator.ofFloat(
                                target,
                                "translationX",
                                translationXFrom,
                                translationXFrom * 0.3f,
                                translationXFrom * 0.15f,
                                translationXFrom * 0.07f,
                                translationXFrom * 0.03f,
                                0f
                        )
                )
            }
        }).onEnd {
            // When the slide ends the bubble fades out and is removed, which lets the player send
            // a stamp again.
            if (!isAdded) return@onEnd
            view.fadeOut(0) {
                if (!isAdded) return@fadeOut
                contentView.removeView(view)
            }
        }.duration(1000).playOn(view)
        stampAnimations.add(stampAnimation)

        // The sound plays for every bubble shown, including the player's own.
        SoundManager.playSe(Sound.PO)
    }
}
