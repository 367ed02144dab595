/*
 * Shows the final standings of a multiplayer quiz round and lets the player react to them with
 * stamps or share them to Twitter or Facebook. When the view is created, the fragment takes over
 * the socket manager's callback so that incoming stamps, latency pongs and reconnects reach this
 * screen. `setupView` then sorts and ranks the non-viewer players, fills the top three podium
 * slots and the overflow list, and waits for the first layout pass before sizing the list and
 * starting the staggered entrance animations. Every animation and delayed `Handler` is recorded in
 * a list so that `onDestroyView` can stop and clear them after it detaches the callback and
 * disconnects the socket.
 */
package com.ixnevel.quiz.multigame.result

import android.Manifest
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.utils.getLifecycleActivity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.daimajia.androidanimations.library.YoYo.YoYoString
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.widget.ShareDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Analytics
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.common.GameResultDetailFragment
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.game.MultiGameStampLeftView
import com.ixnevel.quiz.multigame.game.MultiGameStampRightView
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.viewCapture
import com.ixnevel.quiz.utils.ordinal
import com.ixnevel.quiz.utils.startTwitterIntent
import com.ixnevel.quiz.utils.ReviewUtils
import com.ixnevel.quiz.utils.SharedUtils

import java.util.Random

class MultiGameResultFragment: Fragment() {
    companion object {
        fun newInstance(): MultiGameResultFragment {
            return MultiGameResultFragment()
        }
        /**
         * Request code shared by the permission request in the Facebook button handler and
         * `onRequestPermissionsResult`, so the share continues once storage access is granted.
         */
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK = 0
    }

    /**
     * Set when the fragment is recreated from saved state; `onDestroyView` then skips all socket
     * and animation teardown because the activity is already finishing.
     */
    private var isSavedInstance = false
    /**
     * Non-viewer players in final order with ranks filled in; the click handlers index into this
     * list, so it must keep the order that `setupView` gives it.
     */
    private var players = listOf<Player>()
    private var myPlayerId = 0
    private lateinit var gameResultDetailFragment: GameResultDetailFragment
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: MultiGameResultAdapter
    private lateinit var shareDialog: ShareDialog
    private var callbackManager: CallbackManager? = null
    private lateinit var globalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Width of one overflow-list item in dp; the layout listener multiplies it by screen density
     * to size the `RecyclerView`.
     */
    private val viewholderWidth = 76
    /**
     * Entrance and stamp-panel animations, stopped in `onDestroyView`.
     */
    private var animations = mutableListOf<YoYoString>()
    /**
     * Bubble animations for received stamps, kept apart from `animations` but stopped the same way
     * on teardown.
     */
    private val stampAnimations = mutableListOf<YoYoString>()
    /**
     * Every `Handler` used for a delayed post is added here so its pending runnables can be
     * removed when the view is destroyed.
     */
    private val handlers = mutableListOf<Handler>()
    private lateinit var stampModel: StampModel

    /**
     * Socket events come in off the main thread, so each override moves its work to the UI thread
     * and then checks `isAdded` before it touches views.
     */
    private var socketManagerCallback = object: MultiSocketManagerCallback() {
        override fun stamp(player: Player, stamp: Stamp) {
            lifecycleActivity?.runOnUiThread(object: Runnable {
                override fun run() {
                    if (!isAdded) return
                    lifecycleActivity?.apply {
                        // Showing other players' stamps is a user preference that defaults to
                        // true; the player's own stamps are always shown, even when it is off.
                        val receiveStamp = SharedUtils.bool(this, "receiveStamp", true)
                        if (!(player.playerId == myPlayerId || receiveStamp)) {
                            return
                        }
                        showStampBubble(player, stamp)
                    }
                }
            })
        }

        override fun pong(latency: Long) {
            lifecycleActivity?.runOnUiThread(object: Runnable {
                override fun run() {
                    if (!isAdded) return
                    // Refreshes the connection-strength icon from the measured round-trip time.
                    updateWifiImage(latency)
                }
            })
        }

        override fun reconnecting() {
            lifecycleActivity?.runOnUiThread(object: Runnable {
                override fun run() {
                    if (!isAdded) return
                    // On a reconnect attempt the socket is disconnected rather than resumed,
                    // because the round is already over on this screen.
                    val activity = lifecycleActivity as? MultiGameActivity ?: return
                    activity.socketManager?.disconnect()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored result screen has no live game state to show, so the activity is closed and
        // the flag stops later teardown from running twice.
        if (savedInstanceState != null) {
            isSavedInstance = true
            lifecycleActivity?.finish()
            return
        }

        SoundManager.playBgm(context = lifecycleActivity?.applicationContext, sound = Sound.OPENING) 
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multi_game_result, container, false)
        // If the host is not a `MultiGameActivity` or no result has arrived, the bare layout is
        // returned and none of the setup below runs.
        val activity = lifecycleActivity as? MultiGameActivity ?: return view
        val result = activity.socketManager.result ?: return view
        if (savedInstanceState != null) {
            return view
        }
        // Takes over socket events for this screen; `onDestroyView` sets the callback back to
        // null.
        activity.socketManager.socketManagerCallback = socketManagerCallback
        // Own player id from shared preferences; it is compared with `playerId` values for stamp
        // filtering, share text, review prompts and stamp-send blocking.
        myPlayerId = SharedUtils.integer(activity, "playerId")
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter = MultiGameResultAdapter()
        // The per-question breakdown goes into a child fragment; `animateView` later calls
        // `show()` on it once the podium animation has played.
        gameResultDetailFragment = GameResultDetailFragment.newInstance(result = result)
        replaceFragment(fragment = this, resourceId = R.id.detailContainer, newFragment = gameResultDetailFragment)
        stampModel = StampModel(activity)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be filled before listeners are attached, because the stamp-button listeners
        // rely on `stampModel.selectedStamps`, which `setupStampView` loads.
        setupView()
        setOnClickListener()
    }

    override fun onDestroyView() {
        val activity = lifecycleActivity as? MultiGameActivity

        // Teardown runs only for a normal exit; a restored instance never registered the callback
        // and has already finished its activity.
        if (!isSavedInstance && activity != null) {
            activity.socketManager.socketManagerCallback = null
            activity.socketManager.disconnect()
            // An interstitial ad is shown as the result screen goes away.
            activity.showInterstitial()

            animations.forEach { yoYoString ->
                yoYoString.stop(true)
            }
            animations.clear()

            stampAnimations.forEach { yoYoString ->
                yoYoString.stop(true)
            }
            stampAnimations.clear()

            handlers.forEach { handler ->
                handler.removeCallbacksAndMessages(null)
            }
            handlers.clear()
        }

        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // `callbackManager` stays null until a Facebook share is started, so results from other
        // requests are ignored here.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the first grant result is checked, which matches the single permission that is
        // requested; a denial does nothing and the user can tap again.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK -> {
                    shareToFacebook()
                }
            }
        }
    }

    private fun setupView() {
        val activity = lifecycleActivity as? MultiGameActivity
        // With no room setting there is nothing to show, so the activity is finished; the chained
        // `return` also covers a missing activity.
        val setting = activity?.socketManager?.setting ?: return activity?.finish() ?: return
        val quizNameTextView = requireView().findViewById<TextView>(R.id.quizNameTextView)
        quizNameTextView.text = when (activity.socketManager.mode){
            GameMode.MATCH -> getString(R.string.random_match)
            else -> setting.quizName
        }

        // The leader avatar is hidden with INVISIBLE rather than GONE so the header keeps its
        // layout when there is no leader.
        val leader = setting.players.firstOrNull { player -> player.isLeader }
        requireView().findViewById<RoundedImageView>(R.id.leaderImage).visibility = if (leader == null) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<RoundedImageView>(R.id.leaderImage).setPlayerImage(leader?.image)

        // Sort order is point descending, then remaining lives descending, then living before
        // dead, because false sorts before true. Example: A(50 pts, 2 lives), B(50, 1), C(60, 0)
        // gives C, A, B.
        players = setting.players.toList().filter { !it.isViewer }.sortedWith(
            compareByDescending<Player> { it.point }
                .thenByDescending { it.lifeNum }
                .thenBy { it.isDead }
        )
        setRankToPlayers()

        // The first three players go into fixed podium slots; an empty list hides slot 1 and shows
        // the empty-state view instead.
        if (players.isNotEmpty()) {
            players[0].let { player -> 
                requireView().findViewById<RoundedImageView>(R.id.player1Image).setPlayerImage(player.image)
                requireView().findViewById<ImageView>(R.id.player1DeadImageView).visibility = if (player.isDead) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.player1NameTextView).text = player.name
                requireView().findViewById<ImageView>(R.id.player1RankImageView).setImageResource(Rank.from(player.ratingMulti).imageId)
                requireView().findViewById<TextView>(R.id.player1PointTextView).text = player.point.toString()
                // Dead players show the dead marker instead of a rank badge.
                requireView().findViewById<RelativeLayout>(R.id.player1RankView).visibility = if (player.isDead) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player1RankTextView).text = player.rank.toString()
                requireView().findViewById<TextView>(R.id.player1RankOrdinalTextView).text = ordinal(player.rank)
                // The life indicator is hidden when no lives remain, not shown as zero.
                requireView().findViewById<LinearLayout>(R.id.player1LifeView).visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player1LifeNumTextView).text = player.lifeNum.toString()
            }
            requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.GONE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.player1View).visibility = View.INVISIBLE
            requireView().findViewById<RelativeLayout>(R.id.emptyView).visibility = View.VISIBLE
        }

        if (players.size >= 2) {
            players[1].let { player ->
                requireView().findViewById<RoundedImageView>(R.id.player2Image).setPlayerImage(player.image)
                requireView().findViewById<ImageView>(R.id.player2DeadImageView).visibility = if (player.isDead) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.player2NameTextView).text = player.name
                requireView().findViewById<ImageView>(R.id.player2RankImageView).setImageResource(Rank.from(player.ratingMulti).imageId)
                requireView().findViewById<TextView>(R.id.player2PointTextView).text = player.point.toString()
                requireView().findViewById<RelativeLayout>(R.id.player2RankView).visibility = if (player.isDead) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player2RankTextView).text = player.rank.toString()
                requireView().findViewById<TextView>(R.id.player2RankOrdinalTextView).text = ordinal(player.rank)
                requireView().findViewById<LinearLayout>(R.id.player2LifeView).visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player2LifeNumTextView).text = player.lifeNum.toString()
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.player2View).visibility = View.INVISIBLE
        }

        if (players.size >= 3) {
            players[2].let { player ->
                requireView().findViewById<RoundedImageView>(R.id.player3Image).setPlayerImage(player.image)
                requireView().findViewById<ImageView>(R.id.player3DeadImageView).visibility = if (player.isDead) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(R.id.player3NameTextView).text = player.name
                requireView().findViewById<ImageView>(R.id.player3RankImageView).setImageResource(Rank.from(player.ratingMulti).imageId)
                requireView().findViewById<TextView>(R.id.player3PointTextView).text = player.point.toString()
                requireView().findViewById<RelativeLayout>(R.id.player3RankView).visibility = if (player.isDead) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player3RankTextView).text = player.rank.toString()
                requireView().findViewById<TextView>(R.id.player3RankOrdinalTextView).text = ordinal(player.rank)
                requireView().findViewById<LinearLayout>(R.id.player3LifeView).visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
                requireView().findViewById<TextView>(R.id.player3LifeNumTextView).text = player.lifeNum.toString()
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.player3View).visibility = View.INVISIBLE
        }

        // Players from fourth place on go into the horizontal list. With three or fewer, the list
        // container is GONE, and `animateView` reads that state to shorten its delays.
        if (players.size >= 4) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            adapter.items = players.drop(3)
            adapter.onClickItem = { player ->
                if (isAdded) {
                    AlertUtils.player(fragment = this, playerId = player.playerId, mode = PlayerMode.MULTI)
                }
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.playersView).visibility = View.GONE
        }

        setupStampView()

        // A review prompt is offered only when this player finished first or second, or is the
        // room leader.
        if (players.any { player -> player.playerId == myPlayerId && (player.rank <= 2 || player.isLeader) }) {
            ReviewUtils.addPoint(activity)
            ReviewUtils.askReview(this)
        }

        // List sizing needs the measured width of `contentView`, so it waits for the first global
        // layout. The listener removes itself first so the resize and the entrance animation run
        // only once.
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isAdded) return

                requireView().findViewById<RelativeLayout>(R.id.contentView).viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

                val density: Float = resources.displayMetrics.density
                // Example: 5 overflow players at density 2.0 give 5 × 76 × 2 = 760 px; if
                // `contentView` is 720 px wide the list is capped at 720 and scrolls, otherwise it
                // wraps its items exactly.
                val actualWidth = adapter.items.size * viewholderWidth * density
                requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutParams.width =
                    if (actualWidth > requireView().findViewById<RelativeLayout>(R.id.contentView).width) {
                        requireView().findViewById<RelativeLayout>(R.id.contentView).width
                    } else {
                        actualWidth.toInt()
                    }
                requireView().findViewById<RecyclerView>(R.id.recyclerView).requestLayout()

                animateView()
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.contentView).viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun setOnClickListener() {
        requireView().findViewById<RelativeLayout>(R.id.player1View).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each podium slot checks the list size, because an empty slot is made INVISIBLE
                // and keeps its click listener.
                if (players.isEmpty()) return

                AlertUtils.player(fragment = this@MultiGameResultFragment, playerId = players[0].playerId, mode = PlayerMode.MULTI)
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.player2View).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (players.size < 2) return

                AlertUtils.player(fragment = this@MultiGameResultFragment, playerId = players[1].playerId, mode = PlayerMode.MULTI)
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.player3View).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (players.size < 3) return

                AlertUtils.player(fragment = this@MultiGameResultFragment, playerId = players[2].playerId, mode = PlayerMode.MULTI)
            }
        })

        requireView().findViewById<Button>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                lifecycleActivity?.finish()
            }
        })

        requireView().findViewById<Button>(R.id.twitterButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = lifecycleActivity as? MultiGameActivity ?: return

                // Default share text is a plain invitation; it is used when this player is a
                // viewer, is missing from the list, or is dead.
                var text = String.format(getString(R.string.play_multi_game), "https://quiz-app.example/link/app")
                val player = players.find { player -> player.playerId == myPlayerId  }
                if (player != null && !player.isDead) {
                    // A living player's text names the placement, with separate wording for first
                    // place.
                    text = if (player.rank == 1) {
                        String.format(getString(R.string.win_1st_multi_game), "https://quiz-app.example/link/app")
                    } else {
                        String.format(getString(R.string.win_multi_game), player.rank, "https://quiz-app.example/link/app")
                    }
                }
                // The result card view is passed along with the message so the Twitter helper can
                // include it.
                this@MultiGameResultFragment.startTwitterIntent(message = text, contentView = requireView().findViewById(R.id.contentView))
                Analytics.share(contentType = "twitter", itemId = "multi_game")
            }
        })

        requireView().findViewById<Button>(R.id.facebookButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = lifecycleActivity ?: return
                
                // On API 23 and later, storage write access is requested before sharing; if it is
                // granted, `onRequestPermissionsResult` calls `shareToFacebook`.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), REQUEST_CODE_WRITE_EXTERNAL_STORAGE_FACEBOOK)
                    return
                } else {
                    shareToFacebook()
                }
            }
        })

        // Both the show and close buttons call the same toggle, which decides the direction from
        // the panel's current position.
        requireView().findViewById<ImageButton>(R.id.showStampButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                animateStampView()
            }
        })

        requireView().findViewById<ImageButton>(R.id.closeStampButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                animateStampView()
            }
        })

        arrayListOf(
            requireView().findViewById<Button>(R.id.stampButton1),
            requireView().findViewById<Button>(R.id.stampButton2),
            requireView().findViewById<Button>(R.id.stampButton3),
            requireView().findViewById<Button>(R.id.stampButton4),
            requireView().findViewById<Button>(R.id.stampButton5),
            requireView().findViewById<Button>(R.id.stampButton6),
            requireView().findViewById<Button>(R.id.stampButton7),
            requireView().findViewById<Button>(R.id.stampButton8),
            requireView().findViewById<Button>(R.id.stampButton9)
        ).forEachIndexed { i, button ->
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val activity = lifecycleActivity as? MultiGameActivity ?: return
                    // A stamp is sent only if this slot has a selected stamp and no bubble tagged
                    // with this player's id is still in `contentView`. That allows one own bubble
                    // at a time, because the tag is removed only when the bubble fades out.
                    if (i < stampModel.selectedStamps.size && requireView().findViewById<RelativeLayout>(R.id.contentView).findViewWithTag<View>("stamp${myPlayerId}") == null) {
                        val stamp = stampModel.selectedStamps[i]
                        activity.socketManager.sendStamp(stamp)
                        // After sending, the panel is forced to slide down whatever its current
                        // position.
                        animateStampView(true)
                    }
                }
            })
        }

        requireView().findViewById<RoundedImageView>(R.id.leaderImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val activity = lifecycleActivity as? MultiGameActivity ?: return
                // The leader is looked up again from the current setting at click time, not taken
                // from the value read in `setupView`.
                val setting = activity.socketManager.setting ?: return
                val leader = setting.players.firstOrNull { player -> player.isLeader } ?: return
                AlertUtils.player(fragment = this@MultiGameResultFragment, playerId = leader.playerId, mode = PlayerMode.MULTI)
            }
        })
    }

    // Players tied on both point and life share the same rank
    private fun setRankToPlayers() {
        // Sentinel values that no real player matches, so the first player always starts rank 1.
        var point = -99999
        var rp = -99999
        var rank = 0

        players.forEach { player ->
            if (player.point != point || player.lifeNum != rp) {
                rank += 1
            }
            player.rank = rank
            point = player.point
            rp = player.lifeNum
        }
    }

    private fun animateView() {
        // Delays make the lowest places appear first and the winner last. With the full layout:
        // list at 0 ms, third place 300, second 600, first 900.
        var t3 = 0L
        var t2 = 300L
        var t1 = 600L
        var t = 900L

        // With no overflow list, every other slot moves 300 ms earlier, so first place appears at
        // 600 ms.
        if (requireView().findViewById<RelativeLayout>(R.id.playersView).visibility == View.GONE) {
            t2 = 0L
            t1 = 300L
            t = 600L
        }

        // Further shortening applies only when a podium slot is GONE; slots emptied in `setupView`
        // are INVISIBLE and keep the earlier timings.
        if (requireView().findViewById<RelativeLayout>(R.id.player3View).visibility == View.GONE) {
            t = 300L
            t1 = 0L
        }

        if (requireView().findViewById<RelativeLayout>(R.id.player2View).visibility == View.GONE) {
            t = 0L
        }


        val gapDuration = 50L
        val resultDetailDuration = 1200L

        // Each slide-up hides its view at once and shows it after its own delay.
        slideUp(view = requireView().findViewById<RelativeLayout>(R.id.player1View), delay = t)
        slideUp(view = requireView().findViewById<RelativeLayout>(R.id.player2View), delay = t1)
        slideUp(view = requireView().findViewById<RelativeLayout>(R.id.player3View), delay = t2)
        slideUp(view = requireView().findViewById<RelativeLayout>(R.id.playersView), delay = t3)

        val handler1 = Handler()
        handler1.postDelayed(object : Runnable {
            override fun run() {
                if (!isAdded) return
                SoundManager.playSe(Sound.ACHIEVE)
            }
        }, t + gapDuration)
        handlers.add(handler1)

        val handler2 = Handler()
        handler2.postDelayed(object : Runnable {
            override fun run() {
                if (!isAdded) return
                gameResultDetailFragment.show()
            }
        }, t + resultDetailDuration)
        handlers.add(handler2)
    }

    private fun slideUp(view: View, delay: Long) {
        // Alpha is zeroed before the delayed post, so the view stays invisible during its wait
        // rather than flashing in.
        view.alpha = 0F
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!isAdded) return
                val density: Float = resources.displayMetrics.density
                // A custom animator fades the view in while it rises from 32 dp below its place,
                // over 500 ms.
                val yoYo = YoYo.with(object: BaseViewAnimator() {
                    override fun prepare(target: View) {
                        getAnimatorAgent().playTogether(
                            ObjectAnimator.ofFloat(target, "alpha", 0F, 1F),
                            ObjectAnimator.ofFloat(target, "translationY", 32 * density, 0F)
                        )
                    }
                }).duration(500).playOn(view)
                animations.add(yoYo)
            }
        }, delay)
        handlers.add(handler)
    }

    internal fun animateStampView(isHidden: Boolean = false) {
        // The panel's current offset is the start value, so a toggle tapped mid-animation
        // continues from where the panel is.
        val translationY = requireView().findViewById<RelativeLayout>(R.id.stampView).translationY
        val yoYo = YoYo.with(object: BaseViewAnimator() {
            override fun prepare(target: View) {
                getAnimatorAgent().playTogether(
                    if (isHidden || translationY < target.height.toFloat() / 2) ObjectAnimator.ofFloat(target, "translationY", translationY, target.height.toFloat()) else ObjectAnimator.ofFloat(target, "translationY", translationY, 0F)
                )
            }
        }).duration(200).playOn(requireView().findViewById<RelativeLayout>(R.id.stampView))
        animations.add(yoYo)
    }

    private fun shareToFacebook() {
        val activity = getLifecycleActivity() as? MultiGameActivity ?: return

        // A fresh `CallbackManager` is created on each share, and `onActivityResult` forwards
        // results to the latest one.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this@MultiGameResultFragment)
        shareDialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onError(error: FacebookException) {
            }

            override fun onCancel() {
            }

            override fun onSuccess(result: Sharer.Result) {
                Analytics.share(contentType = "facebook", itemId = "multi_game")
                // After a successful share the button is disabled so the same result is not posted
                // again.
                requireView().findViewById<Button>(R.id.facebookButton).setEnabled(false)
            }
        })

        if (ShareDialog.canShow(ShareMediaContent::class.java)) {
            // What is shared is a bitmap captured from the on-screen result card, not a link.
            val bitmap = requireView().findViewById<RelativeLayout>(R.id.contentView).viewCapture()

            val photo = SharePhoto.Builder().setBitmap(bitmap).build()
            val content = ShareMediaContent.Builder()
                .setShareHashtag(ShareHashtag.Builder().setHashtag("#みんはや").build())
                .addMedium(photo)
                .build()
            shareDialog.show(content)
        } else {
            Toast.makeText(activity, R.string.failed_to_launch_facebook, Toast.LENGTH_SHORT).show()
        }
    }

    internal fun updateWifiImage(latency: Long) {
        // Latency is in the same unit the socket reports. Below 100 shows full signal, 100 to 199
        // shows medium, 200 and above shows low; for example 150 gives medium.
        if (latency < 100) {
            requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_full)
        } else if (100 <= latency && 199 >= latency) {
            requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_mid)
        } else {
            requireView().findViewById<ImageView>(R.id.wifiImage).setImageResource(R.drawable.wifi_low)
        }
    }

    private fun showStampBubble(player: Player, stamp: Stamp) {
        lifecycleActivity?.apply {
            val random = Random()
            // One random boolean picks both the bubble variant and the screen edge it is anchored
            // to, so a left bubble always enters from the left.
            val nextBoolean = random.nextBoolean()
            val textColor = ContextCompat.getColor(this, R.color.white)
            val stampView = if (nextBoolean) MultiGameStampLeftView(this).also { view -> view.bind(player = player, stamp = stamp, textColor = textColor) } else MultiGameStampRightView(this).also { view -> view.bind(player = player, stamp = stamp, textColor = textColor) }
            val density: Float = resources.displayMetrics.density
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.contentView)
            // Horizontal inset is random in [0, 10% of the stamp container width + 32 dp).
            // Example: a 1000 px container at density 2.0 gives a bound of 100 + 64 = 164, so the
            // margin is 0 to 163 px.
            var width = (requireView().findViewById<RelativeLayout>(R.id.stampContainer).width * 0.1).toInt() + (32 * density).toInt()
            width = random.nextInt(width)
            if (nextBoolean) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                layoutParams.marginStart = width.toInt()
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                layoutParams.marginEnd = width.toInt()
            }
            // Before layout, `contentView` height is 0 and a 32 dp band is used; after layout the
            // band is the card height minus 80 dp.
            var height = (32 * density).toInt()
            if (requireView().findViewById<RelativeLayout>(R.id.contentView).height > 0) {
                height = requireView().findViewById<RelativeLayout>(R.id.contentView).height - ((64 + 16) * density).toInt()
            }
            layoutParams.topMargin = random.nextInt(height)
            stampView.elevation = 5 * density
            stampView.layoutParams = layoutParams
            // The tag ties the bubble to its sender; the stamp buttons look it up to block a
            // second send while the sender's own bubble is on screen.
            stampView.tag = "stamp${player.playerId}"
            requireView().findViewById<RelativeLayout>(R.id.contentView).addView(stampView)

            // The offset is negative on the left side, so the bubble slides in from its own edge.
            val moveX = if (nextBoolean) -42f * density else 42f * density
            YoYo.with(object: BaseViewAnimator() {
                override fun prepare(target: View) {
                    getAnimatorAgent().playTogether(
                        ObjectAnimator.ofFloat(target, "alpha", 0F, 1F, 1F, 1F, 1F, 1F, 1F),
                        ObjectAnimator.ofFloat(target, "translationX", moveX * 1F, moveX * 0.3F, moveX * 0.15F, moveX * 0.07F, moveX * 0.03F,  0F)
                    )
                }
            }).onEnd {
                // After the slide the bubble fades out and is removed from `contentView`; removing
                // it clears the tag lookup and allows the next own stamp.
                if (!isAdded) return@onEnd
                stampView.fadeOut(delay = 0) {
                    if (!isAdded) return@fadeOut
                    requireView().findViewById<RelativeLayout>(R.id.contentView).removeView(stampView)
                }
            }.duration(1000).playOn(stampView).apply {
                stampAnimations.add(this)
            }

            SoundManager.playSe(Sound.PO)
        }
    }

    private fun setupStampView() {
        lifecycleActivity?.apply {
            // Selected stamps must be loaded here because the send listeners index into the same
            // list.
            stampModel.loadSelectedStamps()

            arrayListOf(
                requireView().findViewById<Button>(R.id.stampButton1),
                requireView().findViewById<Button>(R.id.stampButton2),
                requireView().findViewById<Button>(R.id.stampButton3),
                requireView().findViewById<Button>(R.id.stampButton4),
                requireView().findViewById<Button>(R.id.stampButton5),
                requireView().findViewById<Button>(R.id.stampButton6),
                requireView().findViewById<Button>(R.id.stampButton7),
                requireView().findViewById<Button>(R.id.stampButton8),
                requireView().findViewById<Button>(R.id.stampButton9)
            ).forEachIndexed { index, button ->
                if (index < stampModel.selectedStamps.size) {
                    val stamp = stampModel.selectedStamps[index]
                    // The drawable is found by the stamp's name at runtime, so each stamp name
                    // must match a drawable resource in this package.
                    button.setBackgroundResource(resources.getIdentifier(stamp.name, "drawable", packageName))
                    button.visibility = Button.VISIBLE
                    button.isEnabled = true
                } else {
                    // Unused slots are INVISIBLE rather than GONE so the button grid keeps its
                    // shape; they are also disabled.
                    button.visibility = Button.INVISIBLE
                    button.isEnabled = false
                }
            }
        }
    }

}
