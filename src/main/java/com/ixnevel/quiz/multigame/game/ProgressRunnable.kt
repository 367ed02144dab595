/*
 * Drains the answer progress bar on each progress-timer tick. When the bar empties before the
 * player touched the answer button, it disables the quiz button and sends a single timeout over
 * the socket. It then resets the timer and shows opponents answering if any player has an
 * answerable order but no answer type yet.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.ProgressBar
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity

internal class ProgressRunnable(private val task: MultiGameFragment.ProgressTimerTask) : Runnable {
    override fun run() {
        val fragment = task.fragment
        if (!fragment.isAdded) {
            return
        }
        val progressBar = fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
        // The timer period doubles as the decrement, so progress 3000 with period 100 empties
        // after 30 ticks.
        val progress = progressBar.progress - fragment.progressTimerPeriod.toInt()
        fragment.requireView().findViewById<ProgressBar>(R.id.progressBar).progress = progress
        if (progress <= 0 && !fragment.touchedAnswerButton && !fragment.didSendTimeout) {
            (fragment.lifecycleActivity as? MultiGameActivity)?.let { activity ->
                activity.socketManager?.let { socketManager ->
                    fragment.quizButtonEnabled = false
                    socketManager.sendTimeout()
                    // Setting this flag keeps later ticks from sending another timeout.
                    fragment.didSendTimeout = true
                    fragment.resetTimer()

                    socketManager.setting?.let { setting ->
                        if (setting.players.toList().any { it.answerableOrder != null && it.answerType == null }) {
                            fragment.opponentsAnswering()
                        }
                    }
                }
            }
        }
    }
}
