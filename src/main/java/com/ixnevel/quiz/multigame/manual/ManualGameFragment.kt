/*
 * Runs the screen of a manual-judged multiplayer quiz, in which the leader sees each question with
 * its answer and judges the players, while the other players see only the question number and
 * press a button to answer. onCreate and onCreateView register a socket callback built with this
 * fragment, and the leader also schedules the first next-quiz request. onViewCreated then wires
 * the views, and showQuiz resets the screen for each question. All delayed work goes into the
 * handlers list, and all animations go into the animations and stampAnimations lists, so that
 * resetTimer, stopAnimations and onDestroyView can cancel them. A restored instance does no setup:
 * it finishes its activity and skips teardown.
 */
package com.ixnevel.quiz.multigame.manual

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.free.FreeMatchDescriptionFragment
import com.ixnevel.quiz.multigame.game.MultiGameReachFragment
import com.ixnevel.quiz.multigame.game.MultiGameRulesFragment
import com.ixnevel.quiz.multigame.game.MultiGameStampLeftView
import com.ixnevel.quiz.multigame.game.MultiGameStampRightView
import com.ixnevel.quiz.multigame.lobby.SelectRulesFragment
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import kotlinx.android.synthetic.main.fragment_manual_game.*
import java.util.Random
import java.util.Timer
import java.util.TimerTask

class ManualGameFragment : Fragment() {
    /**
     * Set from the socket setting when a game is already running, and read by showQuiz,
     * setupCurrentAnswer and the judge buttons. It may still be null when a judge button sends its
     * quizId.
     */
    internal var currentQuiz: Quiz? = null
    internal lateinit var adapter: ManualGamePlayersAdapter
    internal lateinit var stampModel: StampModel
    internal val buttonTimerPeriod = 1000L
    internal var currentPlayer: Player? = null
    /**
     * Cancelled and cleared by resetTimer, so each new question starts without a running button
     * timer.
     */
    internal var buttonTimer: Timer? = null
    internal lateinit var buttonTimerTask: ButtonTimerTask
    /**
     * Gates the answer button's touch listener. showQuiz sets it false and turns it on again one
     * second later.
     */
    internal var quizButtonEnabled = false
    internal var isReconnecting = false
    internal var didEndGame = false
    /**
     * Starts at 1 and is replaced by the setting's number when rejoining a game in progress; shown
     * in the question-number texts.
     */
    internal var currentQuizNum = 1
    /**
     * Read from shared preferences under "playerId" and used to find this device's player in
     * setting.players.
     */
    internal var myPlayerId = 0
    private var socketManagerCallback: MultiSocketManagerCallback = ManualGameSocketManagerCallback(this)
    /**
     * Set only when onCreate sees saved state; onDestroyView then skips all teardown, because
     * nothing was started.
     */
    internal var isSavedInstance = false
    internal var endGameHandler: Handler? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Built once per fragment and reused by every showReach call, which adds players to the same
     * instance.
     */
    private val multiGameReachFragment = MultiGameReachFragment.newInstance()
    /**
     * Stopped with stop(false) and cleared on each new question by stopAnimations.
     */
    private val animations = mutableListOf<YoYo.YoYoString>()
    /**
     * Kept apart from animations so that stamp bubbles keep playing across questions; these are
     * stopped only in onDestroyView.
     */
    private val stampAnimations = mutableListOf<YoYo.YoYoString>()
    /**
     * Every Handler that posts delayed work is added here, so resetTimer can drop all pending
     * callbacks at once.
     */
    private val handlers = mutableListOf<Handler>()

    companion object {
        fun newInstance() = ManualGameFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity as? MultiGameActivity ?: return
        // A restored fragment finishes the activity and returns before stampModel is created;
        // onCreateView and onViewCreated also bail on saved state, so nothing touches it.
        savedInstanceState?.let {
            isSavedInstance = true
            activity.finish()
            return
        }

        activity.loadInterstitial()

        SoundManager.stop()

        stampModel = StampModel(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_manual_game, container, false)
        val activity = activity as? MultiGameActivity ?: return view

        // Restored or detached instances return the bare layout without registering the callback
        // or scheduling anything.
        if (savedInstanceState != null) return view
        if (!isAdded) return view

        // From here on, socket events for this game go to this fragment's callback.
        activity.socketManager.setSocketManagerCallback(socketManagerCallback)

        myPlayerId = SharedUtils.integer(activity, "playerId")

        parentFragmentManager.replace(R.id.reachContainer, multiGameReachFragment)

        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        adapter = ManualGamePlayersAdapter().apply {
            onClickItem = { player ->
                AlertUtils.player(this@ManualGameFragment, player.playerId, mode = PlayerMode.MULTI)
            }
        }

        val setting = activity.socketManager.setting
        // Looks up this device's player in the current setting; a missing setting or player just
        // skips the leader branch.
        val player = setting?.players?.firstOrNull { it.playerId == myPlayerId }
        // The leader requests the first quiz shortly after the screen opens
        if (player?.isLeader == true) {
            val handler = Handler()
            handler.postDelayed({
                // The post can fire after the fragment is gone, so it checks isAdded before
                // sending.
                if (!isAdded) return@postDelayed
                activity.socketManager.sendManualNextQuiz()
            }, 1000L)
            // Registered so that resetTimer, which runs at the start of showQuiz, cancels the
            // request if it is still pending.
            handlers.add(handler)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Matches onCreateView: restored instances get no view setup.
        savedInstanceState?.let {
            return
        }

        // setupView runs first, so its disabled states and hidden views are in place before any
        // listener can fire.
        setupView()
        setOnClickListener()
    }

    override fun onDestroyView() {
        val activity = activity as? MultiGameActivity ?: return

        // A restored instance only calls super, because onCreate returned before starting sounds
        // or handlers.
        if (isSavedInstance) {
            super.onDestroyView()
            return
        }

        // Marks the game as ended, then cancels the timer, handlers, animations, stamp bubbles and
        // any end-game callbacks before switching to the opening music.
        didEndGame = true
        dismissProgressDialog()
        resetTimer()
        stopAnimations()
        stampAnimations.forEach { it.stop(true) }
        stampAnimations.clear()
        endGameHandler?.removeCallbacksAndMessages(null)
        endGameHandler = null

        SoundManager.stop()
        SoundManager.playBgm(activity.applicationContext, Sound.OPENING)
        super.onDestroyView()
    }

    internal fun setupView() {
        val activity = activity as? MultiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return

        // Works on a snapshot list of the setting's players; the Player objects are still the
        // shared ones.
        val players = setting.players.toList()
        val player = players.firstOrNull { it.playerId == myPlayerId } ?: return

        // Counts only non-viewers: for 5 players with 1 viewer, the text shows 4.
        playerNumTextView.text = String.format(getString(R.string.people), players.count { !it.isViewer })

        descriptionButton.visibility = if (setting.description == null) View.GONE else View.VISIBLE

        playersRecyclerView.layoutManager = layoutManager
        playersRecyclerView.adapter = adapter
        // Each scroll re-checks whether this player's row is on screen, to toggle the pinned
        // player view.
        playersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                animateMyPlayerView()
            }
        })
        // Viewers are left out of the list, so adapter positions are indexes into this filtered
        // list, not into setting.players.
        adapter.items = players.filter { !it.isViewer }

        questionView.visibility = View.INVISIBLE
        // BREAK_STRATEGY_SIMPLE exists only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            questionText.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }
        questionNumTextView.visibility = View.INVISIBLE
        answerView.visibility = View.INVISIBLE

        quizButton.setButtonImage()

        updateWifiImage(activity.socketManager.latency)

        reachContainer.visibility = View.INVISIBLE

        setupStampView()

        // The leader never answers, so the answer button is slid away with zero duration, which
        // hides it immediately.
        if (player.isLeader) hideQuizButton(animates = false)

        masterButtonsView.visibility = if (player.isLeader) View.VISIBLE else View.INVISIBLE

        // All four leader buttons stay disabled until showQuiz's delayed enable.
        correctButton.isEnabled = false
        wrongButton.isEnabled = false
        changeSettingButton.isEnabled = false
        nextQuizButton.isEnabled = false

        updateMyPlayerView()

        // When rejoining a game in progress, the quiz and its number come from the setting and the
        // question is shown at once.
        if (setting.isGamePlaying) {
            currentQuiz = setting.currentQuiz
            currentQuizNum = setting.currentQuizNum
            showQuiz()
        }
    }

    private fun setOnClickListener() {
        // Reacts on ACTION_DOWN rather than on click, so the answer is sent at the moment of
        // touch. Returning false leaves the touch unconsumed.
        quizButton.setOnTouchListener { _, motionEvent ->
            if (quizButtonEnabled) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val activity = activity as? MultiGameActivity ?: return@setOnTouchListener false
                    activity.socketManager?.manualTouchedAnswerButton()
                }
            }
            false
        }

        correctButton.setOnClickListener {
            val activity = activity as? MultiGameActivity ?: return@setOnClickListener
            activity.socketManager?.sendManualCorrect(currentQuiz?.quizId)
        }

        wrongButton.setOnClickListener {
            val activity = activity as? MultiGameActivity ?: return@setOnClickListener
            activity.socketManager?.sendManualWrong(currentQuiz?.quizId)
        }

        changeSettingButton.setOnClickListener {
            val activity = activity as? MultiGameActivity ?: return@setOnClickListener
            val setting = activity.socketManager?.setting ?: return@setOnClickListener
            replaceFragment(R.id.manualGameDialogContainer, SelectRulesFragment.newInstance(setting))
        }

        nextQuizButton.setOnClickListener {
            val activity = activity as? MultiGameActivity ?: return@setOnClickListener
            val socketManager = activity.socketManager ?: return@setOnClickListener
            // All leader buttons are disabled before sending, which blocks repeated sends until
            // the next showQuiz enables them.
            correctButton.isEnabled = false
            wrongButton.isEnabled = false
            changeSettingButton.isEnabled = false
            nextQuizButton.isEnabled = false
            socketManager.sendManualNextQuiz()
        }

        descriptionButton.setOnClickListener {
            replaceFragment(R.id.manualGameDialogContainer, FreeMatchDescriptionFragment.newInstance(false))
        }

        ruleButton.setOnClickListener {
            replaceFragment(R.id.manualGameDialogContainer, MultiGameRulesFragment.newInstance())
        }

        exitRoomButton.setOnClickListener {
            val activity = activity as? MultiGameActivity ?: return@setOnClickListener
            AlertUtils.okCancel(
                activity,
                R.string.end_game,
                R.string.confirm_end_game,
                InterstitialExitAction(activity),
            )
        }

        showStampButton.setOnClickListener {
            animateStampView()
        }

        closeStampButton.setOnClickListener {
            animateStampView()
        }

        // Button index 0 to 8 is the same index that setupStampView uses into
        // stampModel.selectedStamps.
        listOf(
            stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6,
            stampButton7, stampButton8, stampButton9
        ).forEachIndexed { index, button ->
            button.setOnClickListener(StampClickListener(index, this))
        }

        myPlayerView.setOnClickListener {
            AlertUtils.player(this, myPlayerId, mode = PlayerMode.MULTI)
        }
    }

    /**
     * Resets everything left from the previous question and shows the new one. Input is off for
     * one second, then the buttons and the thinking music start.
     */
    internal fun showQuiz() {
        if (!isAdded) return

        val activity = activity as? MultiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return

        val players = setting.players.toList()
        val player = players.firstOrNull { it.playerId == myPlayerId } ?: return

        resetTimer()
        stopAnimations()
        // Clears answerType on the shared Player objects themselves, because toList copies only
        // the list, not its elements.
        players.forEach { it.answerType = null }
        adapter.items = players.filter { !it.isViewer }
        topQuestionNumText.text = String.format(getString(R.string.top_question_num), currentQuizNum)

        val currentQuiz = currentQuiz
        // Only a leader with a quiz gets the question and answer; everyone else, including a
        // leader whose quiz is null, sees the animated question number.
        if (player.isLeader && currentQuiz != null) {
            questionView.visibility = View.VISIBLE
            questionText.text = currentQuiz.question
            answerView.visibility = View.VISIBLE
            setupCurrentAnswer()
        } else {
            questionNumTextView.text = String.format(getString(R.string.question_num), currentQuizNum)
            questionNumTextView.visibility = View.VISIBLE
            questionNumTextView.appear()
        }

        answeringView.visibility = View.INVISIBLE
        judgementView.visibility = View.INVISIBLE
        correctButton.isEnabled = false
        wrongButton.isEnabled = false
        changeSettingButton.isEnabled = false
        nextQuizButton.isEnabled = false
        SoundManager.pause()
        SoundManager.playSe(Sound.NEXT)
        quizButtonEnabled = false
        isReconnecting = false
        currentPlayer = null
        dismissProgressDialog()
        // Forces the stamp panel closed at the start of each question.
        animateStampView(isHidden = true)
        endGameHandler?.removeCallbacksAndMessages(null)
        endGameHandler = null

        // Added to handlers, so a resetTimer call within that second cancels the enabling and the
        // music.
        val handler1 = Handler()
        handler1.postDelayed({
            if (!isAdded) return@postDelayed
            quizButtonEnabled = true
            correctButton.isEnabled = true
            wrongButton.isEnabled = true
            changeSettingButton.isEnabled = true
            nextQuizButton.isEnabled = true
            SoundManager.playBgm(activity, Sound.THINKING)
        }, 1000L)
        handlers.add(handler1)
    }

    /**
     * Cancels the button timer and removes pending callbacks from every registered handler,
     * including the leader's first-quiz request.
     */
    internal fun resetTimer() {
        buttonTimer?.cancel()
        buttonTimer = null
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        handlers.clear()
    }

    private fun stopAnimations() {
        animations.forEach { it.stop(false) }
        animations.clear()
    }

    /**
     * Shows the judgement image, fades the view over 1000 ms, and passes completion through to
     * fadeOut.
     */
    internal fun showJudgementView(type: AnswerType, completion: () -> Unit = {}) {
        judgementView.visibility = View.VISIBLE
        judgementImageView.setImageResource(type.judgementImageResId)
        judgementContentView.appear()
        judgementView.fadeOut(1000L, completion)
    }

    // Latency in milliseconds: under 100 is good, 100 to 199 is medium, anything else is poor
    internal fun updateWifiImage(latency: Long) = when {
        latency < 100 -> wifiImage.setImageResource(R.drawable.wifi_full)
        latency in 100..199 -> wifiImage.setImageResource(R.drawable.wifi_mid)
        else -> wifiImage.setImageResource(R.drawable.wifi_low)
    }

    /**
     * Fills up to nine stamp buttons from the selected stamps, finding each drawable by the
     * stamp's name; unused buttons are hidden and disabled. If no drawable matches, getIdentifier
     * returns 0 and the button gets no background.
     */
    private fun setupStampView() {
        val activity = activity ?: return
        stampModel.loadSelectedStamps()

        listOf(
            stampButton1, stampButton2, stampButton3, stampButton4, stampButton5, stampButton6,
            stampButton7, stampButton8, stampButton9
        ).forEachIndexed { index, b ->
            if (index < stampModel.selectedStamps.size) {
                val stamp = stampModel.selectedStamps[index]
                val drawableResourceId = resources.getIdentifier(stamp.name, "drawable", activity.packageName)
                b.setBackgroundResource(drawableResourceId)
                b.visibility = View.VISIBLE
                b.isEnabled = true
            } else {
                b.visibility = View.INVISIBLE
                b.isEnabled = false
            }
        }
    }

    /**
     * The open and close buttons and showQuiz all use this; only isHidden and the panel's current
     * translationY given to AnimateStampViewAnimator differ between calls.
     */
    internal fun animateStampView(isHidden: Boolean = false) {
        val animator = AnimateStampViewAnimator(isHidden, stampView.translationY)

        animations += YoYo
            .with(animator)
            .duration(200)
            .playOn(stampView)
    }

    /**
     * Adds a bubble on a randomly chosen side at a random offset inside the stamp area, plays a
     * one-second slide, then hands the bubble to ShowStampBubbleAction.
     */
    internal fun showStampBubble(player: Player, stamp: Stamp) {
        val activity = activity ?: return
        val random = Random()
        val isLeft = random.nextBoolean()

        val bubble: View = if (isLeft) {
            MultiGameStampLeftView(activity).apply { bind(player, stamp) }
        } else {
            MultiGameStampRightView(activity).apply { bind(player, stamp) }
        }

        val scale = resources.displayMetrics.density
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        layoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.stampViewTime)
        val minMargin = (32 * scale).toInt()
        // With density 2 and a 500 px container, minMargin is 64, margin is 50 + 64 = 114, and
        // sideMargin falls in 0..113.
        val margin = (stampContainer.width * 0.1).toInt() + minMargin
        val sideMargin = random.nextInt(margin)
        if (isLeft) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.marginStart = sideMargin
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.marginEnd = sideMargin
        }
        // Random.nextInt needs a positive bound, so a container not yet laid out (height 0) falls
        // back to minMargin.
        val topMaxMargin = when {
            stampContainer.height > 0 -> stampContainer.height
            else -> minMargin
        }
        layoutParams.topMargin = random.nextInt(topMaxMargin)

        bubble.elevation = 9 * scale

        bubble.layoutParams = layoutParams
        // Tagged with the player's id, so each bubble in contentView can be linked to the player
        // who sent it.
        bubble.tag = "stamp" + player.playerId
        contentView.addView(bubble)

        // 42 dp converted to pixels, negative on the left side and positive on the right side.
        val translationX = (if (isLeft) -42 else 42) * scale
        val animator = StampBubbleAnimator(translationX)
        stampAnimations += YoYo
            .with(animator)
            .onEnd(ShowStampBubbleAction(this, bubble))
            .duration(1000)
            .playOn(bubble)
        SoundManager.playSe(Sound.PO)
    }

    /**
     * With animates false the duration is 0, so the button disappears immediately. The onEnd check
     * keeps a detached fragment from touching the view.
     */
    internal fun hideQuizButton(animates: Boolean = true) {
        animations += YoYo
            .with(Techniques.SlideOutDown)
            .onEnd {
                if (!isAdded) return@onEnd
                quizButton.visibility = View.INVISIBLE
            }
            .duration(if (animates) 300L else 0L)
            .playOn(quizButton)
    }

    internal fun onEndGame() {
        resetTimer()
        dismissProgressDialog()
        activity?.finish()
    }

    /**
     * Adds the given players to the reach fragment together with the end-game point, then slides
     * the container in over 500 ms; completion runs through ShowReachAction.
     */
    internal fun showReach(players: List<Player>, completion: () -> Unit) {
        val activity = activity as? MultiGameActivity ?: return
        val setting = activity.socketManager?.setting ?: return
        multiGameReachFragment.addPlayers(players, setting.rules.endGamePoint)
        reachContainer.visibility = View.VISIBLE
        // An offset of twice the width, so a 300 px container starts 600 px away.
        val offset = (reachContainer.width * 2).toFloat()
        animations += YoYo
            .with(ReachSlideInAnimator(offset))
            .onEnd(ShowReachAction(this, completion))
            .duration(500)
            .playOn(reachContainer)
    }

    /**
     * Shows the answer with its prefix. The reading joins every reading, each mapped by
     * CorrectCharMapper, with no separator, and is hidden along with its line when it exactly
     * equals the answer.
     */
    private fun setupCurrentAnswer() {
        val currentQuiz = currentQuiz ?: return
        val answer = "${getString(R.string.prefix_answer)} ${currentQuiz.answer}"
        val reading = currentQuiz.readings.joinToString("", transform = CorrectCharMapper)
        answerTextView.text = answer
        answerLineView.visibility = if (reading == currentQuiz.answer) View.GONE else View.VISIBLE
        readingTextView.visibility = if (reading == currentQuiz.answer) View.GONE else View.VISIBLE
        readingTextView.text = reading
    }

    /**
     * Runs on the Timer's thread, so it only posts ToggleButtonImageTask to the UI thread; it does
     * nothing once the fragment has no activity.
     */
    inner class ButtonTimerTask : TimerTask() {
        internal val fragment = this@ManualGameFragment
        override fun run() {
            val activity = activity ?: return
            activity.runOnUiThread(ToggleButtonImageTask(this))
        }
    }

    /**
     * Hides the pinned view when the setting or player is missing or the player is a viewer, since
     * isViewer != false also matches null.
     */
    private fun animateMyPlayerView() {
        val activity = activity as? MultiGameActivity ?: return
        val setting = activity.socketManager?.setting
        val player = setting?.players?.toList()?.firstOrNull { it.playerId == myPlayerId }
        if (player?.isViewer != false) {
            myPlayerView.visibility = View.GONE
            return
        }

        // Show the pinned view of my player only while my row is scrolled out of the list
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Example: with rows 2 to 5 visible and this player at index 7, the pinned view is shown.
        // A missing player gives -1, which counts as not visible unless the layout also reports
        // -1.
        val myPosition = adapter.items.toList().indexOfFirst { it.playerId == myPlayerId }
        val myViewVisible = first <= myPosition && last >= myPosition
        myPlayerView.visibility = if (myViewVisible) View.GONE else View.VISIBLE
    }

    /**
     * setupView calls this only after finding this player, so first finds a match there.
     */
    private fun updateMyPlayerView() {
        val activity = activity as? MultiGameActivity ?: return
        val setting = activity.socketManager?.setting ?: return
        val players = setting.players.toList()
        val player = players.first { it.playerId == myPlayerId }
        myPlayerImageView.setPlayerImage(player.image)
        myAnswerImageView.visibility = if (player.answerType == null) View.GONE else View.VISIBLE
        player.answerType?.let {
            myAnswerImageView.setImageResource(it.imageResId)
        }
        myPlayerNameTextView.text = player.name
        myPointTextView.text = player.point.toString()
        // A life count of 0 hides the life display entirely instead of showing 0.
        myLifeView.visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
        myLifeNumTextView.text = player.lifeNum.toString()
        myDeadImageView.visibility = if (player.isDead) View.VISIBLE else View.GONE
    }

    /**
     * Shows the given player's answer image and fades it out over a second, then refreshes the
     * points, life and dead state from that same player object.
     */
    internal fun setMyPlayerAnswer(player: Player) {
        myAnswerImageView.visibility = View.VISIBLE
        player.answerType?.let {
            myAnswerImageView.setImageResource(it.imageResId)
            myAnswerImageView.fadeOut(1000L)
        }
        myPointTextView.text = player.point.toString()
        myLifeView.visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
        myLifeNumTextView.text = player.lifeNum.toString()
        myDeadImageView.visibility = if (player.isDead) View.VISIBLE else View.GONE
    }
}
