/*
 * Flips the answer button image of the fragment's current player, doing nothing when the fragment
 * is detached or no player is current.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.ImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.toggleButtonImage

class ToggleButtonImageTask(private val timerTask: ManualGameFragment.ButtonTimerTask) : Runnable {
    override fun run() {
        if (!timerTask.fragment.isAdded) return

        timerTask.fragment.currentPlayer?.let {
            val buttonImageView = timerTask.fragment.requireView().findViewById<ImageView>(R.id.answerPlayerButtonImageView)
            buttonImageView.toggleButtonImage(it.buttonImage)
        }
    }
}
