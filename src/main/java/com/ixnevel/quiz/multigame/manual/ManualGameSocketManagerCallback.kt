/*
 * Relays socket events for a manual-answer multiplayer quiz onto the host activity's UI thread,
 * where they update ManualGameFragment. Most events are forwarded as runnable objects built around
 * this callback, while the wrong-answer and stamp events are handled inline. Every override does
 * nothing when the fragment has no activity, and the inline handlers also stop once the fragment
 * is no longer added.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.RelativeLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameJoinRoomError
import com.ixnevel.quiz.multigame.MultiSocketManagerCallback
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils

class ManualGameSocketManagerCallback(internal val fragment: ManualGameFragment): MultiSocketManagerCallback() {

    /**
     * runOnUiThread returns Unit, so the safe call yields Unit?, and the elvis turns a missing
     * activity into a plain Unit for the expression-bodied override.
     */
    override fun reconnecting() = fragment.lifecycleActivity?.runOnUiThread(ReconnectingRunnable(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun reconnected() = fragment.lifecycleActivity?.runOnUiThread(ReconnectedRunnable(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun joinedRoom() = fragment.lifecycleActivity?.runOnUiThread(JoinedRoomRunnable(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun disconnected() = fragment.lifecycleActivity?.runOnUiThread(DisconnectedAction(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun leaveRoom(player: Player) = fragment.lifecycleActivity?.runOnUiThread(LeaveRoomRunnable(this@ManualGameSocketManagerCallback, player)) ?: Unit

    override fun joinedPlayer() = fragment.lifecycleActivity?.runOnUiThread(JoinedPlayerRunnable(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun joinRoomError(error: MultiGameJoinRoomError) = fragment.lifecycleActivity?.runOnUiThread(JoinRoomErrorRunnable(this@ManualGameSocketManagerCallback, error)) ?: Unit

    override fun manualQuiz(quiz: Quiz?, currentNum: Int) = fragment.lifecycleActivity?.runOnUiThread(ManualQuizRunnable(this@ManualGameSocketManagerCallback, quiz, currentNum)) ?: Unit

    override fun manualTouchedAnswerButton(player: Player) = fragment.lifecycleActivity?.runOnUiThread(ManualTouchedAnswerButtonRunnable(this@ManualGameSocketManagerCallback, player)) ?: Unit

    override fun correct(player: Player) = fragment.lifecycleActivity?.runOnUiThread(PlayerCorrectAction(this@ManualGameSocketManagerCallback, player)) ?: Unit

    override fun wrong(player: Player) {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            (fragment.lifecycleActivity as? MultiGameActivity)?.socketManager?.setting?.let { setting ->
                val players = setting.players.toMutableList().apply { sortWith(compareByDescending<Player> { it.point }.thenByDescending { it.lifeNum }.thenBy(Player::isDead)) }
                // Viewers are dropped only from the displayed list, because the sorted list stored
                // back into the setting still contains them.
                fragment.adapter.items = players.filter { !it.isViewer }
                if (player.playerId == fragment.myPlayerId) {
                    fragment.setMyPlayerAnswer(player)
                }
                setting.players = players

                // A wrong answer reopens the buzzer for the remaining players.
                fragment.quizButtonEnabled = true

                fragment.requireView().findViewById<RelativeLayout>(R.id.answeringView).visibility = View.INVISIBLE
                // The completion block re-checks isAdded because it can run after the fragment is
                // detached, and requireView would throw at that point.
                fragment.showJudgementView(AnswerType.WRONG) {
                    if (!fragment.isAdded) {
                        return@showJudgementView
                    }

                    fragment.requireView().findViewById<RelativeLayout>(R.id.judgementView).visibility = View.INVISIBLE
                }

                // The pending answer timer is cancelled and cleared so it cannot fire for an
                // answer that has already been judged.
                fragment.buttonTimer?.cancel()
                fragment.buttonTimer = null

                SoundManager.playSe(Sound.WRONG)

                // 自分が誤答して復活不可だった場合
                if (player.playerId == fragment.myPlayerId && player.isDead) {
                    fragment.hideQuizButton()
                }
            }
        }
    }

    override fun endGame() = fragment.lifecycleActivity?.runOnUiThread(EndGameRunnable(this@ManualGameSocketManagerCallback)) ?: Unit

    override fun stamp(player: Player, stamp: Stamp) {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            // The activity is read again inside the posted block because it may have gone away
            // since the event arrived.
            val activity = fragment.lifecycleActivity ?: return@runOnUiThread
            val receiveStamp = SharedUtils.bool(activity, "receiveStamp", true)
            // The player's own stamps are always shown. Stamps from others appear only while the
            // receiveStamp preference, which defaults to true, is enabled.
            if (!(player.playerId == fragment.myPlayerId || receiveStamp)) {
                return@runOnUiThread
            }
            fragment.showStampBubble(player, stamp)
        }
    }

    /**
     * The kicked player's id is passed on, so the runnable can decide whether it is this player.
     */
    override fun kickedOut(playerId: Int) = fragment.lifecycleActivity?.runOnUiThread(KickedOutRunnable(this@ManualGameSocketManagerCallback, playerId)) ?: Unit

    /**
     * The measured latency is handed to the UI thread unchanged.
     */
    override fun pong(latency: Long) = fragment.lifecycleActivity?.runOnUiThread(PongRunnable(this@ManualGameSocketManagerCallback, latency)) ?: Unit

}
