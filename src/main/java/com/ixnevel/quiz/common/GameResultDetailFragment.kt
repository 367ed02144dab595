/*
 * Shows an animated summary after a match: a rating panel, then a level panel, then a panel
 * offering to follow the room leader, each sliding in and advancing when the user taps the
 * fragment's root view. setupView runs once the view exists; it fills the bars from the result,
 * writes the new rating, exp and level into shared storage and sends the mission and player
 * updates. show() then slides in the first panel that applies. Each panel's slide-in completion
 * sets current, and the rating and level panels also start a Timer task that moves their progress
 * bar on the UI thread. The timer tasks read back the values setupView stored, so setupView must
 * run before either timer starts.
 */
package com.ixnevel.quiz.common

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.YoYo
import com.makeramen.roundedimageview.RoundedImageView
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.App
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.request
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.OnlineActivity
import com.ixnevel.quiz.player.follower.FollowerModel
import com.ixnevel.quiz.player.follower.UpdateFollowStatus
import com.ixnevel.quiz.utils.SharedUtils.bool
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.expAtLevel
import com.ixnevel.quiz.utils.fadeIn
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.SharedUtils.integer
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.SharedUtils.setBool
import com.ixnevel.quiz.utils.SharedUtils.setInteger
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.showNetworkErrorDialog
import com.ixnevel.quiz.utils.showOkDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity
import java.util.Timer
import java.util.TimerTask

class GameResultDetailFragment : Fragment() {
    /**
     * Which panel is on screen and ready for a tap; null while no panel is showing or one is
     * sliding out.
     */
    enum class Current {
        RATING,
        LEVEL,
        FOLLOW,
    }

    companion object {
        private const val KEY_RESULT = "result"

        /**
         * The result goes in as a Serializable argument, so it is kept if the fragment is
         * recreated; onCreateView is the only place result is assigned.
         */
        fun newInstance(result: GameResultEntity): GameResultDetailFragment {
            return GameResultDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(GameResultDetailFragment.KEY_RESULT, result)
                }
            }
        }
    }

    private var myPlayerId: Int = 0
    lateinit var result: GameResultEntity
    /**
     * Set only when the fragment is restored from saved state; ExpTimerTask then skips the
     * level-up image and sound.
     */
    private var isSavedInstance = false
    /**
     * Public and nulled on cancel; the timer task checks for null so a tick already posted to the
     * UI thread after cancel does nothing.
     */
    var ratingTimer: Timer? = null
    private lateinit var ratingTimerTask: RatingTimerTask
    var expTimer: Timer? = null
    private lateinit var expTimerTask: ExpTimerTask
    /**
     * Milliseconds between ticks of both timer tasks.
     */
    private val timerPeriod = 10L
    /**
     * Bar progress is counted in hundredths of a point, so adding the whole diff on each tick
     * moves the bar one hundredth of the change. A diff of 20 takes 100 ticks of 10 ms to play
     * out.
     */
    val progressScale = 100
    private var diffRating = 0
    /**
     * True when the rating crosses a multiple of 100. Then the rating bar runs to 0 or to max
     * instead of stopping at the new in-rank value.
     */
    private var isRankChanged = false
    private var diffExp = 0
    var current: Current? = null
    val animations = mutableListOf<YoYo.YoYoString>()
    /**
     * Holds the leader loaded by loadLeader; until that load succeeds, player is null and the
     * follow panel is never shown.
     */
    private val followerModel = FollowerModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance ends the host activity rather than replaying the result animation.
        savedInstanceState?.let {
            isSavedInstance = true
            lifecycleActivity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_game_result_detail, container, false)
        arguments?.let {
            result = it.getSerializable(KEY_RESULT) as GameResultEntity

            // レート・経験値に変化がなく、フリーマッチでもなければ非表示にする
            if (result.diffRating == 0 && result.diffExp == 0 && !isFreeMatch()) {
                // INVISIBLE keeps the layout measured, so width is still valid when slideIn and
                // slideOut read it.
                view.visibility = View.INVISIBLE
            }


            view.context?.let {
                // Stored own id; loadLeader compares it so the follow panel is never offered for
                // yourself.
                myPlayerId = integer(it, "playerId")
            }

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        // Tapping anywhere advances the sequence. Rating goes to level when diffExp is positive
        // and otherwise closes. Level goes to follow when shouldShowFollowView allows it and
        // otherwise closes. Follow always closes.
        view.setOnClickListener {

            if (!isAdded) return@setOnClickListener

            // current is cleared before each slide-out so further taps during the 200 ms animation
            // fall into the empty else branch.
            when (current) {
                Current.RATING -> {

                    // ここまで来たらユーザー操作でダイアログを閉じたと判断してよい
                    current = null

                    val rankView = requireView().findViewById<RelativeLayout>(R.id.rankView)
                    // The timer is cancelled only after the panel leaves, so the bar can keep
                    // filling while it slides out.
                    slideOut(rankView, completion = {

                        if (!isAdded) return@slideOut
                        ratingTimer?.cancel()
                        ratingTimer = null

                        if (result.diffExp > 0) {
                            showLevelUpView()
                        } else {
                            popBackStack()
                        }
                    })
                }
                Current.LEVEL -> {

                    // ここまで来たらユーザー操作でダイアログを閉じたと判断してよい
                    current = null

                    val levelUpView = requireView().findViewById<RelativeLayout>(R.id.levelUpView)
                    slideOut(levelUpView, completion = {

                        if (!isAdded) return@slideOut
                        expTimer?.cancel()
                        expTimer = null

                        if (shouldShowFollowView()) {
                            showFollowView()
                        } else {
                            popBackStack()
                        }
                    })

                }
                Current.FOLLOW -> {
                    current = null

                    val followView = requireView().findViewById<LinearLayout>(R.id.followView)
                    slideOut(followView, completion =  {
                        if (!isAdded) return@slideOut
                        popBackStack()
                    })
                }
                else -> { }
            }
        }

        // Follow result is handled in updateFollow; the button is disabled once following.
        val followButton = requireView().findViewById<Button>(R.id.followButton)
        followButton.setOnClickListener {
            updateFollow()
        }
    }

    /**
     * Cancels both timers and stops every tracked animation before the view goes away. Their
     * callbacks all check isAdded, and the timer tasks also check the timer field, so anything
     * already queued does nothing.
     */
    override fun onDestroyView() {
        ratingTimer?.cancel()
        ratingTimer = null
        expTimer?.cancel()
        expTimer = null

        // Stopping with false does not jump the animation to its end state.
        animations.forEach {
            it.stop(false)
        }
        animations.clear()

        super.onDestroyView()
    }

    /**
     * Does nothing if the view is not created yet. The first panel is chosen in order: rating when
     * it changed, else level when exp rose, else follow. A negative diffExp never shows the level
     * panel.
     */
    fun show() {
        val thisView = view ?: return

        // 変化がなく、フォロー表示も不要なら表示しない
        if (result.diffRating == 0 && result.diffExp == 0 && !shouldShowFollowView()) {
            // Rechecked here because the leader may have loaded since onCreateView; with no follow
            // target this hides the view again.
            thisView.visibility = View.INVISIBLE
            return
        }

        thisView.visibility = View.VISIBLE
        // fadeIn also undoes the alpha 0 set in setupView.
        animations.add(thisView.fadeIn(0))

        if (result.diffRating != 0) {
            val rankView = requireView().findViewById<RelativeLayout>(R.id.rankView)
            slideIn(contentView = rankView) completion@{
                if (!isAdded) return@completion
                current = Current.RATING
                ratingTimer = Timer()
                ratingTimerTask = RatingTimerTask()
                ratingTimer?.schedule(ratingTimerTask, 0, timerPeriod)
            }

        } else if (result.diffExp > 0) {
            // showLevelUpView sets current and starts the exp timer when its slide-in ends, just
            // as the rating branch above does.
            showLevelUpView()
        } else if (shouldShowFollowView()) {
            showFollowView()
        }
    }

    /**
     * Runs only when an activity is attached. Besides filling the views, it writes the post-match
     * values into shared storage, which the timer tasks then read as their targets.
     */
    private fun setupView() {
        lifecycleActivity?.let { activity ->
            // initial state
            this.view?.alpha = 0f

            // Panels start invisible and are made visible by slideIn.
            val rankView = requireView().findViewById<RelativeLayout>(R.id.rankView)
            rankView.visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.rankTextImageView).visibility = View.INVISIBLE
            val rankPlayerImageView = requireView().findViewById<RoundedImageView>(R.id.rankPlayerImageView)
            setPlayerImage(rankPlayerImageView)
            val rank = Rank.from(result.rating)
            requireView().findViewById<ImageView>(R.id.rankImageView).setImageResource(rank.imageId)
            requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progressDrawable = resources.getDrawable(rank.progressImageId, activity.theme)

            // The bar spans one 100-point rank plus one, in hundredths: 100 × 101 = 10100.
            requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).max = progressScale * ((100 * 1) + 1)
            // Example: rating 1234 gives 100 × (34 + 1) = 3500.
            requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress = progressScale * (result.rating % 100 + 1) // TODO:「+1」の根拠を確認すること

            // Integer division by 100 compares rank bands. 1290 + 20 gives 12 against 13, so true;
            // 1234 + 20 gives 12 against 12, so false; 1205 − 10 gives 12 against 11, so true.
            isRankChanged = result.rating / 100 != (result.rating + result.diffRating) / 100
            diffRating = result.diffRating

            val levelUpView = requireView().findViewById<RelativeLayout>(R.id.levelUpView)
            levelUpView.visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.levelUpImageView).visibility = View.INVISIBLE
            val levelUpPlayerImageView = requireView().findViewById<RoundedImageView>(R.id.levelUpPlayerImageView)
            setPlayerImage(levelUpPlayerImageView)
            requireView().findViewById<TextView>(R.id.levelTextView).text = String.format(getString(R.string.level), result.level)
            if (result.level >= 100) {
                // At level 100 or above the bar is set full using the width of the last level, so
                // the first exp tick reaches max.
                val expForLevel = (expAtLevel(100) - expAtLevel(99)) * progressScale
                requireView().findViewById<ProgressBar>(R.id.expProgressBar).max = expForLevel
                requireView().findViewById<ProgressBar>(R.id.expProgressBar).progress = expForLevel
            } else {
                // max is the exp width of the current level, and progress is the exp already
                // earned inside it, both in hundredths.
                requireView().findViewById<ProgressBar>(R.id.expProgressBar).max = progressScale * (expAtLevel(result.level + 1) - expAtLevel(result.level))
                requireView().findViewById<ProgressBar>(R.id.expProgressBar).progress = progressScale * (result.exp - expAtLevel(result.level))
            }

            diffExp = result.diffExp

            // 以降でインタラクティブに表示を変化させるため、見えない状態にしておく
            val followView = requireView().findViewById<LinearLayout>(R.id.followView)
            // Follow panel stays hidden until showFollowView; loadLeader only fills it in.
            followView.visibility = View.INVISIBLE


            // The rating key depends on the host: playerRating for OnlineActivity,
            // playerRatingMulti for MultiGameActivity. RatingTimerTask reads the same split.
            if (result.diffRating != 0) {
                val newRating = result.rating + result.diffRating
                if (activity is OnlineActivity) {
                    setInteger(activity, newRating, "playerRating")
                }

                if (activity is MultiGameActivity) {
                    setInteger(activity, newRating, "playerRatingMulti")
                }
            }

            // Always stored, even when diffExp is 0 or negative.
            val newExp = result.exp + result.diffExp
            setInteger(activity, newExp, "playerExp")

            // The level rises by at most one, and exactly reaching the next level's total counts.
            if (result.level < 100 && newExp >= expAtLevel(result.level + 1)) {
                val newLevel = result.level + 1
                setInteger(activity, newLevel, "playerLevel")
                Analytics.levelup(newLevel)
            }

            // Only levels above 100 are written back as 100; a result at exactly 100 leaves the
            // stored level as it is.
            if (result.level > 100) {
                setInteger(activity, 100, "playerLevel")
            }

            // Uses diffRating, which is assigned above, so this call must stay after that
            // assignment.
            addMission()

            if (activity is OnlineActivity) {
                updatePlayer()
            }

            // Only in free matches is there a leader to follow, so only then is the follow panel
            // loaded.
            if (isFreeMatch()) {
                loadLeader()
            }
        }
    }

    /**
     * Slides the view in from the root view's right edge to its resting place in 200 ms.
     * completion runs only if the fragment is still added. If the fragment has no view, nothing
     * happens and completion never runs.
     */
    private fun slideIn(contentView: View, completion: () -> Unit = {}) {
        val thisView = view ?: return
        contentView.visibility = View.VISIBLE
        val width: Float = thisView.width.toFloat()
        // Starts one full root-width to the right and ends at translation 0.
        val animationToX = floatArrayOf(width, 0f)
        val animator = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", *animationToX))
            }
        }).onEnd {
            if (!isAdded) return@onEnd
            completion()
        }.duration(200).playOn(contentView)
        animations.add(animator)
    }

    /**
     * Moves the panel from wherever it is to one root-width off the left edge. It shares slideIn's
     * rules on completion and on a missing view, and the animator is tracked so onDestroyView can
     * stop it.
     */
    fun slideOut(contentView: View, completion: () -> Unit = {}) {
        val thisView = view ?: return
        val fromX = contentView.translationX
        val animator = YoYo.with(object : BaseViewAnimator() {
            override fun prepare(target: View) {
                getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "translationX", fromX, -thisView.width.toFloat()))
            }
        }).onEnd {
            if (!isAdded) return@onEnd
            completion()
        }.duration(200).playOn(contentView)
        animations.add(animator)
    }

    /**
     * The exp timer starts only after the panel has fully slid in, so the bar fills while it is
     * visible.
     */
    fun showLevelUpView() {
        val layout = requireView().findViewById<RelativeLayout>(R.id.levelUpView)
        slideIn(layout) {
            if (!isAdded) return@slideIn
            current = Current.LEVEL
            expTimer = Timer()
            expTimerTask = ExpTimerTask()
            expTimer?.schedule(expTimerTask, 0, timerPeriod)
        }
    }

    /**
     * Reports the stored level and exp, as written by setupView, together with device details; it
     * is called only from OnlineActivity.
     */
    private fun updatePlayer() {
        lifecycleActivity?.let {
            val playerLevel = integer(it, "playerLevel", 1)
            val playerExp = integer(it, "playerExp")
            val osVersion = Build.VERSION.RELEASE
            val model = Build.MODEL

            val country = "dummy"
            val language = "dummy"

            App.api.updatePlayerStatus(playerLevel, playerExp, "Android", osVersion, model, country, language).request({
            }, {
            })
        }
    }

    /**
     * Mission ids depend on where the game was played: an OnlineActivity with no room, a
     * MultiGameActivity in MATCH mode, or a free match. Each case adds one id, plus a second id on
     * a rating gain or, in a free match, when you are the leader.
     */
    private fun addMission() {
        // OnlineActivity with no roomId counts as the ready case.
        val isGameReady = lifecycleActivity is OnlineActivity && (lifecycleActivity as OnlineActivity).roomId == null
        val isGameMatch = lifecycleActivity is MultiGameActivity && (lifecycleActivity as? MultiGameActivity)?.socketManager?.mode == GameMode.MATCH
        val missionIds = mutableListOf<Int>()

        if (isGameReady) {
            // 参加ミッション
            missionIds.add(35)

            // 勝利ミッション（レートが上がった場合）
            if (diffRating > 0) {
                missionIds.add(37)
            }
        } else if (isGameMatch) {
            // 参加ミッション
            missionIds.add(36)

            // 勝利ミッション（レートが上がった場合）
            if (diffRating > 0) {
                missionIds.add(38)
            }
        } else if (isFreeMatch()) {
            // 参加ミッション
            missionIds.add(39)

            // 自分がリーダーの場合
            val leaderId = (lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.players?.find { it.isLeader }?.playerId
            if (leaderId != null && leaderId == myPlayerId) {
                missionIds.add(40)
            }
        }

        // Only one of the two casts succeeds, so the list is sent to the host activity alone.
        if (missionIds.isNotEmpty()) {
            (lifecycleActivity as? OnlineActivity)?.addDailyMission(missionIds)
            (lifecycleActivity as? MultiGameActivity)?.addDailyMission(missionIds)
        }

        // Season missions are added for the ready and match cases but not for free matches.
        if (isGameReady || isGameMatch) {
            (lifecycleActivity as? OnlineActivity)?.addSeasonMission()
            (lifecycleActivity as? MultiGameActivity)?.addSeasonMission()
        }
    }

    /**
     * False whenever the host is not a MultiGameActivity or has no socket manager.
     */
    private fun isFreeMatch(): Boolean {
        val socketManager = (lifecycleActivity as? MultiGameActivity)?.socketManager
        return socketManager?.mode == GameMode.FREE
    }

    /**
     * True only when a leader has loaded and is not followed. A null player makes the comparison
     * false.
     */
    fun shouldShowFollowView(): Boolean {
        return followerModel.player?.isFollowing == false
    }

    private fun loadLeader() {
        val leaderId = (lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.players?.find { it.isLeader }?.playerId
        leaderId?.let {
            // Returns from loadLeader, so no follow target is loaded for your own id.
            if (it == myPlayerId) return

            followerModel.loadPlayer(it, {
                if (!isAdded) return@loadPlayer

                followerModel.player?.let {
                    val leaderImageView = requireView().findViewById<RoundedImageView>(R.id.leaderImageView)
                    setPlayerImage(leaderImageView, it.image)
                    updateFollowButton(it.isFollowing)
                }
            }, {
            })
        }
    }

    fun showFollowView() {
        // Guards the case where the leader load failed or never ran; the panel is then skipped.
        if (followerModel.player == null) return

        val layout = requireView().findViewById<LinearLayout>(R.id.followView)
        slideIn(layout) {
            if (!isAdded) return@slideIn
            current = Current.FOLLOW
        }
    }

    fun updateFollow() {
        val player = followerModel.player ?: return
        showProgressDialog(R.string.wait_a_moment)
        // Both callbacks check isAdded before touching the view, because the request can finish
        // after the fragment is removed.
        followerModel.updateFollow(player, {
            if (!isAdded) return@updateFollow
            dismissProgressDialog()

            // FOLLOW and UNFOLLOW redraw the button from player.isFollowing as it stands after the
            // request. Blocking states show a dialog and leave the button unchanged.
            when (followerModel.updateFollowStatus) {
                UpdateFollowStatus.FOLLOW, UpdateFollowStatus.UNFOLLOW -> updateFollowButton(player.isFollowing)
                UpdateFollowStatus.BLOCKING -> showOkDialog(R.string.follow, R.string.blocking_player)
                UpdateFollowStatus.BLOCKED -> showOkDialog(R.string.follow, R.string.blocked_by_player)
                else -> { }
            }
        }, {
            if (!isAdded) return@updateFollow
            dismissProgressDialog()

            // The retry calls updateFollow again, which shows a fresh progress dialog and repeats
            // the request for the same player.
            showNetworkErrorDialog {
                updateFollow()
            }
        })
    }

    private fun updateFollowButton(isFollowing: Boolean) {
        val followButton = requireView().findViewById<Button>(R.id.followButton)
        followButton.context?.let {
            followButton.text = getString(if (isFollowing) { R.string.is_following } else { R.string.follow })
            followButton.setTextColor(ContextCompat.getColor(it, if (isFollowing) { R.color.white } else { R.color.colorPrimary }))
            followButton.setBackgroundResource(if (isFollowing) { R.drawable.unfollow_big_orange_button } else { R.drawable.follow_big_orange_button })
            // A followed leader leaves the button disabled, so this panel only ever follows.
            followButton.isEnabled = !isFollowing
        }
    }

    /**
     * Runs on the Timer thread and posts each tick to the UI thread. Each tick adds diffRating to
     * the bar. The tick stops when the bar hits max (rank up), hits 0 (rank down), or, without a
     * rank change, reaches the new rating's place in its band.
     */
    inner class RatingTimerTask : TimerTask() {
        override fun run() {
            lifecycleActivity?.let { activity ->
                activity.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    if (ratingTimer == null) return@runOnUiThread

                    // Reads the rating setupView wrote; the rank image shown is for that new
                    // rating.
                    val currentRating = integer(activity, if (activity is MultiGameActivity) "playerRatingMulti" else "playerRating")
                    val rank = Rank.from(currentRating)

                    // ProgressBar keeps progress between 0 and max, so the checks below see 0 or
                    // max exactly once a band is crossed.
                    requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress += diffRating
                    var safeGuard = false
                    // The rank-up image and sound play only when the new rating is below 1900; the
                    // timer stops either way.
                    if (requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress >= requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).max) {
                        if (currentRating < 1900) {
                            requireView().findViewById<ImageView>(R.id.rankTextImageView).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.rankTextImageView).setImageResource(R.drawable.rank_up)
                            animations.add(requireView().findViewById<ImageView>(R.id.rankTextImageView).appear())
                            SoundManager.playSe(Sound.ACHIEVE)
                            requireView().findViewById<ImageView>(R.id.rankImageView).setImageResource(rank.imageId)
                        }
                        safeGuard = true
                    }

                    // The rank-down image shows only for a new rating from 1 to 1799.
                    if (requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress <= 0) {
                        if (1 <= currentRating && currentRating <= 1799) {
                            requireView().findViewById<ImageView>(R.id.rankTextImageView).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.rankTextImageView).setImageResource(R.drawable.rank_down)
                            animations.add(requireView().findViewById<ImageView>(R.id.rankTextImageView).fadeIn(0))
                            requireView().findViewById<ImageView>(R.id.rankImageView).setImageResource(rank.imageId)
                        }
                        safeGuard = true
                    }

                    // Example: 1234 + 20 stops at 100 × (54 + 1) = 5500, reached after 100 ticks
                    // of +20 from 3500.
                    if (!isRankChanged) {
                        if (diffRating >= 0 && requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress >= progressScale * ((currentRating % 100) + 1)) {
                            safeGuard = true
                        }
                        if (diffRating < 0 && requireView().findViewById<ProgressBar>(R.id.ratingProgressBar).progress <= progressScale * ((currentRating % 100) + 1)) {
                            safeGuard = true
                        }
                    }

                    if (safeGuard) {
                        ratingTimer?.cancel()
                        ratingTimer = null
                    }
                }
            }
        }
    }

    /**
     * Same tick scheme as the rating task, applied to the exp bar with diffExp. It reads the level
     * and exp that setupView stored.
     */
    inner class ExpTimerTask : TimerTask() {
        override fun run() {
            lifecycleActivity?.let { activity ->
                activity.runOnUiThread {
                    if (!isAdded) return@runOnUiThread
                    if (expTimer == null) return@runOnUiThread

                    val newLevel = integer(activity, "playerLevel")
                    val newExp = integer(activity, "playerExp")

                    val didShowMaxLevelAlert = bool(activity, "didShowMaxLevelAlert")

                    requireView().findViewById<ProgressBar>(R.id.expProgressBar).progress += diffExp
                    var safeGuard = false
                    if (requireView().findViewById<ProgressBar>(R.id.expProgressBar).progress >= requireView().findViewById<ProgressBar>(R.id.expProgressBar).max) {
                        // didShowMaxLevelAlert becomes true only when the new level is 100 or
                        // more, so the image and sound at that level play once across games.
                        if (!didShowMaxLevelAlert && !isSavedInstance) {
                            requireView().findViewById<TextView>(R.id.levelTextView).text = String.format(getString(R.string.level), newLevel)
                            requireView().findViewById<ImageView>(R.id.levelUpImageView).visibility = View.VISIBLE
                            animations.add(requireView().findViewById<ImageView>(R.id.levelUpImageView).appear())
                            SoundManager.playSe(Sound.ACHIEVE)

                            if (newLevel >= 100) {
                                setBool(activity, true, "didShowMaxLevelAlert")
                            }
                        }

                        safeGuard = true
                    }

                    // After a level up, newExp reaches the next level's total and this target
                    // reaches or exceeds max. The clamp at max then stops the run through the branch above.
                    if (requireView().findViewById<ProgressBar>(R.id.expProgressBar).progress >= progressScale * (newExp - expAtLevel(result.level))) {
                        // Example: a level spanning 50 exp with 20 already earned starts at 2000
                        // of 5000. A gain of 10 stops at 3000 after 100 ticks of +10.
                        safeGuard = true
                    }

                    if (safeGuard) {
                        expTimer?.cancel()
                        expTimer = null
                    }
                }
            }
        }
    }
}
