/*
 * Reveals the current question one character per question-timer tick by comparing the shown text
 * length with the question length. While it is shorter, each tick appends the next character and
 * scrolls to the bottom. Once they are equal, it cancels the question timer, starts a fresh
 * progress timer at the progress period, tells the server the question ended for the current
 * number, and plays thinking music. A tick does nothing unless the fragment is added and a quiz, a
 * MultiGameActivity and a socket manager are all present.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.ScrollView
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.sound.Sound
import com.ixnevel.quiz.model.sound.SoundManager
import com.ixnevel.quiz.multigame.MultiGameActivity
import java.util.Timer

internal class QuestionRunnable(private val task: MultiGameFragment.QuestionTimerTask) : Runnable {
    override fun run() {
        val fragment = task.fragment
        if (!fragment.isAdded) {
            return
        }
        val questionTextLength = fragment.requireView().findViewById<TextView>(R.id.questionText).text.toString().length
        fragment.currentQuiz?.let { quiz ->
            (fragment.lifecycleActivity as? MultiGameActivity)?.let { activity ->
                activity.socketManager?.let { socketManager ->
                    if (questionTextLength == quiz.question.length) {
                        fragment.questionTimer?.cancel()
                        fragment.questionTimer = null

                        fragment.progressTimer?.cancel()
                        fragment.progressTimer = null
                        // A new Timer is created because a cancelled java.util.Timer cannot
                        // schedule tasks again.
                        fragment.progressTimer = Timer()
                        fragment.progressTimerTask = fragment.ProgressTimerTask()
                        fragment.progressTimer?.schedule(fragment.progressTimerTask, 0, fragment.progressTimerPeriod)
                        socketManager.sendQuestionEnd(fragment.currentQuizNum)

                        SoundManager.playBgm(fragment.lifecycleActivity, Sound.THINKING)
                    } else if (questionTextLength < quiz.question.length) {
                        // Reveal the question one character per tick
                        fragment.requireView().findViewById<TextView>(R.id.questionText).append(quiz.question.substring(questionTextLength, questionTextLength + 1))
                        fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).post {
                            // The posted scroll runs later, so the fragment may have detached by
                            // then.
                            if (fragment.isAdded) {
                                fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).fullScroll(View.FOCUS_DOWN)
                            }
                        }
                    }
                }
            }
        }
    }
}
