/*
 * Applies one player's correct answer to the manual game screen. It re-sorts the shared player
 * list, shows it without viewers, updates the local player's answer when the player is the local
 * one, disables the quiz button, hides the answering view and shows the correct judgement. It then
 * stops the button timer and plays the correct sound. A detached fragment, or a missing activity,
 * socket manager or setting, stops it before any change.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.RelativeLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

class PlayerCorrectAction(private val callback: ManualGameSocketManagerCallback, private val player: Player) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        val activity = callback.fragment.lifecycleActivity as? MultiGameActivity ?: return
        val socketManager = activity.socketManager ?: return
        val setting = socketManager.setting ?: return

        // Rank by points, then remaining lives, with dead players last
        val players = setting.players.toMutableList()
        // The innermost comparator decides first: points rank, lifeNum only breaks equal points,
        // and isDead only breaks equal points and lives, so a dead player with 10 points still
        // sorts above a living one with 8.
        players.sortWith(DeadThenComparator(LifeNumDescendingThenComparator(PointDescendingComparator())))
        // Viewers stay in the sorted list saved to setting but are left out of the adapter's rows.
        callback.fragment.adapter.items = players.filter { !it.isViewer }
        if (player.playerId == callback.fragment.myPlayerId) callback.fragment.setMyPlayerAnswer(player)
        // Writes the sorted copy back so later readers of setting.players see the new order.
        setting.players = players
        callback.fragment.quizButtonEnabled = false

        val answeringView = callback.fragment.requireView().findViewById<RelativeLayout>(R.id.answeringView)
        answeringView.visibility = View.INVISIBLE

        // The judgement view hides itself when the judgement finishes, unless the fragment has
        // been detached by then.
        callback.fragment.showJudgementView(AnswerType.CORRECT) {
            if (!callback.fragment.isAdded) return@showJudgementView
            callback.fragment.requireView().findViewById<RelativeLayout>(R.id.judgementView).visibility = View.INVISIBLE
        }

        // Cancels and drops the button timer so it stops firing once this answer is judged.
        callback.fragment.buttonTimer?.cancel()
        callback.fragment.buttonTimer = null

        SoundManager.playSe(Sound.CORRECT)
    }
}
