/*
 * Lets the user edit the rules of a multiplayer game and sends the edited rules out when the
 * fragment's view is destroyed. setupView seeds every value from the passed setting, and each
 * per-field setter stores a value and updates that field's text and the enabled state of its plus
 * and minus buttons. The plus and minus buttons share two touch listeners that step a value once
 * on a tap, or repeatedly on a hold, driven by a Handler delay and then a Timer.
 * cancelLongClickTimerHandler ends that repeat whenever a value reaches a bound. While the
 * fragment is resumed, a "multiPlayerNum" broadcast re-runs the answerable and max-player updates,
 * which re-check their limits against the current count of non-viewer players.
 */
package com.ixnevel.quiz.multigame.lobby

import android.content.BroadcastReceiver
import com.ixnevel.quiz.utils.lifecycleActivity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameAnswerableType
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.MultiGameRules
import com.ixnevel.quiz.multigame.MultiGameSettingEntity
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.popBackStack
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil
import kotlin.math.max

/**
 * Several setters call back into their update function, which can call the setter again to clamp a
 * value, so every value shown on screen has already passed its range check.
 */
class SelectRulesFragment : Fragment() {
    companion object {
        private const val KEY_SETTING = "setting"
        /**
         * Create the fragment only through this method: onCreateView reads the setting back from
         * these arguments, and if they are missing, setting is never assigned and setupView's
         * first read of it throws.
         */
        fun newInstance(setting: MultiGameSettingEntity): SelectRulesFragment {
            val fragment = SelectRulesFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_SETTING, setting)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Holds the lobby setting. Its rules seed the initial values, its players list supplies the
     * player count used as a limit, and its gameMode decides which rule rows are shown.
     */
    lateinit var setting: MultiGameSettingEntity
    /**
     * Step sizes and inclusive bounds. Point values move by 10 and the answerable rate by 5, while
     * counts move by 1. Positive point rules stay within 10..990 and negative ones within -990..0.
     */
    private val pointUnit = 10
    private val rateUnit = 5
    private val minPlusPoint = 10
    private val maxPlusPoint = 990
    private val minMinusPoint = -990
    private val maxMinusPoint = 0
    private val minAnswerableNum = 1
    private val minAnswerableRate = 5
    private val maxAnswerableRate = 100
    private val minWrongLifeNum = 0
    private val maxWrongLifeNum = 99
    /**
     * For the player limit, 0 is the minimum and is shown as "no limit" instead of a number.
     */
    private val minMaxPlayerNum = 0
    private val maxMaxPlayerNum = 999
    /**
     * These defaults are overwritten in setupView; a default survives only when the setting's
     * value falls outside that field's range and its setter ignores it.
     */
    private var answerableType = MultiGameAnswerableType.RATE
    private var answerableNum = 1
    private var answerableRate = 75
    private var endGamePoint = 70
    private var firstCorrectPoint = 20
    private var correctPoint = 10
    private var firstWrongPoint = -20
    private var wrongPoint = -10
    private var wrongLifeNum = 0
    private var suddenDeathEnabled = true
    private var leaderAnswerEnabled = true
    private var maxPlayerNum = 0

    /**
     * Assigns the type before refreshing, because each update function returns early when the type
     * does not match its own. The row for the other type is hidden but keeps its stored value.
     */
    private fun setAnswerableType(value: MultiGameAnswerableType) {
        answerableType = value
        requireView().findViewById<TextView>(R.id.answerableTypeTextView).text =
            getString(answerableType.descriptionId)
        requireView().findViewById<LinearLayout>(R.id.answerableNumView).visibility =
            if (answerableType == MultiGameAnswerableType.NUM) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.answerableRateView).visibility =
            if (answerableType == MultiGameAnswerableType.RATE) View.VISIBLE else View.GONE
        when (answerableType) {
            MultiGameAnswerableType.NUM -> updateAnswerableNumView()
            MultiGameAnswerableType.RATE -> updateAnswerableRateView()
        }
    }

    /**
     * The value is not range-checked here; updateAnswerableNumView clamps it and calls back into
     * this setter if needed.
     */
    private fun setAnswerableNum(value: Int) {
        answerableNum = value
        updateAnswerableNumView()
    }

    private fun setAnswerableRate(value: Int) {
        answerableRate = value
        updateAnswerableRateView()
    }

    /**
     * An out-of-range value is ignored entirely, so the old value and the UI stay as they were. A
     * value exactly at a bound is accepted, and it also stops any hold-to-repeat. For example,
     * stepping down from 20 gives 10, which equals minPlusPoint, so the repeat ends and the minus
     * button is disabled.
     */
    private fun setEndGamePoint(value: Int) {
        if ((minPlusPoint <= value) && (maxPlusPoint >= value)) {
            if ((value <= minPlusPoint) || (value >= maxPlusPoint)) {
                cancelLongClickTimerHandler()
            }
            endGamePoint = value
            requireView().findViewById<ImageButton>(R.id.endGamePointMinusButton).isEnabled =
                endGamePoint > minPlusPoint
            requireView().findViewById<ImageButton>(R.id.endGamePointPlusButton).isEnabled =
                endGamePoint < maxPlusPoint
            requireView().findViewById<TextView>(R.id.endGamePointTextView).text =
                endGamePoint.toString()
        }
    }

    private fun setFirstCorrectPoint(value: Int) {
        if ((minPlusPoint <= value) && (maxPlusPoint >= value)) {
            if ((value <= minPlusPoint) || (value >= maxPlusPoint)) {
                cancelLongClickTimerHandler()
            }
            firstCorrectPoint = value
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointMinusButton).isEnabled =
                firstCorrectPoint > minPlusPoint
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointPlusButton).isEnabled =
                firstCorrectPoint < maxPlusPoint
            requireView().findViewById<TextView>(R.id.firstCorrectPointTextView).text =
                firstCorrectPoint.toString()
        }
    }

    private fun setCorrectPoint(value: Int) {
        if ((minPlusPoint <= value) && (maxPlusPoint >= value)) {
            if ((value <= minPlusPoint) || (value >= maxPlusPoint)) {
                cancelLongClickTimerHandler()
            }
            correctPoint = value
            requireView().findViewById<ImageButton>(R.id.correctPointMinusButton).isEnabled =
                correctPoint > minPlusPoint
            requireView().findViewById<ImageButton>(R.id.correctPointPlusButton).isEnabled =
                correctPoint < maxPlusPoint
            requireView().findViewById<TextView>(R.id.correctPointTextView).text =
                correctPoint.toString()
        }
    }

    /**
     * Same pattern as the positive point setters but over -990..0, so the plus button is disabled
     * at 0 and the minus button at -990.
     */
    private fun setFirstWrongPoint(value: Int) {
        if ((minMinusPoint <= value) && (maxMinusPoint >= value)) {
            if ((value <= minMinusPoint) || (value >= maxMinusPoint)) {
                cancelLongClickTimerHandler()
            }
            firstWrongPoint = value
            requireView().findViewById<ImageButton>(R.id.firstWrongPointMinusButton).isEnabled =
                firstWrongPoint > minMinusPoint
            requireView().findViewById<ImageButton>(R.id.firstWrongPointPlusButton).isEnabled =
                firstWrongPoint < maxMinusPoint
            requireView().findViewById<TextView>(R.id.firstWrongPointTextView).text =
                firstWrongPoint.toString()
        }
    }

    private fun setWrongPoint(value: Int) {
        if ((minMinusPoint <= value) && (maxMinusPoint >= value)) {
            if ((value <= minMinusPoint) || (value >= maxMinusPoint)) {
                cancelLongClickTimerHandler()
            }
            wrongPoint = value
            requireView().findViewById<ImageButton>(R.id.wrongPointMinusButton).isEnabled =
                wrongPoint > minMinusPoint
            requireView().findViewById<ImageButton>(R.id.wrongPointPlusButton).isEnabled =
                wrongPoint < maxMinusPoint
            requireView().findViewById<TextView>(R.id.wrongPointTextView).text =
                wrongPoint.toString()
        }
    }

    /**
     * A count of 0 is the "off" state: the number row is hidden and the disabled text is shown in
     * its place.
     */
    private fun setWrongLifeNum(value: Int) {
        if ((minWrongLifeNum <= value) && (maxWrongLifeNum >= value)) {
            if ((value <= minWrongLifeNum) || (value >= maxWrongLifeNum)) {
                cancelLongClickTimerHandler()
            }
            wrongLifeNum = value
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumMinusButton).isEnabled =
                wrongLifeNum > minWrongLifeNum
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumPlusButton).isEnabled =
                wrongLifeNum < maxWrongLifeNum
            requireView().findViewById<TextView>(R.id.wrongLifeNumTextView).text =
                wrongLifeNum.toString()
            requireView().findViewById<LinearLayout>(R.id.wrongLifeNumView).visibility =
                if (wrongLifeNum != 0) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.wrongLifeDisableTextView).visibility =
                if (wrongLifeNum != 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Exactly one of the On/Off pair is drawn as active, so the two buttons always mirror the
     * single stored flag.
     */
    private fun setSuddenDeathEnabled(value: Boolean) {
        suddenDeathEnabled = value
        updateButtonColor(requireView().findViewById(R.id.suddenDeathOnButton), suddenDeathEnabled)
        updateButtonColor(
            requireView().findViewById(R.id.suddenDeathOffButton),
            !suddenDeathEnabled
        )
    }

    private fun setLeaderAnswerEnabled(value: Boolean) {
        leaderAnswerEnabled = value
        updateButtonColor(requireView().findViewById(R.id.leaderAnswerOnButton), leaderAnswerEnabled)
        updateButtonColor(
            requireView().findViewById(R.id.leaderAnswerOffButton),
            !leaderAnswerEnabled
        )
    }

    /**
     * Whether the value went down is computed before the field is overwritten. updateMaxPlayerView
     * uses it to choose between dropping to no limit and raising to the player count.
     */
    private fun setMaxPlayerNum(value: Int) {
        val decreased = value < maxPlayerNum
        maxPlayerNum = value
        updateMaxPlayerView(decreased)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_select_rules, container, false)

        // Reads back the setting that newInstance stored as a Serializable under KEY_SETTING.
        arguments?.also {
            setting = it.getSerializable(KEY_SETTING) as MultiGameSettingEntity
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView must run first so that every value and view state is initialised before any
        // button can fire a listener.
        setupView()
        setupPlusButtons()
        setupMinusButtons()
        setupOnOffButtons()
        setupHelpButtons()

        // Tapping the type row switches between NUM and RATE through toggled(), and the row for
        // the chosen type is then shown.
        requireView().findViewById<RelativeLayout>(R.id.answerableTypeView)
            .setOnClickListener {
                setAnswerableType(answerableType.toggled())
            }
        // A tap on the fragment's root view leaves the screen, and onDestroyView then sends the
        // rules.
        view.setOnClickListener {
            popBackStack(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while the fragment is resumed, and it is not exported,
        // so only broadcasts from inside this app reach it.
        lifecycleActivity?.let { ContextCompat.registerReceiver(it, playerNumReceiver, IntentFilter("multiPlayerNum"), ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver is never left registered after
        // the fragment pauses.
        lifecycleActivity?.unregisterReceiver(playerNumReceiver)
    }

    override fun onDestroyView() {
        // Sends the current rule values every time the view is destroyed, whether or not the user
        // changed any of them. If the activity is not a MultiGameActivity or has no socketManager,
        // nothing is sent.
        val activity = lifecycleActivity as? MultiGameActivity
        activity?.socketManager?.sendRules(
            MultiGameRules(
                answerableType.param,
                answerableNum,
                answerableRate,
                endGamePoint,
                firstCorrectPoint,
                correctPoint,
                firstWrongPoint,
                wrongPoint,
                wrongLifeNum,
                suddenDeathEnabled,
                leaderAnswerEnabled,
                maxPlayerNum
            )
        )

        // Stops any pending or running repeat so that no scheduled step runs once the view is
        // gone.
        cancelLongClickTimerHandler()
        super.onDestroyView()
    }

    private fun setupView() {
        // The type is set before the count and rate. Because each update function returns early
        // for the inactive type, only the row for the active type renders its value and buttons.
        setAnswerableType(MultiGameAnswerableType.from(setting.rules.answerableType))
        setAnswerableNum(setting.rules.answerableNum)
        setAnswerableRate(setting.rules.answerableRate)
        setEndGamePoint(setting.rules.endGamePoint)
        setFirstCorrectPoint(setting.rules.firstCorrectPoint)
        setCorrectPoint(setting.rules.correctPoint)
        setFirstWrongPoint(setting.rules.firstWrongPoint)
        setWrongPoint(setting.rules.wrongPoint)
        setWrongLifeNum(setting.rules.wrongLifeNum)
        setSuddenDeathEnabled(setting.rules.suddenDeathEnabled)
        setLeaderAnswerEnabled(setting.rules.leaderAnswerEnabled)
        setMaxPlayerNum(setting.rules.maxPlayerNum)
        // All three rows are hidden in MANUAL mode; the third condition is written the other way
        // round but means the same thing.
        requireView().findViewById<RelativeLayout>(R.id.answerableView).visibility =
            if (setting.gameMode == MultiGameMode.MANUAL) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.suddenDeathView).visibility =
            if (setting.gameMode == MultiGameMode.MANUAL) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.leaderAnswerView).visibility =
            if (setting.gameMode != MultiGameMode.MANUAL) View.VISIBLE else View.GONE
    }

    private fun setupMinusButtons() {
        // A tap steps once; holding the button repeats the step until release.
        val onTouchListener = object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // A new Handler is created on each press, on the UI thread that delivers
                        // touch events. It is non-null only until cancelLongClickTimerHandler
                        // runs, which is how ACTION_UP tells a tap from a hold.
                        detectLongClickHandler = Handler()
                        // This runs only if the finger is still down after detectLongClickPeriod
                        // (500 ms). It first cancels, which drops any old timer and also nulls
                        // detectLongClickHandler, so the later ACTION_UP adds no extra step.
                        detectLongClickHandler?.postDelayed(object : Runnable {
                            override fun run() {
                                if (!isAdded) return
                                cancelLongClickTimerHandler()
                                longClickTimer = Timer()
                                // A java.util.Timer ticks on its own thread with no initial delay
                                // and then every 50 ms. Each tick hands the step to the UI thread,
                                // because views may only be changed there. A one-second hold gives
                                // the 500 ms wait and then roughly ten steps.
                                longClickTimer?.schedule(object : TimerTask() {
                                    override fun run() {
                                        (lifecycleActivity)?.runOnUiThread(object : Runnable {
                                            override fun run() {
                                                if (!isAdded) return
                                                // Steps whichever button received the press. The
                                                // shared listener covers all eight minus buttons,
                                                // and the view parameter tells them apart.
                                                onClickMinusButton(view!!)
                                            }
                                        })
                                    }
                                }, 0, timerPeriod)
                            }
                        }, detectLongClickPeriod)
                    }
                    MotionEvent.ACTION_UP -> {
                        // A non-null handler means the press ended before the repeat began, so
                        // this release counts as a single tap.
                        if (detectLongClickHandler != null) {
                            onClickMinusButton(view!!)
                        }
                        cancelLongClickTimerHandler()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        cancelLongClickTimerHandler()
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling,
                // such as its pressed state, still runs.
                return false
            }
        }

        // One listener instance serves every minus button, and onClickMinusButton decides which
        // value to change.
        val minusButtons = listOf(
            requireView().findViewById<ImageButton>(R.id.answerableMinusButton),
            requireView().findViewById<ImageButton>(R.id.endGamePointMinusButton),
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointMinusButton),
            requireView().findViewById<ImageButton>(R.id.correctPointMinusButton),
            requireView().findViewById<ImageButton>(R.id.firstWrongPointMinusButton),
            requireView().findViewById<ImageButton>(R.id.wrongPointMinusButton),
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumMinusButton),
            requireView().findViewById<ImageButton>(R.id.maxPlayerNumMinusButton)
        )
        minusButtons.forEach { button ->
            button.setOnTouchListener(onTouchListener)
        }
    }

    private fun setupPlusButtons() {
        // A tap steps once; holding the button repeats the step until release.
        val onTouchListener = object : View.OnTouchListener {
            // Mirrors the minus listener in every step but calls onClickPlusButton instead.
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        detectLongClickHandler = Handler()
                        detectLongClickHandler?.postDelayed(object : Runnable {
                            override fun run() {
                                if (!isAdded) return
                                cancelLongClickTimerHandler()
                                longClickTimer = Timer()
                                longClickTimer?.schedule(object : TimerTask() {
                                    override fun run() {
                                        (lifecycleActivity)?.runOnUiThread(
                                            object : Runnable {
                                                override fun run() {
                                                    if (!isAdded) return
                                                    onClickPlusButton(view!!)
                                                }
                                            })
                                    }
                                }, 0, timerPeriod)
                            }
                        }, detectLongClickPeriod)
                    }
                    // As with minus, a release before the 500 ms repeat has started applies a
                    // single step.
                    MotionEvent.ACTION_UP -> {
                        if (detectLongClickHandler != null) {
                            onClickPlusButton(view!!)
                        }
                        cancelLongClickTimerHandler()
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        cancelLongClickTimerHandler()
                    }
                }
                // The event is not consumed, so the button's normal touch handling still runs.
                return false
            }
        }

        val plusButtons = listOf(
            requireView().findViewById<ImageButton>(R.id.answerablePlusButton),
            requireView().findViewById<ImageButton>(R.id.endGamePointPlusButton),
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointPlusButton),
            requireView().findViewById<ImageButton>(R.id.correctPointPlusButton),
            requireView().findViewById<ImageButton>(R.id.firstWrongPointPlusButton),
            requireView().findViewById<ImageButton>(R.id.wrongPointPlusButton),
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumPlusButton),
            requireView().findViewById<ImageButton>(R.id.maxPlayerNumPlusButton)
        )
        plusButtons.forEach { button ->
            button.setOnTouchListener(onTouchListener)
        }
    }

    /**
     * These buttons set the flag to a fixed value rather than toggling it, so pressing the
     * already-active button changes nothing.
     */
    private fun setupOnOffButtons() {
        requireView().findViewById<Button>(R.id.suddenDeathOnButton).setOnClickListener {
            setSuddenDeathEnabled(true)
        }
        requireView().findViewById<Button>(R.id.suddenDeathOffButton).setOnClickListener {
            setSuddenDeathEnabled(false)
        }
        requireView().findViewById<Button>(R.id.leaderAnswerOnButton).setOnClickListener {
            setLeaderAnswerEnabled(true)
        }
        requireView().findViewById<Button>(R.id.leaderAnswerOffButton).setOnClickListener {
            setLeaderAnswerEnabled(false)
        }
    }

    private fun setupHelpButtons() {
        // Without an attached activity none of the help buttons get a listener, since each dialog
        // needs the activity as its context.
        val activity = lifecycleActivity ?: return
        requireView().findViewById<Button>(R.id.helpAnswerableButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_answerable,
                R.string.rule_answerable_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpEndGamePointButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_end_game_point,
                R.string.rule_end_game_point_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpFirstCorrectPointButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_first_correct_point,
                R.string.rule_first_correct_point_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpCorrectPointButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_correct_point,
                R.string.rule_correct_point_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpFirstWrongPointButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_first_wrong_point,
                R.string.rule_first_wrong_point_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpWrongPointButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_wrong_point,
                R.string.rule_wrong_point_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpWrongLifeNumButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_wrong_life,
                R.string.rule_wrong_life_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpSuddenDeathButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_sudden_death_enabled,
                R.string.rule_sudden_death_enabled_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpLeaderAnswerButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_leader_answer_enabled,
                R.string.rule_leader_answer_enabled_desc
            )
        }
        requireView().findViewById<Button>(R.id.helpMaxPlayerButton).setOnClickListener {
            AlertUtils.ok(
                activity,
                R.string.rule_max_player,
                R.string.rule_max_player_desc
            )
        }
    }

    internal fun onClickMinusButton(view: View) {
        // Views are matched by identity against the same buttons found by id, and a view that
        // matches none of them is ignored.
        when (view) {
            requireView().findViewById<ImageButton>(R.id.answerableMinusButton) -> {
                when (answerableType) {
                    // The shared answerable minus button changes the count by 1 in NUM mode or the
                    // rate by 5 in RATE mode. Each setter then clamps the result.
                    MultiGameAnswerableType.NUM -> setAnswerableNum(answerableNum - 1)
                    MultiGameAnswerableType.RATE -> setAnswerableRate(answerableRate - rateUnit)
                }
            }
            requireView().findViewById<ImageButton>(R.id.endGamePointMinusButton) -> {
                setEndGamePoint(endGamePoint - pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointMinusButton) -> {
                setFirstCorrectPoint(firstCorrectPoint - pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.correctPointMinusButton) -> {
                setCorrectPoint(correctPoint - pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.firstWrongPointMinusButton) -> {
                setFirstWrongPoint(firstWrongPoint - pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.wrongPointMinusButton) -> {
                setWrongPoint(wrongPoint - pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumMinusButton) -> {
                setWrongLifeNum(wrongLifeNum - 1)
            }
            requireView().findViewById<ImageButton>(R.id.maxPlayerNumMinusButton) -> {
                setMaxPlayerNum(maxPlayerNum - 1)
            }
        }
    }

    internal fun onClickPlusButton(view: View) {
        when (view) {
            requireView().findViewById<ImageButton>(R.id.answerablePlusButton) -> {
                when (answerableType) {
                    MultiGameAnswerableType.NUM -> setAnswerableNum(answerableNum + 1)
                    MultiGameAnswerableType.RATE -> setAnswerableRate(answerableRate + rateUnit)
                }
            }
            requireView().findViewById<ImageButton>(R.id.endGamePointPlusButton) -> {
                setEndGamePoint(endGamePoint + pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.firstCorrectPointPlusButton) -> {
                setFirstCorrectPoint(firstCorrectPoint + pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.correctPointPlusButton) -> {
                setCorrectPoint(correctPoint + pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.firstWrongPointPlusButton) -> {
                setFirstWrongPoint(firstWrongPoint + pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.wrongPointPlusButton) -> {
                setWrongPoint(wrongPoint + pointUnit)
            }
            requireView().findViewById<ImageButton>(R.id.wrongLifeNumPlusButton) -> {
                setWrongLifeNum(wrongLifeNum + 1)
            }
            requireView().findViewById<ImageButton>(R.id.maxPlayerNumPlusButton) -> {
                setMaxPlayerNum(maxPlayerNum + 1)
            }
        }
    }

    private fun updateButtonColor(button: Button, isActived: Boolean) {
        // Does nothing when no activity is attached, because the color lookup needs a context. An
        // active button gets white text on the primary-filled background, and an inactive one gets
        // primary-colored text on white.
        lifecycleActivity?.also {
            button.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (isActived) R.color.white else R.color.colorPrimary
                )
            )
            button.setBackgroundResource(if (isActived) R.drawable.corner_primary_orange_border_clickable else R.drawable.corner_white_orange_border_clickable)
        }
    }

    private fun updateAnswerableNumView() {
        // Only non-viewer players count toward the upper limit for the answerable count.
        val players = setting.players.filter { player -> !player.isViewer }
        val playersCount = players.count()
        // This check comes before the type test, so a refresh also ends a hold while NUM is not
        // the active type.
        if ((answerableNum <= minAnswerableNum) || (answerableNum >= playersCount)) {
            cancelLongClickTimerHandler()
        }
        // When NUM is not active, the stored count is not clamped or drawn; it is checked again
        // once NUM becomes active.
        if (answerableType != MultiGameAnswerableType.NUM) return

        // A count below 1 is raised to 1, and the recursive setter call redraws the row, so this
        // call stops here.
        if (answerableNum < minAnswerableNum) {
            setAnswerableNum(minAnswerableNum)
            return
        }
        // With 4 players and a count of 6 taken from the settings, the count is cut to 4. With 0
        // players no upper clamp applies, and max keeps the result at least 1.
        if ((playersCount != 0) && (playersCount < answerableNum)) {
            setAnswerableNum(max(playersCount, minAnswerableNum))
            return
        }
        // Plus stays enabled only while the count is below the number of players, so with 0
        // players it is disabled.
        requireView().findViewById<ImageButton>(R.id.answerableMinusButton).isEnabled =
            answerableNum > minAnswerableNum
        requireView().findViewById<ImageButton>(R.id.answerablePlusButton).isEnabled =
            answerableNum < playersCount
        requireView().findViewById<TextView>(R.id.answerableNumTextView).text =
            answerableNum.toString()
        // The first-correct and first-wrong point rows are shown only when more than one answer is
        // allowed and the mode is not MANUAL.
        requireView().findViewById<RelativeLayout>(R.id.firstCorrectView).visibility =
            if ((answerableNum <= 1) || (setting.gameMode == MultiGameMode.MANUAL)) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.firstWrongView).visibility =
            if ((answerableNum <= 1) || (setting.gameMode == MultiGameMode.MANUAL)) View.GONE else View.VISIBLE
    }

    private fun updateAnswerableRateView() {
        // As in the NUM view, reaching a rate bound ends a hold even when RATE is not the active
        // type.
        if ((answerableRate <= minAnswerableRate) || (answerableRate >= maxAnswerableRate)) {
            cancelLongClickTimerHandler()
        }
        if (answerableType != MultiGameAnswerableType.RATE) return

        // A rate outside 5..100 is clamped to the nearest bound, and the recursive setter call
        // redraws the row.
        if (answerableRate < minAnswerableRate) {
            setAnswerableRate(minAnswerableRate)
            return
        }
        if (answerableRate > maxAnswerableRate) {
            setAnswerableRate(maxAnswerableRate)
            return
        }
        requireView().findViewById<ImageButton>(R.id.answerableMinusButton).isEnabled =
            answerableRate > minAnswerableRate
        requireView().findViewById<ImageButton>(R.id.answerablePlusButton).isEnabled =
            answerableRate < maxAnswerableRate
        requireView().findViewById<TextView>(R.id.answerableRateTextView).text =
            answerableRate.toString()
        // Shows how many players the rate works out to, using answerableNumFromRate.
        requireView().findViewById<TextView>(R.id.answerableRateDescTextView).text =
            String.format(getString(R.string.answerable_rate_desc), answerableNumFromRate())
        // In RATE mode these rows depend only on the game mode, not on the computed number of
        // players.
        requireView().findViewById<RelativeLayout>(R.id.firstCorrectView).visibility =
            if (setting.gameMode == MultiGameMode.MANUAL) View.GONE else View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.firstWrongView).visibility =
            if (setting.gameMode == MultiGameMode.MANUAL) View.GONE else View.VISIBLE
    }

    private fun updateMaxPlayerView(onMinus: Boolean = false) {
        // Reaching 0 or 999 ends any hold-to-repeat before the value is clamped and drawn.
        if ((maxPlayerNum <= minMaxPlayerNum) || (maxPlayerNum >= maxMaxPlayerNum)) {
            cancelLongClickTimerHandler()
        }
        if (maxPlayerNum < minMaxPlayerNum) {
            setMaxPlayerNum(minMaxPlayerNum)
            return
        }
        if (maxPlayerNum > maxMaxPlayerNum) {
            setMaxPlayerNum(maxMaxPlayerNum)
            return
        }

        val players = setting.players.filter { player -> !player.isViewer }
        val playersCount = players.count()
        // A limit below the current player count drops to unlimited when decreasing,
        // otherwise it is raised to the player count.
        if (((minMaxPlayerNum + 1) <= maxPlayerNum) && (playersCount > maxPlayerNum)) {
            // With 3 players and a limit of 3, a minus step gives 2, so decreased is true and the
            // limit drops to 0 (no limit). From 0, a plus step gives 1, so decreased is false and
            // the limit jumps to 3. A broadcast calls this with the default false, so a limit that
            // the player count has passed is raised to that count.
            setMaxPlayerNum(if (onMinus) minMaxPlayerNum else playersCount)
            return
        }
        // These bounds are the absolute ones. The player-count rule above has already moved any
        // limit from 1 up to the count.
        requireView().findViewById<ImageButton>(R.id.maxPlayerNumMinusButton).isEnabled =
            maxPlayerNum > minMaxPlayerNum
        requireView().findViewById<ImageButton>(R.id.maxPlayerNumPlusButton).isEnabled =
            maxPlayerNum < maxMaxPlayerNum
        requireView().findViewById<TextView>(R.id.maxPlayerNumTextView).text =
            maxPlayerNum.toString()
        // A limit of 0 hides the number row and shows the "no limit" text in its place.
        requireView().findViewById<LinearLayout>(R.id.maxPlayerNumView).visibility =
            if (maxPlayerNum != 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.maxPlayerDisableTextView).visibility =
            if (maxPlayerNum != 0) View.GONE else View.VISIBLE
    }

    /**
     * Converts the rate to a player count, rounding up. With 5 non-viewer players and a rate of
     * 75, 5 × 75 / 100 = 3.75, which rounds up to 4. With no players the result is 0.
     */
    private fun answerableNumFromRate(): Int {
        val players = setting.players.filter { player -> !player.isViewer }
        val playersCount = players.count()
        // The multiplication is done in Float, so the division by 100 is not an integer division
        // and ceil sees the fraction.
        return ceil(playersCount.toFloat() * answerableRate / 100).toInt()
    }

    /**
     * Set only while a hold is repeating. Cancelling it stops any further ticks.
     */
    internal var longClickTimer: Timer? = null
    /**
     * Holds the pending 500 ms start of a hold. Whether it is null is also read by ACTION_UP to
     * decide if a release counts as a tap.
     */
    internal var detectLongClickHandler: Handler? = null
    private val detectLongClickPeriod = 500L
    internal val timerPeriod = 50L
    /**
     * Called from the touch listeners, the setters at their bounds, and onDestroyView. When both
     * fields are already null, it does nothing.
     */
    internal fun cancelLongClickTimerHandler() {
        longClickTimer?.cancel()
        longClickTimer = null
        // Removes the pending delayed start, so a press released early never turns into a repeat.
        detectLongClickHandler?.removeCallbacksAndMessages(null)
        // Clearing this tells a later ACTION_UP that the press was already handled as a hold or
        // cut off at a bound, so the release adds no extra step.
        detectLongClickHandler = null
    }

    /**
     * Each update returns early or re-clamps based on the current settings, so the three can be
     * called in any order whenever the player count may have changed.
     */
    private val playerNumReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the view for the active answerable type actually redraws, but both are called
            // because either may be the active one.
            updateAnswerableNumView()
            updateAnswerableRateView()
            updateMaxPlayerView()
        }
    }
}
