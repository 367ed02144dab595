/*
 * Handles a player pressing the answer button, given their buzz order, whether they were last and
 * how much of the question was shown. For the local player it enables answering at that order. For
 * the last buzz, if this client was never enabled, it shows opponents answering and, outside
 * sudden death, sends a timeout. For a viewer or dead local player it shows opponents answering.
 * In every case the buzzing player is reordered and added to the answer fragment, and on the first
 * buzz the question text is cut to the buzz position.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.online.Player

internal class TouchedAnswerButtonRunnable(
    private val callback: MultiGameSocketManagerCallback,
    private val player: Player,
    private val order: Int,
    private val isLast: Boolean,
    private val questionLength: Int
): Runnable {

    override fun run(){
        if (!callback.fragment.isAdded) return
        // Buzzes are ignored entirely while the fragment is waiting.
        if (callback.fragment.isWaiting) return
        (callback.fragment.lifecycleActivity as? MultiGameActivity)?.let { gameActivity ->
            gameActivity.socketManager?.let { socketManager ->
                val players = socketManager.setting?.players?.toList() ?: return
                // first throws NoSuchElementException if the local player is missing from the
                // setting's list.
                val myPLayer = players.first { it.playerId == callback.fragment.myPlayerId }
                if (player.playerId == callback.fragment.myPlayerId) {
                    // 自分のターン
                    callback.fragment.answerEnabled(order)
                    callback.fragment.setMyPlayerAnswerableOrder(player)
                } else if (isLast && !callback.fragment.didAnswerEnabled) {
                    // 最後の人
                    callback.fragment.resetTimer()
                    callback.fragment.opponentsAnswering()
                    if (!callback.fragment.isSuddenDeath) {
                        socketManager.sendTimeout()
                        // SuddenDeathWrongRunnable reads this flag and then leaves the quiz button
                        // disabled.
                        callback.fragment.didSendTimeout = true
                    }
                } else if (myPLayer.isViewer || myPLayer.isDead) {
                    //観客または脱落
                    callback.fragment.opponentsAnswering()
                }

                callback.fragment.reorderPlayers(player, order)
                callback.fragment.multiGameAnswerFragment.addPlayer(player)

                // 表示中の問題文が短ければ押された位置まで表示
                val currentQuiz = callback.fragment.currentQuiz
                // Only for the first buzz, and only when the displayed text is no longer than the
                // buzz point; e.g. 8 characters shown and questionLength 12 show the first 12
                // characters, while 15 shown stays unchanged.
                if (order == 1 && currentQuiz != null && callback.fragment.requireView().findViewById<TextView>(R.id.questionText).length() <= questionLength) {
                    callback.fragment.requireView().findViewById<TextView>(R.id.questionText).text = currentQuiz.question.substring(0, questionLength)
                    callback.fragment.requireView().findViewById<TextView>(R.id.questionNumTextView).visibility = View.INVISIBLE
                    callback.fragment.requireView().findViewById<LinearLayout>(R.id.mainAnswerView).visibility = View.INVISIBLE
                    callback.fragment.requireView().findViewById<RelativeLayout>(R.id.questionView).visibility = View.VISIBLE
                }


                SoundManager.playSe(Sound.ANSWER)
            }
        }
    }
}
