/*
 * Shows who pressed the answer button: it records that player as the fragment's current player,
 * reveals the answering panel with their image, name and button image, plays the answer sound and
 * restarts the fragment's repeating button timer.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.appear
import com.ixnevel.quiz.utils.setButtonImage
import com.ixnevel.quiz.utils.setPlayerImage
import java.util.Timer

internal class ManualTouchedAnswerButtonRunnable(private val callback: ManualGameSocketManagerCallback, private val player: Player) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.currentPlayer = player

        fragment.requireView().findViewById<RelativeLayout>(R.id.answeringView).visibility = View.VISIBLE

        fragment.requireView().findViewById<RelativeLayout>(R.id.answerPlayerView).appear()
        fragment.requireView().findViewById<RoundedImageView>(R.id.answerPlayerImageView).setPlayerImage(player.image)
        fragment.requireView().findViewById<TextView>(R.id.answerPlayerNameTextView).text = player.name
        fragment.requireView().findViewById<ImageView>(R.id.answerPlayerButtonImageView).setButtonImage(player.buttonImage)


        SoundManager.pause()
        SoundManager.playSe(Sound.ANSWER)

        // The earlier timer is cancelled first so only the new one keeps firing; a fresh task
        // object is made because a java.util.TimerTask can be scheduled only once.
        fragment.buttonTimer?.cancel()
        fragment.buttonTimer = null

        fragment.buttonTimerTask = fragment.ButtonTimerTask()
        fragment.buttonTimer = Timer().apply {
            // Delay 0 fires the first tick at once, then every buttonTimerPeriod milliseconds on
            // the Timer's own background thread.
            schedule(fragment.buttonTimerTask, 0, fragment.buttonTimerPeriod)
        }
    }
}
