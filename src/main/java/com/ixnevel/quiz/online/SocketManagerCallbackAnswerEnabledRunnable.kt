/*
 * Switches the game screen into the local player's answering state when the server allows an
 * answer. It loads the quiz readings, sets up the answer buttons and timer text, and shows the
 * answering panel with the player's own image. Then it plays the answer sound and marks the
 * fragment as answering.
 */
package com.ixnevel.quiz.online

import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.lifecycleActivity

class SocketManagerCallbackAnswerEnabledRunnable(private val callback: GameFragmentSocketManagerCallback): Runnable {
    override fun run() {
        // Skipped while reconnecting or detached, so no view is touched.
        if (!callback.fragment.isAdded || callback.fragment.isReconnecting) return
        // Cleared first, so the readings stay empty if there is no current quiz.
        callback.fragment.readings.clear()
        (callback.fragment.lifecycleActivity as OnlineActivity).socketManager.currentQuiz?.let {
            callback.fragment.readings = it.readings.toMutableList()
            callback.fragment.updateAnswerButtonChars()
        }
        callback.fragment.updateAnswerTimeLeftTextView(true)
        callback.fragment.view!!.findViewById<Button>(R.id.quizButton).isEnabled = false
        callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answeringView).isVisible = true
        callback.fragment.view!!.findViewById<TextView>(R.id.answerPlayerText).text = callback.fragment.getString(R.string.answering)
        callback.fragment.view!!.findViewById<TextView>(R.id.answeringTextView).text = ""
        setPlayerImage(callback.fragment.view!!.findViewById<RoundedImageView>(R.id.answerPlayerImageView))
        callback.fragment.view!!.findViewById<ImageView>(R.id.answerPlayerButtonImageView).setButtonImage()
        callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answerButtonView).isVisible = true
        callback.fragment.view!!.findViewById<RelativeLayout>(R.id.answerPlayerView).appear()
        // Background music is paused before the answer sound plays.
        SoundManager.pause() ; SoundManager.playSe(Sound.ANSWER)
        // Set last; the answer-time tick checks this flag to judge a timeout as a wrong answer.
        callback.fragment.isAnswering = true
    }
}
