/*
 * Runs one online quiz match screen: it shows each question, times how long the player takes to
 * buzz, takes the answer one character at a time, scores it, and sends each step through the
 * hosting OnlineActivity's socketManager. Several java.util.Timer tasks post their ticks to the UI
 * thread, and resetTimer cancels all of them plus any delayed handler posts, so each phase
 * (question reveal, progress countdown, answer countdown, rest) starts from a clean state. A round
 * starts in showQuiz, a buzz on quizButton reports the elapsed time, and answer-button taps go
 * through onClickAnswerButton to answerCorrectly or answerWrongly. Per-question flags are reset in
 * showQuiz. A fragment rebuilt from saved state finishes the activity and skips all setup and
 * teardown.
 */
package com.ixnevel.quiz.online

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.api.QuizReadingEntity
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.setButtonImage
import kotlinx.android.synthetic.main.fragment_game.*

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class GameFragment : Fragment() {

    /**
     * Timer periods are in milliseconds. The question reveal ticks every 100, the progress and
     * spending counters every 10, the answer countdown every 1000 and the rest timer every 25.
     */
    companion object {
        /**
         * Scales the remaining progress into experience in answerCorrectly.
         */
        private const val rateOfAddingProgress = 10
        private const val questionTimerPeriod = 100L
        internal const val progressTimerPeriod = 10L
        private const val answerTimeTimerPeriod = 1000L
        internal const val restTimerPeriod = 25L
        private const val spendingTimeTimerPeriod = 10L
        /**
         * The answer countdown gets 6 ticks of 1000 ms for the first character and 4 for each
         * later one (see updateAnswerTimeLeftTextView).
         */
        private const val answerTimeFirstChar = 6
        private const val answerTimeSecondChar = 4
    }

    /**
     * Set only in onCreate when the fragment is restored from saved state; onDestroyView then
     * skips all of its cleanup.
     */
    internal var isSavedInstance = false

    /**
     * Each timer is nulled once cancelled, and a new Timer and task are built for every start,
     * because a cancelled Timer or an already scheduled TimerTask cannot be scheduled again.
     */
    internal var questionTimer: Timer? = null
    private lateinit var questionTimerTask: QuestionTimerTask
    internal var progressTimer: Timer? = null
    internal lateinit var progressTimerTask: ProgressTimerTask
    internal var answerTimeTimer: Timer? = null
    private lateinit var answerTimeTimerTask: AnswerTimeTimerTask
    internal var restTimer: Timer? = null
    internal lateinit var restTimerTask: RestTimerTask
    private var spendingTimeTimer: Timer? = null
    private lateinit var spendingTimeTimerTask: SpendingTimeTimerTask

    /**
     * Holds the correct character for the reading currently on the answer buttons; any other
     * tapped character counts as wrong.
     */
    private var correctAnswerChar = ""
    internal var answerTimeLeft = answerTimeFirstChar
    /**
     * Queue of readings still to be answered; updateAnswerButtonChars consumes it from the front.
     */
    internal var readings = mutableListOf<QuizReadingEntity>()
    /**
     * Starts true at each question and is set false once the player answers, whether right or
     * wrong.
     */
    internal var didSkipAnswer = true
    internal var isAnswering = false
    internal var isOpponentAnswering = false
    /**
     * Collects every delayed-post Handler so that resetTimer can drop their pending callbacks
     * together.
     */
    internal val handlers = mutableListOf<Handler>()
    private val animations = mutableListOf<YoYo.YoYoString>()
    /**
     * Kept apart from animations because stopAnimations clears this list without stopping its
     * entries; only onDestroyView stops them.
     */
    private val stampAnimations = mutableListOf<YoYo.YoYoString>()
    /**
     * True after the first wrong answer on the current question; a second wrong answer then sends
     * a timeout.
     */
    internal var didOtetsuki = false
    internal var didSendTimeout = false
    internal var didEndGame = false
    internal var isReconnecting = false
    /**
     * Milliseconds counted from the start of the question reveal until the buzz, in steps of 10.
     */
    internal var spendingMilliseconds = 0
    internal var touchedAnswerButton = false
    /**
     * Pending 20-second disconnect timeout from onReconnecting; showQuiz and onDestroyView cancel
     * it.
     */
    internal var endGameHandler: Handler? = null
    internal lateinit var stampModel: StampModel
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    internal var isBackground = false

    /**
     * Treats the question as fully revealed when the text on screen has reached the quiz
     * question's length; without a current quiz it returns false.
     */
    private fun isInProgress(): Boolean {
        val socketManager = (activity as OnlineActivity).socketManager
        val quiz = socketManager.currentQuiz?: return false
        return questionText.text.length == quiz.question.length
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this.activity?: return

        // stampModel is initialised only on a fresh start, which is the only path on which
        // setupStampView runs.
        if (savedInstanceState == null) {
            (activity as OnlineActivity).loadInterstitial()
            SoundManager.stop()
            stampModel = StampModel(activity)
        } else {
            isSavedInstance = true
            activity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_game, container, false)
        val activity = activity as? OnlineActivity ?: return view

        // A restored instance returns the bare view, since onCreate has already finished the
        // activity.
        if (savedInstanceState != null) { return view }

        val socketManager = activity.socketManager
        // Routes socket events to this fragment before the first quiz number is requested.
        socketManager.socketManagerCallback = socketManagerCallback
        Handler().apply {
            // After one second this advances the quiz number and signals readiness, unless the
            // fragment has been removed by then; a resetTimer call in that second also drops this
            // post.
            postDelayed({
                if (!isAdded) return@postDelayed
                activity.socketManager.addCurrentQuizNum()
                activity.socketManager.readyToAnswer()
            }, 1000)
            handlers.add(this)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return

        setupView()
        setOnClickListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isBackground = true
    }

    override fun onResume() {
        super.onResume()
        isBackground = false
    }

    override fun onDestroyView() {
        if (isSavedInstance) {
            super.onDestroyView()
            return
        }

        // Marked first so that callbacks still arriving learn that the game is over while the
        // teardown below runs.
        didEndGame = true
        dismissProgressDialog()
        resetTimer()

        stopAnimations()
        // Stops the stamp animations as well, which stopAnimations alone does not do.
        stampAnimations.forEach { it.stop(true) }
        stampAnimations.clear()

        endGameHandler?.let {
            it.removeCallbacksAndMessages(null)
            endGameHandler = null
        }

        SoundManager.stop()
        SoundManager.playBgm(activity?.applicationContext, Sound.OPENING)
        super.onDestroyView()
    }

    private fun setupView() {
        val activity = activity as? OnlineActivity ?: return
        val socketManager = activity.socketManager
        // Without an opponent, the rest of the setup, including the stamp panel, is skipped.
        val opponent = socketManager.opponent?: return

        player1ScoreText.text = 0.toString()
        player1Image.setPlayerImage()
        player2ScoreText.text = 0.toString()
        player2Image.setPlayerImage(opponent.image)
        quizButton.isEnabled = false
        questionView.visibility = View.INVISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            questionText.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        }

        answerView.visibility = View.INVISIBLE
        headText.visibility = View.INVISIBLE
        mainAnswerView.visibility = View.INVISIBLE
        // Both the progress bar limit and the exp formula in answerCorrectly use the same
        // game_progress_max resource.
        progressBar.max = resources.getInteger(R.integer.game_progress_max)
        quizButton.setButtonImage()

        answerButton1.isAllCaps = false
        answerButton2.isAllCaps = false
        answerButton3.isAllCaps = false
        answerButton4.isAllCaps = false
        updateWifiImage(socketManager.latency)

        setupStampView()
    }

    private fun setOnClickListener() {
        // A press stops the spending counter and reports its value along with how many question
        // characters are visible. For example, 2340 ms is shown as "2.34". Returning false lets
        // the button still handle the touch itself.
        quizButton.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    spendingTimeTimer?.cancel()
                    spendingTimeTimer = null
                    (activity as OnlineActivity).socketManager
                        .touchedAnswerButton(spendingMilliseconds, questionText.length())
                    // After a wrong answer the player's time view is not shown again.
                    if (!didOtetsuki) {
                        player1TouchedTimeTextView.text =
                                String.format(Locale.US, "%.2f", spendingMilliseconds.toFloat() / 1000)
                        showTouchedTimeView(player1TouchedTimeView)
                    }
                    touchedAnswerButton = true
                }
            }
            false
        }

        answerButton1.setOnClickListener { (it as? Button)?.let { onClickAnswerButton(it) } }
        answerButton2.setOnClickListener { (it as? Button)?.let { onClickAnswerButton(it) } }
        answerButton3.setOnClickListener { (it as? Button)?.let { onClickAnswerButton(it) } }
        answerButton4.setOnClickListener { (it as? Button)?.let { onClickAnswerButton(it) } }

        showStampButton.setOnClickListener { animateStampView() }
        closeStampButton.setOnClickListener { animateStampView() }

        // Each stamp button's listener gets its slot index, which matches the order used in
        // setupStampView.
        listOf(stampButton1, stampButton2, stampButton3, stampButton4,
            stampButton5, stampButton6, stampButton7, stampButton8,
            stampButton9).forEachIndexed { index, button ->
            button.setOnClickListener(StampClickListener(index, this))
        }

        player1View.setOnClickListener {
            val activity = activity as? OnlineActivity ?: return@setOnClickListener
            activity.socketManager.player?.let {
                AlertUtils.player(this, it.playerId)
            }
        }

        player2View.setOnClickListener {
            val activity = activity as? OnlineActivity ?: return@setOnClickListener
            activity.socketManager.opponent?.let {
                AlertUtils.player(this, it.playerId)
            }
        }
    }

    /**
     * Taps count only while answeringView is visible. Each character is sent right away and
     * appended to both the in-progress and judgement texts.
     */
    private fun onClickAnswerButton(answerButton: Button) {
        val activity = activity as? OnlineActivity ?: return
        val socketManager = activity.socketManager ?: return
        val quiz = socketManager.currentQuiz ?: return
        if (answeringView.visibility != View.VISIBLE) return

        val answerChar = answerButton.text.toString()
        socketManager.sendAnswerChar(answerChar)
        val readingAnswer = answeringTextView.text.toString() + answerChar
        answeringTextView.text = readingAnswer
        judgementAnswerTextView.text = readingAnswer

        // The full-match test comes first, so the last correct character ends the answer.
        // Otherwise a character other than correctAnswerChar is wrong. Otherwise the next reading
        // is loaded and the countdown restarts at 4. With readings "a" then "b", tapping "a" loads
        // "b", and tapping "b" makes "ab", which counts as correct.
        when {
            // Correct only when the typed characters so far equal the full reading, built from
            // every correctChar.
            readingAnswer == quiz.readings.joinToString("", transform = OnClickAnswerButtonCorrectChar) -> {
                answerCorrectly() // correct answer
            }
            answerChar != correctAnswerChar -> {
                answerWrongly() // wrong answer
            }
            else -> {
                updateAnswerButtonChars()
                updateAnswerTimeLeftTextView(false)
            }
        }
    }

    /**
     * Starts a round. It clears the previous round's timers, animations and flags, shows the
     * question number, and one second later reveals the question view and starts the question and
     * spending timers.
     */
    internal fun showQuiz() {
        if (!isAdded) return
        val activity = activity as? OnlineActivity ?: return
        resetTimer()
        stopAnimations()

        topQuestionNumText.text =
                String.format(Locale.US, getString(R.string.top_question_num), activity.socketManager.currentQuizNum)
        headText.text =
                String.format(Locale.US, getString(R.string.question_num), activity.socketManager.currentQuizNum)
        headText.visibility = View.VISIBLE
        headText.appear()
        mainAnswerView.visibility = View.INVISIBLE
        questionView.visibility = View.INVISIBLE
        questionText.text = ""
        answerView.visibility = View.INVISIBLE
        setupCurrentAnswer()

        player1TouchedTimeView.alpha = 0F
        player2TouchedTimeView.alpha = 0F
        answeringView.visibility = View.INVISIBLE
        judgementView.visibility = View.INVISIBLE
        progressBar.progress = resources.getInteger(R.integer.game_progress_max)

        SoundManager.pause()
        SoundManager.playSe(Sound.NEXT)

        otetsukiImage.run {
            if (alpha > 0) {
                animations.add(YoYo.with(Techniques.FadeOut).duration(500).playOn(this))
            }
        }

        // Per-question state is reset after the current quiz id is sent.
        activity.socketManager.sendCurrentQuizId()
        didSkipAnswer = true
        isReconnecting = false
        isAnswering = false
        isOpponentAnswering = false
        didOtetsuki = false
        didSendTimeout = false
        touchedAnswerButton = false
        spendingMilliseconds = 0
        dismissProgressDialog()

        animateStampView(true)
        setSendingStampEnabled(false)

        // A new question means the connection is working, so any pending disconnect timeout is
        // cancelled.
        endGameHandler?.let {
            it.removeCallbacksAndMessages(null)
            endGameHandler = null
        }

        Handler().apply {
            postDelayed({
                if (!isAdded) return@postDelayed
                quizButton.isEnabled = true
                headText.visibility = View.INVISIBLE
                mainAnswerView.visibility = View.INVISIBLE
                questionView.visibility = View.VISIBLE
                // Clears the handler list again; this post has already run, so nothing pending is
                // lost.
                resetTimer()

                questionTimerTask = QuestionTimerTask()
                questionTimer = Timer()
                questionTimer?.schedule(questionTimerTask, 0, questionTimerPeriod)

                spendingTimeTimerTask = SpendingTimeTimerTask()
                spendingTimeTimer = Timer()
                spendingTimeTimer?.schedule(spendingTimeTimerTask, 0, spendingTimeTimerPeriod)
            }, 1000)
            handlers.add(this)
        }
    }

    /**
     * Cancels all five timers and every pending handler post. It does not touch endGameHandler,
     * which is cancelled separately.
     */
    internal fun resetTimer() {
        questionTimer?.cancel()
        questionTimer = null
        progressTimer?.cancel()
        progressTimer = null
        restTimer?.cancel()
        restTimer = null
        answerTimeTimer?.cancel()
        answerTimeTimer = null
        spendingTimeTimer?.cancel()
        spendingTimeTimer = null
        handlers.forEach { it.removeCallbacksAndMessages(null) }
        handlers.clear()
    }

    /**
     * Takes the next reading and puts its correct character and three wrong ones on the buttons in
     * random order. With an empty queue, the buttons and correctAnswerChar keep their previous
     * values.
     */
    internal fun updateAnswerButtonChars() {
        if (readings.isNotEmpty()) {
            val reading = readings.removeAt(0)
            correctAnswerChar = reading.correctChar
            val answerButtonChars = listOf(
                reading.correctChar, reading.wrongChar1,
                reading.wrongChar2, reading.wrongChar3)
            answerButtonChars.shuffled().let {
                answerButton1.text = it[0]
                answerButton2.text = it[1]
                answerButton3.text = it[2]
                answerButton4.text = it[3]
            }
        }
    }

    /**
     * resetTimer runs before the countdown starts, so starting the answer countdown also stops the
     * question reveal and progress timers.
     */
    internal fun updateAnswerTimeLeftTextView(isFirstChar: Boolean) {
        answerTimeLeft = if (isFirstChar) answerTimeFirstChar else answerTimeSecondChar
        resetTimer()
        answerTimeTimerTask = AnswerTimeTimerTask()
        answerTimeTimer = Timer()
        answerTimeTimer?.schedule(answerTimeTimerTask, 0, answerTimeTimerPeriod)
    }

    /**
     * Adds 10 points. Exp is progress*10/(max*2)+5 in integer math, so full progress gives 10,
     * half gives about 7 and zero gives 5.
     */
    private fun answerCorrectly() {
        val activity = activity as? OnlineActivity ?: return
        val score = activity.socketManager.score + 10
        activity.socketManager.score = score
        val exp = progressBar.progress * rateOfAddingProgress / (resources.getInteger(R.integer.game_progress_max) * 2) + 5
        activity.socketManager.exp = activity.socketManager.exp + exp
        activity.socketManager.sendCorrect()
        quizButton.isEnabled = false
        answeringView.visibility = View.INVISIBLE
        player1ScoreText.text = score.toString()
        showPlayerAnswerImageView(player1AnswerImage, AnswerType.CORRECT)
        // The rest timer starts only from the completion passed to the judgement view; the
        // resetTimer call below clears the timers that are running now.
        showJudgementView(AnswerType.CORRECT) {
            resetTimer()
            restTimerTask = RestTimerTask()
            restTimer = Timer()
            restTimer?.schedule(restTimerTask, 0, restTimerPeriod)
        }
        resetTimer()
        SoundManager.playSe(Sound.CORRECT)
        didSkipAnswer = false
        isAnswering = false

        setSendingStampEnabled(true)
    }

    internal fun answerWrongly() {
        val activity = activity as? OnlineActivity ?: return
        // Score and exp are floored at 0, so a score of 5 becomes 0 instead of -5.
        val score = (activity.socketManager.score - 10).let { if (it <= 0) 0 else it }
        activity.socketManager.score = score
        val exp = (activity.socketManager.exp - 2).let { if (it <= 0) 0 else it }
        activity.socketManager.exp = exp
        activity.socketManager.sendWrong()
        quizButton.isEnabled = false
        answeringView.visibility = View.INVISIBLE
        player1ScoreText.text = score.toString()
        showPlayerAnswerImageView(player1AnswerImage, AnswerType.WRONG)
        showJudgementView(AnswerType.WRONG)
        // Resumes the reveal or the progress countdown, depending on how much of the question is
        // showing.
        restartTimer()
        answerTimeTimer?.cancel()
        answerTimeTimer = null
        SoundManager.playSe(Sound.WRONG)
        otetsukiImage.visibility = View.VISIBLE
        animations.add(YoYo.with(Techniques.SlideInDown)
            .duration(500L).playOn(otetsukiImage))
        didSkipAnswer = false
        isAnswering = false

        // A second wrong answer on the same question sends a timeout once
        if (didOtetsuki && !didSendTimeout) {
            // Cancels the timers that restartTimer just started, so no further reveal or countdown
            // runs for this question.
            resetTimer()
            activity.socketManager.sendTimeout(false)
            didSendTimeout = true
        }

        // Set after the check above, so the first wrong answer only arms it.
        didOtetsuki = true
        touchedAnswerButton = false
    }

    /**
     * Only CORRECT and WRONG set an image. Any other type just shows whatever image the view
     * already has.
     */
    internal fun showPlayerAnswerImageView(imageView: ImageView, answerType: AnswerType) {
        when (answerType) {
            AnswerType.CORRECT -> imageView.setImageResource(R.drawable.good)
            AnswerType.WRONG   -> imageView.setImageResource(R.drawable.bad)
            else -> Unit
        }
        imageView.visibility = View.VISIBLE
        imageView.fadeOut(1000)
    }

    /**
     * The judgement image and text colour come from the answer type; completion is handed to the
     * fade of the judgement view.
     */
    private fun showJudgementView(answerType: AnswerType, completion: () -> Unit = {}) {
        val c = judgementView.context
        judgementView.visibility = View.VISIBLE
        judgementImageView.setImageResource(answerType.judgementImageResId)
        judgementAnswerTextView.setTextColor(ContextCompat.getColor(c, answerType.textColorResId))
        judgementContentView.appear()
        judgementView.fadeOut(1000, completion)
    }

    /**
     * Pulses the time view for 150 ms, then fades it out after a 10-second delay, unless the
     * fragment has been removed by then.
     */
    internal fun showTouchedTimeView(timeView: View) {
        timeView.visibility = View.VISIBLE
        animations.add(
            YoYo.with(Techniques.Pulse)
                .duration(150L)
                .onEnd {
                    if (!isAdded) return@onEnd
                    animations.add(
                        YoYo.with(Techniques.FadeOut)
                            .delay(10000L)
                            .duration(300L)
                            .playOn(timeView)
                    )
                }
                .playOn(timeView)
        )
    }

    /**
     * When the question is fully shown, this starts the progress timer and, one second later, the
     * thinking BGM. Otherwise it resumes the reveal and spending timers.
     */
    internal fun restartTimer() {
        resetTimer()
        if (isInProgress()) {
            progressTimerTask = ProgressTimerTask()
            progressTimer = Timer()
            progressTimer?.schedule(progressTimerTask, 0, progressTimerPeriod)
            Handler().apply {
                postDelayed({
                    if (!isAdded) return@postDelayed
                    SoundManager.playBgm(activity, Sound.THINKING)
                }, 1000)
                handlers.add(this)
            }
        } else {
            questionTimerTask = QuestionTimerTask()
            questionTimer = Timer()
            questionTimer?.schedule(questionTimerTask, 0, questionTimerPeriod)
            spendingTimeTimerTask = SpendingTimeTimerTask()
            spendingTimeTimer = Timer()
            spendingTimeTimer?.schedule(spendingTimeTimerTask, 0, spendingTimeTimerPeriod)
        }
    }

    internal fun onEndGame() {
        resetTimer()
        dismissProgressDialog()
        activity?.finish()
    }

    /**
     * Shows a progress dialog and stops all timers. If no new question arrives within 20 seconds,
     * it broadcasts a disconnect notice and finishes the activity.
     */
    internal fun onReconnecting() {
        showProgressDialog(R.string.reconnecting)
        resetTimer()
        isReconnecting = true
        // Any earlier timeout is cancelled first, so repeated calls leave only one pending.
        endGameHandler?.removeCallbacksAndMessages(null)
        endGameHandler = Handler().apply {
            postDelayed({
                if (!isAdded) return@postDelayed
                Intent("notification")
                    .putExtra("message", getString(R.string.did_disconnect))
                    .putExtra("imageId", R.drawable.button_icon).also {
                        activity?.sendBroadcast(it)
                    }
                onEndGame()
            }, 20000)
        }
    }

    /**
     * The first branch handles latency below 100, so the second matches only latency above 199.
     * For example, 150 gives the mid image and 250 the low image.
     */
    internal fun updateWifiImage(latency: Long) {
        when {
            latency < 100 -> wifiImage.setImageResource(R.drawable.wifi_full)
            100 > latency || 199 < latency -> {
                wifiImage.setImageResource(R.drawable.wifi_low)
            }
            else -> wifiImage.setImageResource(R.drawable.wifi_mid)
        }
    }

    /**
     * Slots beyond the number of selected stamps are hidden and disabled. Each shown stamp's
     * drawable is looked up by its name, and getIdentifier returns 0 when no drawable has that
     * name.
     */
    private fun setupStampView() {
        val activity = activity ?: return
        stampModel.loadSelectedStamps()
        listOf(stampButton1, stampButton2, stampButton3, stampButton4,
                stampButton5, stampButton6, stampButton7, stampButton8,
                stampButton9).forEachIndexed { i, stampButton ->
            if (i < stampModel.selectedStamps.size) {
                val stamp = stampModel.selectedStamps[i]
                val drawableId = resources.getIdentifier(stamp.name, "drawable", activity.packageName)
                stampButton.setBackgroundResource(drawableId)
                stampButton.visibility = View.VISIBLE
                stampButton.isEnabled = true
            } else {
                stampButton.visibility = View.INVISIBLE
                stampButton.isEnabled = false
            }
        }
        player1BubbleView.alpha = 0F
        player2BubbleView.alpha = 0F
    }

    /**
     * Passes the view's current translationY to the animator, together with whether it should hide
     * the panel.
     */
    private fun animateStampView(isHidden: Boolean = false) {
        val originalY = stampView.translationY
        animations.add(YoYo.with(AnimateStampViewAnimator(isHidden, originalY))
            .duration(200).playOn(stampView))
    }

    /**
     * A stamp is ignored while that side's bubble is still visible. The bubble pops in over 100
     * ms, then fades over 300 ms after a 1500 ms delay. Only the player's own stamps are sent to
     * the server.
     */
    internal fun showStampBubble(name: String, isOpponent: Boolean = false) {
        val activity = activity as? OnlineActivity ?: return
        val bubbleView = if (isOpponent) player2BubbleView else player1BubbleView
        val imageView = if (isOpponent) player2StampImageView else player1StampImageView
        if (bubbleView.alpha > 0) return
        val drawableId = resources.getIdentifier(name, "drawable", activity.packageName)
        imageView.setImageResource(drawableId)
        stampAnimations.add(YoYo.with(StampBubbleAnimator(isOpponent))
            .duration(100)
            .onEnd {
                stampAnimations.add(YoYo.with(Techniques.FadeOut).delay(1500)
                    .duration(300).playOn(bubbleView))
            }
            .playOn(bubbleView))
        SoundManager.playSe(Sound.PO)
        if (!isOpponent) activity.socketManager.sendStamp(name)
    }

    /**
     * Disabled stamp buttons are drawn at half opacity.
     */
    internal fun setSendingStampEnabled(isEnabled: Boolean) {
        listOf(stampButton1, stampButton2, stampButton3, stampButton4,
                stampButton5, stampButton6, stampButton7, stampButton8,
                stampButton9).forEach { button ->
                    button.isEnabled = isEnabled
                    button.alpha = if (isEnabled) 1F else 0.5F
        }
    }

    private fun stopAnimations() {
        animations.forEach { it.stop(false) }
        animations.clear()
        stampAnimations.clear()
    }

    /**
     * Created at construction, so it already exists when onCreateView assigns it to the socket
     * manager.
     */
    private val socketManagerCallback = GameFragmentSocketManagerCallback(this)

    /**
     * The reading line and reading text are hidden in both answer views when the joined reading
     * equals the answer itself.
     */
    private fun setupCurrentAnswer() {
        val activity = activity as? OnlineActivity ?: return
        val currentQuiz = activity.socketManager?.currentQuiz ?: return
        val presentAnswer = getString(R.string.prefix_answer) + " " + currentQuiz.answer
        val presentReading = currentQuiz.readings.joinToString("", transform = SetupCurrentAnswerCorrectChar)

        mainAnswerTextView.text = presentAnswer
        mainAnswerLineView.visibility =
            if (presentReading == currentQuiz.answer) View.GONE else View.VISIBLE
        mainReadingTextView.visibility =
            if (presentReading == currentQuiz.answer) View.GONE else View.VISIBLE
        mainReadingTextView.text = presentReading

        answerTextView.text = presentAnswer
        answerLineView.visibility =
            if (presentReading == currentQuiz.answer) View.GONE else View.VISIBLE
        readingTextView.visibility =
            if (presentReading == currentQuiz.answer) View.GONE else View.VISIBLE
        readingTextView.text = presentReading
    }

    /**
     * Each timer task runs on the Timer's own thread and posts its work to the UI thread. When
     * there is no activity, the tick is dropped. fragment gives the runnable access to this
     * fragment.
     */
    inner class QuestionTimerTask : TimerTask() {
        val fragment get() = this@GameFragment

        override fun run() {
            activity?.runOnUiThread(QuestionTimerTaskRunnable(this))
        }
    }

    inner class ProgressTimerTask : TimerTask() {
        val fragment get() = this@GameFragment

        override fun run() {
            activity?.runOnUiThread(ProgressTimerTaskRunnable(this))
        }
    }

    inner class AnswerTimeTimerTask : TimerTask() {
        val fragment get() = this@GameFragment

        override fun run() {
            activity?.runOnUiThread(AnswerTimeTimerTaskRunnable(this))
        }
    }

    inner class RestTimerTask : TimerTask() {
        val fragment get() = this@GameFragment

        override fun run() {
            activity?.runOnUiThread(RestTimerTaskRunnable(this))
        }
    }

    /**
     * The null check drops ticks that were already queued when the quizButton press cancelled this
     * timer, so the reported time does not change afterwards.
     */
    inner class SpendingTimeTimerTask : TimerTask() {
        override fun run() {
            // Posts to the main thread, where the counter is read and reset. It adds 10 per 10 ms
            // tick while the timer is active, so the value approximates elapsed milliseconds.
            activity?.runOnUiThread { if (spendingTimeTimer != null) spendingMilliseconds += 10 }
        }
    }
}
