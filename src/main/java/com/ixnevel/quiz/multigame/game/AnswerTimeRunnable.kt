/*
 * Runs one tick of the answer countdown for the fragment held by an answer-time timer task. Each
 * tick lowers the remaining count, shows it, and toggles the answer button image. When the count
 * reaches zero, it stops the timer, shows the time-up judgement and records a wrong answer, with
 * the sudden-death variant when that mode is on.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.ImageView
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.toggleButtonImage

internal class AnswerTimeRunnable(private val task: MultiGameFragment.AnswerTimeTimerTask) : Runnable {
    override fun run() {
        val fragment = task.fragment
        if (!fragment.isAdded) {
            return
        }
        fragment.answerTimeLeft -= 1
        val answerTimeLeftText = fragment.requireView().findViewById<TextView>(R.id.answerTimeLeftText)
        answerTimeLeftText.text = fragment.answerTimeLeft.toString()
        // The null check makes the time-up branch run once, because the timer is cleared right
        // after.
        if (fragment.answerTimeLeft <= 0 && fragment.answerTimeTimer != null) {
            fragment.answerTimeTimer?.cancel()
            fragment.answerTimeTimer = null
            val judgementAnswerTextView = fragment.requireView().findViewById<TextView>(R.id.judgementAnswerTextView)
            judgementAnswerTextView.text = fragment.getString(R.string.judgement_time_up)
            if (fragment.isSuddenDeath) {
                fragment.answerWronglySuddenDeath()
            } else {
                fragment.answerWrongly()
            }
        }
        val buttonImageView = fragment.requireView().findViewById<ImageView>(R.id.answerPlayerButtonImageView)
        buttonImageView.toggleButtonImage()
    }
}
