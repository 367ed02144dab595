/*
 * Runs the screen for one multiplayer quiz match. Each question is shown after a one-second pause
 * and is driven by timer ticks. The player touches the quiz button to buzz in, then builds the
 * answer one character at a time from four shuffled buttons, and the result is sent over the
 * activity's socket manager. Four java.util.Timer tasks post runnables to the UI thread, and
 * one-shot Handlers are kept in a list so that resetTimer can cancel every pending tick and
 * callback at once. The internal flags and fields are shared with MultiGameSocketManagerCallback,
 * the scroll listener, the stamp click listeners and the runnables, which all receive this
 * fragment.
 */
package com.ixnevel.quiz.multigame.game

import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.daimajia.androidanimations.library.YoYo.YoYoString
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.item.stamp.StampModel
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.model.api.QuizReadingEntity
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.multigame.free.FreeMatchDescriptionFragment
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.onEnd
import com.ixnevel.quiz.utils.ordinal
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.replaceFragment
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.showProgressDialog
import com.ixnevel.quiz.utils.SharedUtils
import kotlinx.android.synthetic.main.fragment_multi_game.*
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * Host fragment for a match. It embeds the answer, reach and sudden-death child fragments and
 * registers its own socket callback in onCreateView, so socket events reach it only after the view
 * exists.
 */
class MultiGameFragment : Fragment() {

    /**
     * Created once per fragment, placed into its container in onCreateView, and reused for every
     * question through hideAnswerView, showAnswerView and resetPlayers.
     */
    internal val multiGameAnswerFragment = MultiGameAnswerFragment.newInstance()
    private val multiGameReachFragment = MultiGameReachFragment.newInstance()
    private val multiGameSuddenDeathFragment = MultiGameSuddenDeathFragment.newInstance()
    /**
     * Set in onSaveInstanceState and cleared in onResume, so it is true while the fragment's state
     * has been saved and it has not resumed since.
     */
    internal var isBackground = false
    /**
     * Set only when onCreate sees restored state; onDestroyView then skips its cleanup because
     * setup never ran.
     */
    internal var isSavedInstance = false
    internal lateinit var adapter: MultiGamePlayersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Read from shared preferences under "playerId" and used to find this device's own entry in
     * setting.players.
     */
    internal var myPlayerId: Int = 0

    internal var currentQuiz: Quiz? = null

    /**
     * True once answerEnabled has prepared the answer buttons, cleared again by showQuiz and by a
     * sudden-death wrong answer.
     */
    internal var didAnswerEnabled = false
    /**
     * Gates the quiz button's touch listener. It is set one second after showQuiz and cleared
     * whenever an answer is judged.
     */
    internal var quizButtonEnabled = false
    internal var isSuddenDeath = false
    internal var didEndGame = false
    /**
     * Records that this client already sent a timeout for the current question; showQuiz resets
     * it.
     */
    internal var didSendTimeout = false
    internal var isWaiting = false
    internal var touchedAnswerButton = false

    internal var questionTimer: Timer? = null
    private lateinit var questionTimerTask: QuestionTimerTask
    internal var progressTimer: Timer? = null
    /**
     * Period in milliseconds of the progress timer started by restartTimer once the whole question
     * text is shown.
     */
    internal val progressTimerPeriod = 10L
    internal lateinit var progressTimerTask: ProgressTimerTask
    internal var answerTimeTimer: Timer? = null
    private lateinit var answerTimeTimerTask: AnswerTimeTimerTask
    internal var restTimer: Timer? = null
    internal lateinit var restTimerTask: RestTimerTask

    internal var endGameHandler: Handler? = null

    /**
     * The question timer ticks every 100 ms, which is ten ticks per second.
     */
    private val questionTimerPeriod = 100L
    private val answerTimeTimerPeriod = 1000L
    /**
     * The correct character for the current answer step, taken from the first element of the
     * reading that updateAnswerButtonChars removes from the queue.
     */
    private var correctAnswerChar = ""
    /**
     * Countdown value for the answer timer. It is reset to 6 for the first character and to 4 for
     * each later one.
     */
    internal var answerTimeLeft = 6
    /**
     * Queue of the current quiz's readings. Each answer step consumes its head element.
     */
    private var readings: MutableList<QuizReadingEntity> = mutableListOf()
    internal val restTimerPeriod = 25L
    internal lateinit var stampModel: StampModel

    /**
     * Animations that are stopped and cleared by stopAnimations at the start of every question.
     */
    private val animations = mutableListOf<YoYoString>()
    /**
     * Stamp bubble animations are kept apart from animations, so a new question does not cut them
     * short. They are stopped only in onDestroyView.
     */
    private val stampAnimations = mutableListOf<YoYoString>()
    /**
     * Every delayed Handler created here is added to this list, so that resetTimer can remove its
     * pending callbacks.
     */
    internal val handlers = mutableListOf<Handler>()

    private var socketManagerCallback: MultiSocketManagerCallback =
        MultiGameSocketManagerCallback(this)
    /**
     * Question number shown in the top bar and in the big question label. It starts at 1.
     */
    internal var currentQuizNum = 1

    private val multiGameActivity: MultiGameActivity?
        get() = activity as? MultiGameActivity

    /**
     * When state is restored, the fragment marks itself, finishes the host activity and skips
     * setup, so a recreated match screen is closed rather than rebuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = multiGameActivity ?: return
        if (savedInstanceState != null) {
            isSavedInstance = true
            activity.finish()
            return
        }
        activity.loadInterstitial()
        SoundManager.stop()
        stampModel = StampModel(activity)
    }

    /**
     * Inflates the layout and, only on a fresh creation, wires the socket callback, the child
     * fragments and the players adapter. One second later it tells the server that it is ready to
     * answer.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_multi_game, container, false)

        val activity = multiGameActivity ?: return view
        // Returns the bare view for a restored or detached fragment; onViewCreated makes the
        // matching check before setupView.
        if (savedInstanceState != null || !isAdded) return view
        activity.socketManager.setSocketManagerCallback(socketManagerCallback)
        myPlayerId = SharedUtils.integer(activity, "playerId")
        parentFragmentManager.replace(R.id.multiGameAnswerContainer, multiGameAnswerFragment)
        parentFragmentManager.replace(R.id.multiGameReachContainer, multiGameReachFragment)
        parentFragmentManager.replace(R.id.multiGameSuddenDeathContainer, multiGameSuddenDeathFragment)
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        adapter = MultiGamePlayersAdapter()
        adapter.onClickItem = { player ->
            val isLeader = activity.socketManager.isLeader
            AlertUtils.player(this, player.playerId, isLeader, PlayerMode.MULTI)
        }
        // Fires when the players list reports movement; the listener is given this fragment.
        adapter.onMoved = PlayersScrollListener(this)
        // The delayed call is added to handlers, so resetTimer or showQuiz can cancel it before it
        // fires, and isAdded guards against a detached fragment.
        Handler().run {
            postDelayed({
                if (!isAdded) return@postDelayed
                activity.socketManager.readyToAnswer()
            }, 1000L)
            handlers.add(this)
        }
        return view
    }

    /**
     * setupView and the click listeners run only on a fresh view, which matches the early return
     * in onCreateView.
     */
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

    /**
     * Stops every timer, pending handler, animation, stamp bubble and end-game callback, then
     * switches back to the opening BGM. didEndGame is set first so that later ticks can see that
     * the match is over.
     */
    override fun onDestroyView() {
        val activity = multiGameActivity ?: return
        // A fragment restored from saved state never ran its setup, so there is nothing to tear
        // down here.
        if (isSavedInstance) {
            super.onDestroyView()
            return
        }
        didEndGame = true
        dismissProgressDialog()
        resetTimer()
        stopAnimations()
        stampAnimations.forEach {
            it.stop(true)
        }
        stampAnimations.clear()
        endGameHandler?.removeCallbacksAndMessages(null)
        endGameHandler = null
        SoundManager.stop()
        SoundManager.playBgm(activity.applicationContext, Sound.OPENING)
        super.onDestroyView()
    }

    /**
     * Builds the initial screen from the socket manager's current setting. If there is no setting,
     * nothing is set up.
     */
    private fun setupView() {
        val activity = multiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return
        val players = setting.players.toList()
        // The count leaves out viewers. For example, four players with one viewer gives a count of
        // 3.
        playerNumTextView.text = String.format(
                getString(R.string.people),
                players.filter { !it.isViewer }.size
        )
        descriptionButton.visibility = if (setting.description == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        playersRecyclerView.layoutManager = layoutManager
        playersRecyclerView.adapter = adapter
        // The pinned "my player" view is shown or hidden each time the list scrolls, depending on
        // whether the player's own row is visible.
        playersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                animateMyPlayerView()
            }
        })
        adapter.items = players.filter { !it.isViewer }
        questionView.visibility = View.INVISIBLE
        // breakStrategy only exists from API 23, so older devices keep their default line
        // breaking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            questionText.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
        questionNumTextView.visibility = View.INVISIBLE
        mainAnswerView.visibility = View.INVISIBLE
        startGameTextView.alpha = 0f
        // The start-game text fades in through StartGameAnimator two seconds after setup. It
        // starts at alpha 0 to stay hidden until then.
        Handler().run {
            postDelayed({
                if (!isAdded) return@postDelayed
                val animation = YoYo.with(StartGameAnimator())
                        .duration(2000L)
                        .playOn(startGameTextView)
                animations.add(animation)
            }, 2000L)
            handlers.add(this)
        }
        answerView.visibility = View.INVISIBLE
        progressBar.run {
            max = resources.getInteger(R.integer.game_progress_max)
        }
        quizButton.setButtonImage()

        answerButton1.isAllCaps = false
        answerButton2.isAllCaps = false
        answerButton3.isAllCaps = false
        answerButton4.isAllCaps = false

        updateWifiImage(activity.socketManager.latency)
        reachContainer.visibility = View.INVISIBLE
        suddenDeathContainer.visibility = View.INVISIBLE
        setupStampView()
        updateMyPlayerView()
        // A viewer's quiz button is hidden at once, with no animation, because animateQuizButton
        // is given animates = false.
        if (activity.socketManager.isViewer) {
            animateQuizButton(false)
        }
        // When joining a match already in play, the screen shows a loading dialog and sends a
        // timeout, and isWaiting marks that no question has been shown yet. showQuiz later clears
        // the flag and the dialog.
        if (setting.isGamePlaying) {
            showProgressDialog(R.string.loading)
            isWaiting = true
            activity.socketManager.sendTimeout()
        }
    }

    private fun setOnClickListener() {
        // Only ACTION_DOWN counts while buzzing is enabled, and the current length of the question
        // text is sent with it. The listener returns false, so the button's own touch handling
        // still runs.
        quizButton.setOnTouchListener { _, motionEvent ->
            if (quizButtonEnabled && motionEvent.action == MotionEvent.ACTION_DOWN) {
                val activity = multiGameActivity ?: return@setOnTouchListener false
                val answerLength = questionText.text.length
                activity.socketManager.touchedAnswerButton(answerLength)
                touchedAnswerButton = true
            }
            return@setOnTouchListener false
        }
        descriptionButton.setOnClickListener {
            replaceFragment(
                    R.id.multiGameDialogContainer,
                    FreeMatchDescriptionFragment.newInstance(false)
            )
        }
        ruleButton.setOnClickListener {
            replaceFragment(
                    R.id.multiGameDialogContainer,
                    MultiGameRulesFragment.newInstance()
            )
        }
        exitRoomButton.setOnClickListener {
            val activity = multiGameActivity ?: return@setOnClickListener
            AlertUtils.okCancel(
                    activity,
                    R.string.end_game,
                    R.string.confirm_end_game,
                    InterstitialCloseAction(activity)
            )
        }
        // All four answer buttons share onClickAnswerButton, which reads the tapped character from
        // the button's text.
        answerButton1.setOnClickListener {
            onClickAnswerButton(it as? Button ?: return@setOnClickListener)
        }
        answerButton2.setOnClickListener {
            onClickAnswerButton(it as? Button ?: return@setOnClickListener)
        }
        answerButton3.setOnClickListener {
            onClickAnswerButton(it as? Button ?: return@setOnClickListener)
        }
        answerButton4.setOnClickListener {
            onClickAnswerButton(it as? Button ?: return@setOnClickListener)
        }
        showStampButton.setOnClickListener {
            animateStampView()
        }
        closeStampButton.setOnClickListener {
            animateStampView()
        }
        // Each of the nine stamp buttons gets a listener holding its index, which matches its
        // position in stampModel.selectedStamps.
        val stampButtons = listOf(
                stampButton1, stampButton2, stampButton3, stampButton4,
                stampButton5, stampButton6, stampButton7, stampButton8,
                stampButton9
        )
        stampButtons.forEachIndexed { index, button ->
            button.setOnClickListener(StampClickListener(index, this))
        }
        myPlayerView.setOnClickListener {
            AlertUtils.player(
                    fragment = this,
                    playerId = myPlayerId,
                    mode = PlayerMode.MULTI
            )
        }
    }

    /**
     * Resets the screen for question currentQuizNum. It cancels every timer, handler and animation
     * and clears the per-question flags. After one second it enables buzzing and starts the
     * question timer at 100 ms.
     */
    fun showQuiz() {
        if (!isAdded) return
        resetTimer()
        stopAnimations()
        // The scroll is posted, so it runs after any pending layout of the players list.
        playersRecyclerView.post {
            playersRecyclerView.smoothScrollToPosition(0)
        }
        multiGameAnswerFragment.hideAnswerView()
        multiGameAnswerFragment.resetPlayers()
        topQuestionNumText.text = String.format(getString(R.string.top_question_num), currentQuizNum)
        questionNumTextView.text = String.format(getString(R.string.question_num), currentQuizNum)
        questionNumTextView.visibility = View.VISIBLE
        questionNumTextView.appear()
        startGameTextView.visibility = View.GONE
        mainAnswerView.visibility = View.INVISIBLE
        questionView.visibility = View.INVISIBLE
        questionText.text = ""
        answerView.visibility = View.INVISIBLE
        setupCurrentAnswer()
        answeringView.visibility = View.INVISIBLE
        judgementView.visibility = View.INVISIBLE
        progressBar.progress = resources.getInteger(R.integer.game_progress_max)
        SoundManager.pause()
        SoundManager.playSe(Sound.NEXT)
        hideOtetsuki()
        didAnswerEnabled = false
        didSendTimeout = false
        touchedAnswerButton = false
        isWaiting = false
        // A dialog opened while waiting for the next question, for example after a late join, is
        // closed here.
        dismissProgressDialog()
        animateStampView(true)
        setSendingStampEnabled(false)
        // Any pending end-game callback is dropped, because a new question means the match goes
        // on.
        endGameHandler?.removeCallbacksAndMessages(null)
        endGameHandler = null
        // The same handler delay that enables buzzing also starts the question timer from its
        // first tick. Until it fires, quizButtonEnabled stays false.
        Handler().run {
            postDelayed({
                if (!isAdded) return@postDelayed
                quizButtonEnabled = true
                questionNumTextView.visibility = View.INVISIBLE
                mainAnswerView.visibility = View.INVISIBLE
                questionView.visibility = View.VISIBLE
                questionTimer?.cancel()
                questionTimer = null
                questionTimerTask = QuestionTimerTask()
                questionTimer = Timer()
                questionTimer?.schedule(questionTimerTask, 0, questionTimerPeriod)
            }, 1000L)
            handlers.add(this)
        }
    }

    /**
     * The tapped character is sent and appended to the answer so far. Then the full-answer check
     * runs before the per-character check, so the final correct character ends the answer as
     * correct. For example, with readings whose first elements are "a" and "b": tapping "a" gives
     * "a", which is not full but matches correctAnswerChar, so the next reading is loaded. Tapping
     * "b" then gives "ab", which equals the joined readings.
     */
    private fun onClickAnswerButton(answerButton: Button) {
        val activity = multiGameActivity ?: return
        // Taps are ignored unless the answering panel is visible, which answerEnabled does and
        // judgement undoes.
        if (answeringView.visibility != View.VISIBLE) return
        val char = answerButton.text.toString()
        activity.socketManager.sendAnswerChar(char)
        val answeringChars = answeringTextView.text.toString() + char
        answeringTextView.text = answeringChars
        judgementAnswerTextView.text = answeringChars
        // With no current quiz, the character is still sent and shown, but it is not judged.
        val quiz = currentQuiz ?: return
        when {
            answeringChars == quiz.readings.joinToString(separator = "") { it.component1() } -> {
                answerCorrectly()
            }
            // A wrong character ends this attempt. In sudden death the question resumes for
            // others; otherwise a timeout is also sent.
            char != correctAnswerChar -> {
                if (isSuddenDeath) {
                    answerWronglySuddenDeath()
                } else {
                    answerWrongly()
                }
            }
            else -> {
                // For a correct non-final character, the next reading is loaded and the countdown
                // restarts at 4.
                updateAnswerButtonChars()
                updateAnswerTimeLeftTextView(false)
            }
        }
    }

    /**
     * Cancels all four timers and drops every pending Handler callback. Because
     * updateAnswerTimeLeftTextView calls it too, starting an answer countdown also stops the
     * question and progress timers.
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
        handlers.forEach {
            it.removeCallbacksAndMessages(null)
        }
        handlers.clear()
    }

    /**
     * Resumes the question after an interruption. If the full question text is already shown, it
     * restarts the 10 ms progress timer and plays the thinking BGM after one second; otherwise it
     * restarts the 100 ms question timer.
     */
    internal fun restartTimer() {
        if (isInProgress()) {
            progressTimer?.cancel()
            progressTimer = null
            progressTimerTask = ProgressTimerTask()
            progressTimer = Timer()
            progressTimer?.schedule(progressTimerTask, 0, progressTimerPeriod)
            Handler().run {
                postDelayed({
                    if (!isAdded) return@postDelayed
                    SoundManager.playBgm(activity, Sound.THINKING)
                }, 1000L)
                handlers.add(this)
            }
        } else {
            questionTimer?.cancel()
            questionTimer = null
            questionTimerTask = QuestionTimerTask()
            questionTimer = Timer()
            questionTimer?.schedule(questionTimerTask, 0, questionTimerPeriod)
        }
    }

    /**
     * Prepares answering for this player: it copies the quiz readings into the queue, loads the
     * first set of four characters, starts the 6-second countdown and shows the answerableOrder
     * with its ordinal. An empty or missing quiz leaves the queue empty, so the buttons keep their
     * old text.
     */
    internal fun answerEnabled(answerableOrder: Int) {
        readings.clear()
        currentQuiz?.let {
            readings = it.readings.toMutableList()
        }
        updateAnswerButtonChars()
        updateAnswerTimeLeftTextView(true)
        answeringTextView.text = ""
        answerButtonView.visibility = View.VISIBLE
        answeringView.visibility = View.VISIBLE
        answerPlayerView.appear()
        answerPlayerImageView.setPlayerImage()
        answerPlayerOrderTextView.text = answerableOrder.toString()
        answerPlayerOrderOrdinalTextView.text = answerableOrder.ordinal()
        answerPlayerButtonImageView.setButtonImage()
        SoundManager.pause()
        didAnswerEnabled = true
    }

    /**
     * Takes the head reading, destructures it into four values and treats the first as correct.
     * The four are shuffled across the buttons, so for ("a","b","c","d") the correct "a" can land
     * on any button. An empty queue leaves everything unchanged.
     */
    private fun updateAnswerButtonChars() {
        if (readings.isEmpty()) return
        val (correct, reading2, reading3, reading4) = readings.removeAt(0)
        correctAnswerChar = correct
        listOf(correct, reading2, reading3, reading4)
                .shuffled()
                .run {
                    answerButton1.text = this[0]
                    answerButton2.text = this[1]
                    answerButton3.text = this[2]
                    answerButton4.text = this[3]
                }
    }

    /**
     * Sets 6 for the first character and 4 for the rest, then restarts the one-second answer
     * countdown, which runs its first tick at once.
     */
    private fun updateAnswerTimeLeftTextView(isFirstChar: Boolean) {
        answerTimeLeft = if (isFirstChar) 6 else 4
        resetTimer()
        answerTimeTimerTask = AnswerTimeTimerTask()
        answerTimeTimer = Timer()
        answerTimeTimer?.schedule(answerTimeTimerTask, 0, answerTimeTimerPeriod)
    }

    /**
     * Reports the quiz id as correctly answered. Outside sudden death it also sends a timeout.
     * Buzzing is disabled, and once the judgement view has faded out, the rest timer starts at 25
     * ms.
     */
    private fun answerCorrectly() {
        val quiz = currentQuiz ?: return
        val answer = quiz.quizId
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        socket.sendCorrect(answer)
        if (!isSuddenDeath) {
            socket.sendTimeout()
            didSendTimeout = true
        }
        quizButtonEnabled = false
        answeringView.visibility = View.INVISIBLE
        showJudgementView(AnswerType.CORRECT) {
            if (!isAdded) return@showJudgementView
            judgementView.visibility = View.INVISIBLE
            restTimer?.cancel()
            restTimer = null
            restTimerTask = RestTimerTask()
            restTimer = Timer()
            restTimer?.schedule(restTimerTask, 0, restTimerPeriod)
        }
        // The answer countdown is cancelled right away, so it cannot fire while the judgement is
        // shown.
        answerTimeTimer?.cancel()
        answerTimeTimer = null
    }

    /**
     * Reports a wrong answer and a timeout, ends this player's attempt and starts the rest timer
     * after the judgement fades. touchedAnswerButton is cleared so the next buzz is tracked
     * afresh.
     */
    internal fun answerWrongly() {
        val quiz = currentQuiz ?: return
        val answer = quiz.quizId
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        socket.sendWrong(answer)
        socket.sendTimeout()
        didSendTimeout = true
        quizButtonEnabled = false
        answeringView.visibility = View.INVISIBLE
        showJudgementView(AnswerType.WRONG) {
            if (!isAdded) return@showJudgementView
            judgementView.visibility = View.INVISIBLE
            restTimer?.cancel()
            restTimer = null
            restTimerTask = RestTimerTask()
            restTimer = Timer()
            restTimer?.schedule(restTimerTask, 0, restTimerPeriod)
        }
        answerTimeTimer?.cancel()
        answerTimeTimer = null
        touchedAnswerButton = false
    }

    /**
     * Sudden-death miss: only the wrong answer is sent, with no timeout. The player list and
     * answer panel are refreshed, the question resumes through restartTimer, and the image is
     * shown by showOtetsuki. didAnswerEnabled is cleared, so this player is no longer in answering
     * state.
     */
    internal fun answerWronglySuddenDeath() {
        val quiz = currentQuiz ?: return
        val answer = quiz.quizId
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        val setting = socket.setting ?: return
        socket.sendWrong(answer)
        adapter.items = setting.players.filter { !it.isViewer }
        multiGameAnswerFragment.resetPlayers()
        quizButtonEnabled = false
        answeringView.visibility = View.INVISIBLE
        showJudgementView(AnswerType.WRONG) {
            if (!isAdded) return@showJudgementView
            judgementView.visibility = View.INVISIBLE
        }
        restartTimer()
        answerTimeTimer?.cancel()
        answerTimeTimer = null
        showOtetsuki()
        touchedAnswerButton = false
        didAnswerEnabled = false
    }

    /**
     * Shows the result image and colour for the given type, then fades the whole judgement view
     * out over one second and calls completion.
     */
    private fun showJudgementView(
            type: AnswerType,
            completion: () -> Unit = {}
    ) {
        judgementView.run {
            val context = context
            visibility = View.VISIBLE
            judgementImageView.setImageResource(type.judgementImageResId)
            judgementAnswerTextView.setTextColor(
                    ContextCompat.getColor(context, type.textColorResId)
            )
            judgementContentView.appear()
            fadeOut(1000L, completion)
        }
    }

    /**
     * Moves one player in setting.players to the position matching its new answerable order, then
     * writes the list back to the socket setting and refreshes the adapter and the count. The
     * index is the number of other players whose answerableOrder is below order. For example, with
     * remaining orders [1, 2, null] and order 3, the count is 2, so the player is inserted between
     * the second and third entries.
     */
    internal fun reorderPlayers(player: Player, order: Int) {
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        val setting = socket.setting ?: return
        val players = setting.players?.toMutableList() ?: return
        val currentIndex = players.indexOfFirst { it.playerId == player.playerId }
        // An unknown player id leaves the order unchanged.
        if (currentIndex == -1) return
        val movingPlayer = players.removeAt(currentIndex)
        val newIndex = players.mapNotNull { it.answerableOrder }.count {
            it < order
        }
        players.add(newIndex, movingPlayer)
        socket.setting?.players = players
        adapter.items = players.filter { !it.isViewer }
        playerNumTextView.text = String.format(
                getString(R.string.people),
                players.filter { !it.isViewer }.size
        )
    }

    /**
     * Shows the opponents' answer view once. Repeated calls while it is visible skip the sound
     * pause and the show.
     */
    internal fun opponentsAnswering() {
        if (multiGameAnswerFragment.view?.visibility == View.VISIBLE) return
        SoundManager.pause()
        multiGameAnswerFragment.showAnswerView()
    }

    private fun stopAnimations() {
        animations.forEach {
            it.stop(false)
        }
        animations.clear()
    }

    /**
     * True only when the displayed question text is as long as the quiz's full question; false
     * when there is no current quiz.
     */
    private fun isInProgress() = currentQuiz?.let {
        questionText.text.length == it.question.length
    } ?: false

    /**
     * Maps latency to the signal icon: under 100 is full, 100 to 199 is mid, and anything higher
     * is low. For example, 150 shows mid.
     */
    internal fun updateWifiImage(latency: Long) {
        when {
            latency < 100L -> wifiImage.setImageResource(R.drawable.wifi_full)
            latency in 100L..199L -> wifiImage.setImageResource(R.drawable.wifi_mid)
            else -> wifiImage.setImageResource(R.drawable.wifi_low)
        }
    }

    /**
     * Loads the selected stamps and gives the first N of the nine buttons a drawable looked up by
     * each stamp's name. Buttons past the selection are hidden and disabled.
     */
    private fun setupStampView() {
        val activity = activity ?: return
        stampModel.loadSelectedStamps()
        listOf(
                stampButton1, stampButton2, stampButton3, stampButton4,
                stampButton5, stampButton6, stampButton7, stampButton8,
                stampButton9
        ).forEachIndexed { index, button ->
            if (index < stampModel.selectedStamps.size) {
                val stamp = stampModel.selectedStamps[index]
                button.setBackgroundResource(
                        resources.getIdentifier(stamp.name, "drawable", activity.packageName)
                )
                button.visibility = View.VISIBLE
                button.isEnabled = true
            } else {
                button.visibility = View.INVISIBLE
                button.isEnabled = false

            }
        }
    }

    /**
     * Both the show and close stamp buttons call this with isHidden false, and StampAnimator also
     * receives the panel's current translationY. showQuiz and onReconnected pass true.
     */
    internal fun animateStampView(isHidden: Boolean = false) {
        val animation = YoYo.with(StampAnimator(isHidden, stampView.translationY))
                .duration(200L)
                .playOn(stampView)
        animations.add(animation)
    }

    /**
     * Disabled stamp buttons are drawn at half opacity.
     */
    internal fun setSendingStampEnabled(isEnabled: Boolean) {
        listOf(
                stampButton1, stampButton2, stampButton3, stampButton4,
                stampButton5, stampButton6, stampButton7, stampButton8,
                stampButton9
        ).forEach {
            it.isEnabled = isEnabled
            it.alpha = if (isEnabled) 1f else 0.5f
        }
    }

    /**
     * Adds a bubble for a stamp sent by player on a random side of the content view, animates it,
     * then hands it to StampBubbleFadeAction.
     */
    internal fun showStampBubble(player: Player, stamp: Stamp) {
        val activity = activity ?: return
        val random = Random()
        val isLeft = random.nextBoolean()
        val bubble = when (isLeft) {
            true -> {
                MultiGameStampLeftView(activity).also {
                    it.bind(player, stamp)
                }
            }
            false -> {
                MultiGameStampRightView(activity).also {
                    it.bind(player, stamp)
                }
            }
        }
        val density = resources.displayMetrics.density
        val params = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_TOP, 2131231774)
        // Horizontal offset from the chosen edge: random in [0, 10% of container width + 32 dp).
        // For example, width 1000 px at density 2 gives a bound of 100 + 64 = 164, so 0 to 163 px.
        val random4Side = random.nextInt(((stampContainer.width * 0.1).toInt() + (32 * density).toInt()))
        // like is the signed base offset, -42 to the left and 42 to the right, scaled by density
        // for StampBubbleAnimator.
        val like = if (isLeft) -42 else 42
        if (isLeft) {
            params.addRule(RelativeLayout.ALIGN_PARENT_START)
            params.marginStart = random4Side
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.marginEnd = random4Side
        }
        // nextInt needs a positive bound, so before the container is laid out, 32 dp is used
        // instead of its height.
        val topMarginBase = if (stampContainer.height <= 0) {
            (32 * density).toInt()
        } else {
            stampContainer.height
        }
        params.topMargin = random.nextInt(topMarginBase)
        bubble.elevation = 5 * density
        bubble.layoutParams = params
        // The tag carries the sending player's id, so a bubble can be found by player.
        bubble.tag = "stamp" + player.playerId
        contentView.addView(bubble)
        val stampBubbleAnimator = StampBubbleAnimator(like * density)
        YoYo.with(stampBubbleAnimator)
                .onEnd(StampBubbleFadeAction(this, bubble))
                .duration(1000L)
                .playOn(bubble)
                .apply {
                    stampAnimations.add(this)
                }
        SoundManager.playSe(Sound.PO)
    }

    /**
     * Slides the quiz button out (isHidden true, the default) or in. When showing, it is made
     * visible before the animation; when hiding, it becomes invisible only at the end. animates
     * false uses a zero duration.
     */
    fun animateQuizButton(animates: Boolean = true, isHidden: Boolean = true) {
        if (!isHidden) {
            quizButton.visibility = View.VISIBLE
        }
        val animator = if (isHidden) {
            Techniques.SlideOutDown
        } else {
            Techniques.SlideInUp
        }
        YoYo.with(animator)
                .onEnd {
                    if (!isAdded) return@onEnd
                    if (isHidden) {
                        quizButton.visibility = View.INVISIBLE
                    }
                }
                .duration(if (animates) 300L else 0L)
                .playOn(quizButton)
                .also {
                    animations.add(it)
                }
    }

    private fun showOtetsuki() {
        otetsukiImage.visibility = View.VISIBLE
        YoYo.with(Techniques.SlideInDown)
                .duration(500L)
                .playOn(otetsukiImage)
                .apply {
                    animations.add(this)
                }
    }

    /**
     * Fades the image only when it is not already transparent, then sets it invisible if the
     * fragment is still attached.
     */
    private fun hideOtetsuki() {
        if (otetsukiImage.alpha > 0) {
            YoYo.with(Techniques.FadeOut)
                    .duration(500L)
                    .onEnd {
                        if (!isAdded) return@onEnd
                        otetsukiImage.visibility = View.INVISIBLE
                    }
                    .playOn(otetsukiImage)
                    .apply {
                        animations.add(this)
                    }
        }
    }

    /**
     * Stops timers and handlers and closes the dialog before finishing the host activity.
     */
    internal fun onEndGame() {
        resetTimer()
        dismissProgressDialog()
        activity?.finish()
    }

    /**
     * Fills the reach child fragment with players and the end-game point, then slides its
     * container in using twice its width. ShowReachAction runs completion when the animation ends.
     */
    internal fun showReach(players: List<Player>, completion: () -> Unit) {
        val activity = multiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return
        multiGameReachFragment.addPlayers(players, setting.rules.endGamePoint)
        reachContainer.visibility = View.VISIBLE
        val reachAnimator = ReachAnimator((reachContainer.width * 2).toFloat())
        YoYo.with(reachAnimator)
                .onEnd(ShowReachAction(this, completion))
                .duration(500L)
                .playOn(reachContainer)
                .apply {
                    animations.add(this)
                }
    }

    /**
     * Same sequence as showReach for the sudden-death banner, without a point limit.
     */
    internal fun showSuddenDeath(players: List<Player>, completion: () -> Unit) {
        multiGameSuddenDeathFragment.addPlayers(players)
        suddenDeathContainer.visibility = View.VISIBLE
        val suddenDeathAnimator = SuddenDeathAnimator((suddenDeathContainer.width * 2).toFloat())
        YoYo.with(suddenDeathAnimator)
                .onEnd(ShowSuddenDeathAction(this, completion))
                .duration(500L)
                .playOn(suddenDeathContainer)
                .apply {
                    animations.add(this)
                }
    }

    /**
     * Rebuilds the visible state after a reconnection: it hides the question, answer and banner
     * views and refreshes the players and own row. It then sends a timeout and signals readiness
     * again.
     */
    internal fun onReconnected() {
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        val setting = socket.setting ?: return
        val players = setting.players.toList()
        playerNumTextView.text = String.format(
                getString(R.string.people),
                players.filter { !it.isViewer }.size
        )
        questionView.visibility = View.INVISIBLE
        answerView.visibility = View.INVISIBLE
        questionNumTextView.visibility = View.INVISIBLE
        mainAnswerView.visibility = View.INVISIBLE
        animateStampView(true)
        multiGameAnswerFragment.hideAnswerView()
        reachContainer.visibility = View.INVISIBLE
        suddenDeathContainer.visibility = View.INVISIBLE
        adapter.items = players.filter { !it.isViewer }
        updateMyPlayerView()
        socket.sendTimeout()
        socket.readyToAnswer()
    }

    /**
     * Writes the prefixed answer to both answer panels and the joined readings under it. The
     * reading line and text are hidden when the readings spell the answer exactly; for example,
     * answer "cat" with readings "c", "a", "t" hides them.
     */
    private fun setupCurrentAnswer() {
        val quiz = currentQuiz ?: return
        val answer = getString(R.string.prefix_answer) + " " + quiz.answer
        val readingString = quiz.readings.joinToString(separator = "") { it.component1() }
        mainAnswerTextView.text = answer
        mainAnswerLineView.visibility = if (readingString == quiz.answer) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mainReadingTextView.visibility = if (readingString == quiz.answer) {
            View.GONE
        } else {
            View.VISIBLE
        }
        mainReadingTextView.text = readingString
        answerTextView.text = answer
        answerLineView.visibility = if (readingString == quiz.answer) {
            View.GONE
        } else {
            View.VISIBLE
        }
        readingTextView.visibility = if (readingString == quiz.answer) {
            View.GONE
        } else {
            View.VISIBLE
        }
        readingTextView.text = readingString
    }

    /**
     * Shows the pinned own-player view only when this player's row is outside the list's visible
     * item range. Viewers, and ids missing from the setting, always hide it.
     */
    private fun animateMyPlayerView() {
        val activity = multiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return
        val isViewer = setting.players.find {
            it.playerId == myPlayerId
        }?.isViewer ?: true
        if (isViewer) {
            myPlayerView.visibility = View.GONE
            return
        }
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val currentItem = adapter.items.indexOfFirst {
            it.playerId == myPlayerId
        }
        val isInView = if (firstVisibleItem > currentItem || lastVisibleItem < currentItem) {
            false
        } else {
            true
        }
        myPlayerView.visibility = if (isInView) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Copies this player's image, name, points, answer mark, answerable order, lives and dead
     * state into the pinned view. first throws when no player has myPlayerId, so this requires the
     * id to be in setting.players.
     */
    internal fun updateMyPlayerView() {
        val activity = multiGameActivity ?: return
        val socket = activity.socketManager ?: return
        val setting = socket.setting ?: return
        val player = setting.players.first { it.playerId == myPlayerId }
        myPlayerImageView.setPlayerImage(player.image)
        myAnswerImageView.visibility = if (player.answerType == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        player.answerType?.run {
            myAnswerImageView.setImageResource(imageResId)
        }
        myPlayerNameTextView.text = player.name
        myPointTextView.text = player.point.toString()
        myAnswerableOrderView.visibility = if (player.answerableOrder == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        player.answerableOrder?.run {
            myAnswerableOrderTextView.text = toString()
            myAnswerableOrderOrdinalTextView.text = ordinal()
        }
        // A lifeNum of 0 hides the lives badge.
        myLifeView.visibility = if (player.lifeNum == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        myLifeNumTextView.text = player.lifeNum.toString()
        myDeadImageView.visibility = if (player.isDead) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Updates the result-related parts of the own row. The answer image is made visible even when
     * answerType is null, and then keeps its previous drawable.
     */
    internal fun setMyPlayerAnswer(player: Player) {
        myAnswerImageView.visibility = View.VISIBLE
        player.answerType?.run {
            myAnswerImageView.setImageResource(imageResId)
        }
        myPointTextView.text = player.point.toString()
        myLifeView.visibility = if (player.lifeNum == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        myLifeNumTextView.text = player.lifeNum.toString()
        myDeadImageView.visibility = if (player.isDead) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Shows the order badge with the number and its ordinal only when answerableOrder is set.
     */
    internal fun setMyPlayerAnswerableOrder(player: Player) {
        myAnswerableOrderView.visibility = if (player.answerableOrder == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        player.answerableOrder?.run {
            myAnswerableOrderTextView.text = toString()
            myAnswerableOrderOrdinalTextView.text = ordinal()
        }
    }

    /**
     * Runs on the timer's own thread and posts QuestionRunnable to the UI thread. If the fragment
     * has no activity, the tick does nothing.
     */
    inner class QuestionTimerTask : TimerTask() {
        internal val fragment = this@MultiGameFragment
        override fun run() {
            activity?.runOnUiThread(QuestionRunnable(this))
        }
    }

    /**
     * Posts ProgressRunnable to the UI thread on each 10 ms tick; fragment gives the runnable
     * access to this screen.
     */
    inner class ProgressTimerTask : TimerTask() {
        internal val fragment = this@MultiGameFragment
        override fun run() {
            activity?.runOnUiThread(ProgressRunnable(this))
        }
    }

    /**
     * Posts AnswerTimeRunnable to the UI thread once per second, starting with no delay.
     */
    inner class AnswerTimeTimerTask : TimerTask() {
        internal val fragment = this@MultiGameFragment
        override fun run() {
            activity?.runOnUiThread(AnswerTimeRunnable(this))
        }
    }

    /**
     * Posts RestRunnable to the UI thread every 25 ms once a judgement has faded out.
     */
    inner class RestTimerTask : TimerTask() {
        internal val fragment = this@MultiGameFragment
        override fun run() {
            activity?.runOnUiThread(RestRunnable(this))
        }
    }

    companion object {
        fun newInstance() = MultiGameFragment()
    }

}
