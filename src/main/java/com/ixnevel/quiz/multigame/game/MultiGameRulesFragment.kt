/*
 * Shows the rules of a multiplayer quiz game as a read-only screen, filling labels and hiding rows
 * from one of two sources. When built with a RoomEntity, the fragment reads the room from its
 * arguments in onCreateView, and onViewCreated renders it with setupView(room). Otherwise it reads
 * the current setting from the hosting MultiGameActivity's socketManager. In both cases each help
 * button opens an alert that explains one rule, tapping the leader image opens that player's
 * profile, and tapping the root view pops the fragment. The room field is the only state shared
 * between callbacks, and it must be set before onViewCreated picks a setupView.
 */
package com.ixnevel.quiz.multigame.game

import android.os.Bundle
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.GameMode
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameAnswerableType
import com.ixnevel.quiz.multigame.MultiGameMode
import com.ixnevel.quiz.multigame.free.RoomEntity
import com.ixnevel.quiz.player.PlayerMode
import com.ixnevel.quiz.utils.AlertUtils
import com.ixnevel.quiz.utils.popBackStack
import com.ixnevel.quiz.utils.setPlayerImage

class MultiGameRulesFragment : Fragment() {

    companion object {
        /**
         * Argument key under which newInstance(room) stores the room and onCreateView reads it
         * back.
         */
        private const val KEY_ROOM = "room"
        /**
         * Leaves arguments null, so room stays null and onViewCreated renders the socket setting
         * instead.
         */
        fun newInstance() = MultiGameRulesFragment()
        /**
         * The room goes into the arguments Bundle as a Serializable, so it is restored along with
         * the fragment's arguments when the fragment is recreated.
         */
        fun newInstance(room: RoomEntity): MultiGameRulesFragment {
            return MultiGameRulesFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_ROOM, room)
                }
            }
        }
    }

    /**
     * Non-null only when a RoomEntity came in through the arguments; null selects the
     * socket-setting rendering path.
     */
    private var room: RoomEntity? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_multi_game_rules, container, false)

        // The room is read here, before onViewCreated runs. The as? cast gives null for a value
        // that is not a RoomEntity, which quietly falls back to the socket path.
        arguments?.apply {
            if (containsKey(KEY_ROOM)) {
                room = getSerializable(KEY_ROOM) as? RoomEntity
            }
        }

        return root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Chooses the rendering source: the passed room if present, otherwise the live setting
        // from the activity's socket manager.
        room?.let {
            setupView(it)
        } ?: run {
            setupView()
        }

        // Runs after setupView. Both call requireView, which only works once onCreateView has
        // returned a view, so they belong here and not in onCreateView.
        setupHelpButtons()

        // The listener returns early whenever the host is not a MultiGameActivity, even when room
        // already holds a leaderId.
        root.findViewById<RoundedImageView>(R.id.leaderImage).setOnClickListener {
            val activity = lifecycleActivity as? MultiGameActivity ?: return@setOnClickListener

            (room?.leaderId ?: activity.socketManager.setting?.players?.find { it.isLeader }?.playerId)
            ?.apply {
                // Inside apply, this is the leader id. It comes from room.leaderId when a room was
                // passed, otherwise from the first player flagged isLeader. If neither gives an
                // id, the tap does nothing.
                AlertUtils.player(
                    this@MultiGameRulesFragment,
                    this,
                    mode = PlayerMode.MULTI
                )
            }
        }

        // Tapping the root view closes the rules screen. Child views with their own listeners,
        // such as the help buttons and leader image, handle their own taps instead.
        root.setOnClickListener {
            popBackStack(this)
        }
    }

    /**
     * Renders from the socket manager's setting. It returns without touching any view if the host
     * is not a MultiGameActivity or the setting is null, so the layout defaults stay.
     */
    private fun setupView() {
        val activity = lifecycleActivity as? MultiGameActivity ?: return
        val param = activity.socketManager?.setting ?: return

        requireView().apply {
            findViewById<TextView>(R.id.quizNameTextView).apply {
                text = param.quizName
            }

            findViewById<RelativeLayout>(R.id.totalQuizNumView).apply {
                // A totalQuizNum of 0 or less hides the row, but the text below is still set.
                visibility = if (param.totalQuizNum > 0) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.totalQuizNumTextView).apply {
                text = getString(R.string.quiz_num, param.totalQuizNum)
            }

            // The when has no else branch, so NUM and RATE must cover every value that from can
            // return.
            val answerableType = MultiGameAnswerableType.from(param.rules.answerableType)
            findViewById<TextView>(R.id.answerableTextView).apply {
                text = when (answerableType) {
                    MultiGameAnswerableType.NUM -> {
                        // Here the format arguments are applied with String.format after
                        // getString. The room variant passes them straight to getString, and both
                        // substitute the value into the resource pattern.
                        getString(R.string.people).format(param.rules.answerableNum)
                    }
                    MultiGameAnswerableType.RATE -> {
                        getString(R.string.rate).format(param.rules.answerableRate)
                    }
                }
            }

            findViewById<TextView>(R.id.endGamePointTextView).apply {
                text = param.rules.endGamePoint.toString()
            }

            findViewById<RelativeLayout>(R.id.firstCorrectView).apply {
                // The first-correct row appears only when it differs from the regular correct
                // point. For example, 10 and 10 hides it, while 20 and 10 shows it.
                visibility = if (param.rules.firstCorrectPoint == param.rules.correctPoint) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.firstCorrectPointTextView).apply {
                text = param.rules.firstCorrectPoint.toString()
            }
            findViewById<TextView>(R.id.correctPointTextView).apply {
                text = param.rules.correctPoint.toString()
            }

            findViewById<RelativeLayout>(R.id.firstWrongView).apply {
                // Same rule for wrong answers: equal first-wrong and wrong points hide the
                // first-wrong row.
                visibility = if (param.rules.firstWrongPoint == param.rules.wrongPoint) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.firstWrongPointTextView).apply {
                text = param.rules.firstWrongPoint.toString()
            }
            findViewById<TextView>(R.id.wrongPointTextView).apply {
                text = param.rules.wrongPoint.toString()
            }

            findViewById<TextView>(R.id.wrongLifeNumTextView).apply {
                // A wrongLifeNum of 0 or less shows the disabled label. For example, 3 shows the
                // num pattern filled with 3.
                text = if (param.rules.wrongLifeNum > 0) {
                    getString(R.string.num).format(param.rules.wrongLifeNum)
                } else {
                    getString(R.string.setting_disabled)
                }
            }

            findViewById<TextView>(R.id.suddenDeathEnabledTextView).apply {
                text = if (param.rules.suddenDeathEnabled) {
                    getString(R.string.setting_enabled)
                } else {
                    getString(R.string.setting_disabled)
                }
            }

            findViewById<TextView>(R.id.leaderAnswerEnabledTextView).apply {
                text = if (param.rules.leaderAnswerEnabled) {
                    getString(R.string.setting_enabled)
                } else {
                    getString(R.string.setting_disabled)
                }
            }
            findViewById<TextView>(R.id.maxPlayerNumTextView).apply {
                text = param.rules.maxPlayerNum.toString()
            }
            findViewById<TextView>(R.id.roomIdTextView).apply {
                text = param.roomId
            }

            // In MATCH mode the quiz name row is hidden, though its text was already set above.
            findViewById<RelativeLayout>(R.id.quizNameView).apply {
                visibility = if (activity.socketManager.mode == GameMode.MATCH) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.answerableView).apply {
                // MANUAL games hide the answerable row. The suddenDeath row below follows the same
                // rule.
                visibility = if (param.gameMode == MultiGameMode.MANUAL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.suddenDeathView).apply {
                visibility = if (param.gameMode == MultiGameMode.MANUAL) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.leaderAnswerView).apply {
                // The leader-answer row is hidden if either condition holds: the game is MANUAL or
                // the socket mode is MATCH.
                visibility = if (param.gameMode == MultiGameMode.MANUAL ||
                    activity.socketManager.mode == GameMode.MATCH) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.maxPlayerView).apply {
                // A maxPlayerNum of 0 hides the row. The row is also hidden in MATCH mode whatever
                // the number is.
                visibility = if (param.rules.maxPlayerNum == 0 ||
                    activity.socketManager.mode == GameMode.MATCH) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RelativeLayout>(R.id.roomIdView).apply {
                // The room id row is hidden in MATCH mode.
                visibility = if (activity.socketManager.mode == GameMode.MATCH) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // Despite its name, this holds the first player entry flagged isLeader, or null, and
            // only its image is used below.
            val leaderImage = param.players?.find { it.isLeader }

            findViewById<RoundedImageView>(R.id.leaderImage).apply {
                // Without a leader the image view is hidden, yet setPlayerImage below is still
                // called, with a null image.
                visibility = if (leaderImage == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<RoundedImageView>(R.id.leaderImage).setPlayerImage(leaderImage?.image)
        }
    }

    /**
     * Renders the same rule labels from the passed RoomEntity's own properties. Unlike the setting
     * variant, it needs no activity and never returns early. It also never changes visibility for
     * the quiz name, answerable, sudden death, leader answer, room id or leader image views, so
     * those keep the visibility the layout gives them.
     */
    private fun setupView(room: RoomEntity) {
        requireView().apply {
            findViewById<TextView>(R.id.quizNameTextView).apply {
                text = room.quizName
            }

            findViewById<RelativeLayout>(R.id.totalQuizNumView).apply {
                visibility = if (room.totalQuizNum > 0) View.VISIBLE else View.GONE
            }
            findViewById<TextView>(R.id.totalQuizNumTextView).apply {
                text = getString(R.string.quiz_num, room.totalQuizNum)
            }

            val answerableType = MultiGameAnswerableType.from(room.answerableType)
            findViewById<TextView>(R.id.answerableTextView).apply {
                text = when (answerableType) {
                    MultiGameAnswerableType.NUM -> {
                        // The count is passed as a format argument to getString, which fills the
                        // people pattern.
                        getString(R.string.people, room.answerableNum)
                    }
                    MultiGameAnswerableType.RATE -> {
                        getString(R.string.rate, room.answerableRate)
                    }
                }
            }

            findViewById<TextView>(R.id.endGamePointTextView).apply {
                text = room.endGamePoint.toString()
            }

            findViewById<RelativeLayout>(R.id.firstCorrectView).apply {
                // Same first-point rule as the setting variant: equal values hide the row.
                visibility = if (room.firstCorrectPoint == room.correctPoint) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.firstCorrectPointTextView).apply {
                text = room.firstCorrectPoint.toString()
            }
            findViewById<TextView>(R.id.correctPointTextView).apply {
                text = room.correctPoint.toString()
            }

            findViewById<RelativeLayout>(R.id.firstWrongView).apply {
                visibility = if (room.firstWrongPoint == room.wrongPoint) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            findViewById<TextView>(R.id.firstWrongPointTextView).apply {
                text = room.firstWrongPoint.toString()
            }
            findViewById<TextView>(R.id.wrongPointTextView).apply {
                text = room.wrongPoint.toString()
            }

            findViewById<TextView>(R.id.wrongLifeNumTextView).apply {
                // A value of 0 or less shows the disabled label, and a positive count fills the
                // num pattern.
                text = if (room.wrongLifeNum > 0) {
                    getString(R.string.num, room.wrongLifeNum)
                } else {
                    getString(R.string.setting_disabled)
                }
            }

            findViewById<TextView>(R.id.suddenDeathEnabledTextView).apply {
                text = if (room.suddenDeathEnabled) {
                    getString(R.string.setting_enabled)
                } else {
                    getString(R.string.setting_disabled)
                }
            }

            findViewById<TextView>(R.id.leaderAnswerEnabledTextView).apply {
                text = if (room.leaderAnswerEnabled) {
                    getString(R.string.setting_enabled)
                } else {
                    getString(R.string.setting_disabled)
                }
            }
            findViewById<TextView>(R.id.maxPlayerNumTextView).apply {
                text = room.maxPlayerNum.toString()
            }
            findViewById<TextView>(R.id.roomIdTextView).apply {
                text = room.roomId
            }

            findViewById<RelativeLayout>(R.id.maxPlayerView).apply {
                // Only a maxPlayerNum of exactly 0 hides this row. There is no mode check on this
                // path.
                visibility = if (room.maxPlayerNum == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // The leader image comes straight from the room, whether or not it is null.
            findViewById<RoundedImageView>(R.id.leaderImage).setPlayerImage(room.leaderImage)
        }
    }

    /**
     * Any host activity is enough here, not only MultiGameActivity. It is captured once and reused
     * by every listener, and without one no help button gets a listener.
     */
    private fun setupHelpButtons() {
        val activity = lifecycleActivity ?: return
        requireView().apply {
            // Each help button opens an OK alert with a rule title and its description string, and
            // changes nothing in the fragment.
            findViewById<Button>(R.id.helpAnswerableButton).setOnClickListener {
                AlertUtils.ok(
                    activity, R.string.rule_answerable, R.string.rule_answerable_desc
                )
            }
            findViewById<Button>(R.id.helpEndGamePointButton).setOnClickListener {
                AlertUtils.ok(
                    activity, R.string.rule_end_game_point, R.string.rule_end_game_point_desc
                )
            }
            findViewById<Button>(R.id.helpFirstCorrectPointButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_first_correct_point,
                    R.string.rule_first_correct_point_desc
                )
            }
            findViewById<Button>(R.id.helpCorrectPointButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_correct_point,
                    R.string.rule_correct_point_desc
                )
            }
            findViewById<Button>(R.id.helpFirstWrongPointButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_first_wrong_point,
                    R.string.rule_first_wrong_point_desc
                )
            }
            findViewById<Button>(R.id.helpWrongPointButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_wrong_point,
                    R.string.rule_wrong_point_desc
                )
            }
            findViewById<Button>(R.id.helpWrongLifeNumButton).setOnClickListener {
                AlertUtils.ok(
                    activity, R.string.rule_wrong_life, R.string.rule_wrong_life_desc
                )
            }
            findViewById<Button>(R.id.helpSuddenDeathButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_sudden_death_enabled,
                    R.string.rule_sudden_death_enabled_desc
                )
            }
            // The help button is wired even when the leader-answer row it belongs to was hidden by
            // setupView.
            findViewById<Button>(R.id.helpLeaderAnswerButton).setOnClickListener {
                AlertUtils.ok(
                    activity,
                    R.string.rule_leader_answer_enabled,
                    R.string.rule_leader_answer_enabled_desc
                )
            }
            findViewById<Button>(R.id.helpMaxPlayerButton).setOnClickListener {
                AlertUtils.ok(
                    activity, R.string.rule_max_player, R.string.rule_max_player_desc
                )
            }
        }
    }
}
