/*
 * Each progress-timer tick lowers the progress bar by progressTimerPeriod. At zero it reports a
 * timeout once, unless the player already touched the answer button.
 */
package com.ixnevel.quiz.online

import android.widget.Button
import android.widget.ProgressBar
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity

class ProgressTimerTaskRunnable(private val task: GameFragment.ProgressTimerTask): Runnable {
    override fun run() {
        if (!task.fragment.isAdded) return
        val progress = task.fragment.view!!.findViewById<ProgressBar>(R.id.progressBar).progress - GameFragment.progressTimerPeriod.toInt()
        task.fragment.view!!.findViewById<ProgressBar>(R.id.progressBar).progress = progress
        // didSendTimeout stops later ticks from sending the timeout again while the bar stays at
        // or below zero.
        if (progress <= 0 && !task.fragment.touchedAnswerButton && !task.fragment.didSendTimeout) {
            task.fragment.view!!.findViewById<Button>(R.id.quizButton).isEnabled = false
            (task.fragment.lifecycleActivity as OnlineActivity).socketManager.sendTimeout(task.fragment.didSkipAnswer)
            task.fragment.didSendTimeout = true
            task.fragment.resetTimer()
        }
    }
}
