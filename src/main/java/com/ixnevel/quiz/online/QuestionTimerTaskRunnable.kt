package com.ixnevel.quiz.online

import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import java.util.Timer
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Reveals the current question one character per tick. Once it is fully shown, it swaps the
 * question timer for the progress timer and starts the thinking music.
 */
class QuestionTimerTaskRunnable(private val task: GameFragment.QuestionTimerTask): Runnable {
    override fun run() {
        if (!task.fragment.isAdded) return
        val text = task.fragment.view!!.findViewById<TextView>(R.id.questionText).text.toString()
        (task.fragment.lifecycleActivity as OnlineActivity).socketManager.currentQuiz?.let {
            // Only lengths are compared, so the shown text is taken as a prefix of the question:
            // "AB" of "ABC" gets "C" appended, and the next tick sees equal lengths.
            if (text.length == it.question.length) {
                task.fragment.questionTimer?.cancel() ; task.fragment.questionTimer = null
                task.fragment.progressTimer?.cancel() ; task.fragment.progressTimer = null
                task.fragment.progressTimer = Timer()
                task.fragment.progressTimerTask = task.fragment.ProgressTimerTask()
                // Zero delay, so the first progress tick runs at once; its period also sets how
                // much the bar drops per tick.
                task.fragment.progressTimer?.schedule(task.fragment.progressTimerTask, 0, GameFragment.progressTimerPeriod)
                SoundManager.playBgm(task.fragment.lifecycleActivity, Sound.THINKING)
            } else if (text.length < it.question.length) {
                task.fragment.view!!.findViewById<TextView>(R.id.questionText).append(it.question.substring(text.length, text.length + 1))
            }
        }
    }
}
