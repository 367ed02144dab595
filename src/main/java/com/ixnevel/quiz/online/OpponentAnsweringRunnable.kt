/*
 * Puts the game screen into the opponent-is-answering state. It disables the quiz button, shows
 * the answering panel with the opponent's image, button image and an empty answer line, and hides
 * the local answer buttons. Sound is paused before the answer sound effect plays. It then sets
 * isOpponentAnswering, which the answer-result runnables clear. Nothing happens when the fragment
 * is detached or the socket manager has no opponent.
 */
package com.ixnevel.quiz.online

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.lifecycleActivity

internal class OpponentAnsweringRunnable(
    private val callback: GameFragmentSocketManagerCallback
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        // resetTimer runs before the opponent check, so it also runs when no opponent is known.
        callback.fragment.resetTimer()
        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity
        val opponent = onlineActivity.socketManager.opponent

        when (opponent) {
            null -> return
            else -> {
                // This call passes true; OpponentAnsweringCharRunnable passes false for each
                // character it appends.
                callback.fragment.updateAnswerTimeLeftTextView(true)
                val quizButton = callback.fragment.view!!.findViewById<Button>(R.id.quizButton)
                quizButton.isEnabled = false
                val answeringView = callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answeringView)
                answeringView.visibility = View.VISIBLE
                val answerPlayerText = callback.fragment.view!!.findViewById<TextView>(R.id.answerPlayerText)
                answerPlayerText.text = callback.fragment.getString(R.string.opponent_is_answering)
                // Clears the previous answer so OpponentAnsweringCharRunnable appends onto an
                // empty line.
                callback.fragment.view!!.findViewById<TextView>(R.id.answeringTextView).text = ""
                val answerPlayerImageView =
                    callback.fragment.view!!.findViewById<RoundedImageView>(R.id.answerPlayerImageView)
                answerPlayerImageView.setPlayerImage(opponent.image)
                val answerPlayerButtonImageView =
                    callback.fragment.view!!.findViewById<ImageView>(R.id.answerPlayerButtonImageView)
                answerPlayerButtonImageView.setButtonImage(opponent.buttonImage)
                val answerButtonView = callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answerButtonView)
                answerButtonView.visibility = View.INVISIBLE
                callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answerPlayerView).appear()
                SoundManager.pause()
                SoundManager.playSe(Sound.ANSWER)
                callback.fragment.isOpponentAnswering = true
            }
        }
    }
}
