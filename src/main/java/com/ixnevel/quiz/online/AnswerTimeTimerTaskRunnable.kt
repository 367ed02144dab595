/*
 * Runs once per answer-timer tick: it counts the fragment's remaining answer time down, shows it,
 * and times out the player's answer at zero. It also flips the answering button image, using the
 * opponent's image while the opponent answers.
 */
package com.ixnevel.quiz.online

import android.widget.ImageView
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.toggleButtonImage
import com.ixnevel.quiz.utils.lifecycleActivity

class AnswerTimeTimerTaskRunnable(private val task: GameFragment.AnswerTimeTimerTask): Runnable {
    override fun run() {
        // The tick can arrive after the fragment is detached, when view would be null.
        if (!task.fragment.isAdded) return
        --task.fragment.answerTimeLeft
        task.fragment.view!!.findViewById<TextView>(R.id.answerTimeLeftText).text = task.fragment.answerTimeLeft.toString()
        // The timer null check makes the timeout run once; the timer is cleared here, so later
        // ticks cannot repeat it.
        if (task.fragment.answerTimeLeft <= 0 && task.fragment.answerTimeTimer != null) {
            task.fragment.answerTimeTimer?.cancel()
            task.fragment.answerTimeTimer = null
            // Only the local player's own answer is judged wrong here; an opponent's timeout is
            // left alone.
            if (task.fragment.isAnswering) {
                task.fragment.view!!.findViewById<TextView>(R.id.judgementAnswerTextView).text = task.fragment.getString(R.string.judgement_time_up)
                task.fragment.answerWrongly()
            }
        }
        if (task.fragment.isOpponentAnswering) {
            // With no opponent known, the image is not toggled on this tick.
            val opponent = (task.fragment.lifecycleActivity as OnlineActivity).socketManager.opponent ?: return
            toggleButtonImage(task.fragment.view!!.findViewById<ImageView>(R.id.answerPlayerButtonImageView), opponent.buttonImage)
        } else {
            toggleButtonImage(task.fragment.view!!.findViewById<ImageView>(R.id.answerPlayerButtonImageView))
        }
    }
}
