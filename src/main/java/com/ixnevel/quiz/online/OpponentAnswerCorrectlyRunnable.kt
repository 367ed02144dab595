/*
 * Applies the opponent's correct answer to the game screen. It stores and shows their new score,
 * marks their answer correct, hides the answering panel and disables the quiz button. It then
 * starts a new repeating rest timer, stops the answer-time timer and resets the answering flags so
 * stamps can be sent again.
 */
package com.ixnevel.quiz.online

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.AnswerType
import java.util.Timer
import com.ixnevel.quiz.utils.lifecycleActivity

internal class OpponentAnswerCorrectlyRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val score: Int
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        callback.fragment.resetTimer()
        // The quiz button stays disabled here, unlike the wrong-answer path, which may enable it
        // again.
        val quizButton = callback.fragment.view!!.findViewById<Button>(R.id.quizButton)
        quizButton.isEnabled = false
        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity

        onlineActivity.socketManager.opponentScore = score
        val player2ScoreText = callback.fragment.view!!.findViewById<TextView>(R.id.player2ScoreText)
        player2ScoreText.text = score.toString()
        val player2AnswerImage = callback.fragment.view!!.findViewById<ImageView>(R.id.player2AnswerImage)
        callback.fragment.showPlayerAnswerImageView(player2AnswerImage, AnswerType.CORRECT)
        callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answeringView).visibility = View.INVISIBLE

        // A new TimerTask and Timer are created each time because a java.util.Timer task cannot be
        // scheduled twice. The task runs at once and then every restTimerPeriod milliseconds.
        callback.fragment.restTimerTask = callback.fragment.RestTimerTask()
        callback.fragment.restTimer = Timer()
        callback.fragment.restTimer?.
        schedule(callback.fragment.restTimerTask, 0, GameFragment.restTimerPeriod)

        // Cancels any pending answer-time countdown and nulls the field so later code sees no
        // timer running.
        callback.fragment.answerTimeTimer?.cancel()
        callback.fragment.answerTimeTimer = null
        SoundManager.playSe(Sound.CORRECT)
        callback.fragment.didSkipAnswer = false
        callback.fragment.isOpponentAnswering = false
        callback.fragment.setSendingStampEnabled(true)
    }
}
