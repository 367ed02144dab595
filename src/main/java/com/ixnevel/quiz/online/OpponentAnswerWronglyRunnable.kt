/*
 * Applies the opponent's wrong answer. It stores and shows their score, marks the answer wrong,
 * hides the answering panel and stops the answer-time timer. Unlike the correct-answer path, the
 * question stays open: the quiz button may be enabled again, and the main timer restarts unless
 * the fragment is reconnecting. The didOtetsuki, didSendTimeout and touchedAnswerButton flags
 * decide whether a timeout is sent, and they are updated at the end.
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
import com.ixnevel.quiz.utils.lifecycleActivity

internal class OpponentAnswerWronglyRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val score: Int
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        callback.fragment.resetTimer()
        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity

        onlineActivity.socketManager.opponentScore = score
        val player2ScoreText = callback.fragment.view!!.findViewById<TextView>(R.id.player2ScoreText)
        player2ScoreText.text = score.toString()
        val player2AnswerImage = callback.fragment.view!!.findViewById<ImageView>(R.id.player2AnswerImage)
        callback.fragment.showPlayerAnswerImageView(player2AnswerImage, AnswerType.WRONG)
        val otetsukiImage = callback.fragment.view!!.findViewById<ImageView>(R.id.otetsukiImage)

        // The button is enabled here only while otetsukiImage is fully transparent, with alpha
        // exactly 0.
        if (otetsukiImage.alpha == 0f) {
            val quizButton = callback.fragment.view!!.findViewById<Button>(R.id.quizButton)
            quizButton.isEnabled = true
        }

        callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answeringView).visibility = View.INVISIBLE
        callback.fragment.answerTimeTimer?.cancel()
        callback.fragment.answerTimeTimer = null
        SoundManager.playSe(Sound.WRONG)
        callback.fragment.didSkipAnswer = false
        callback.fragment.isOpponentAnswering = false

        if (!callback.fragment.isReconnecting) {
            callback.fragment.restartTimer()
        }

        // When didOtetsuki is already true, for example from an earlier run of this runnable
        // (which sets it below), sendTimeout(false) is sent. didSendTimeout makes sure it is sent
        // only once.
        if (callback.fragment.didOtetsuki && !callback.fragment.didSendTimeout) {
            onlineActivity.socketManager.sendTimeout(false)
            callback.fragment.didSendTimeout = true
        }

        // After a timeout has been sent, the button keeps the state set above. Otherwise it is
        // enabled whatever the alpha of otetsukiImage.
        if (!callback.fragment.didSendTimeout) {
            val quizButton = callback.fragment.view!!.findViewById<Button>(R.id.quizButton)
            quizButton.isEnabled = true
        }

        callback.fragment.didOtetsuki = true
        callback.fragment.touchedAnswerButton = false
    }
}
