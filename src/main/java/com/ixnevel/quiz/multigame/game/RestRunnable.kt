/*
 * Continues the question reveal on rest-timer ticks and opens answering once the whole question is
 * shown. While the shown text is shorter, each tick appends one character and scrolls down. When
 * the text is complete and the rest timer still exists, the tick does three things. It posts a
 * scroll and shows the answer view, it cancels the timer, and after 2000 ms it tells the socket
 * manager the player is ready to answer.
 */
package com.ixnevel.quiz.multigame.game

import android.os.Handler
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity

internal class RestRunnable(private val task: MultiGameFragment.RestTimerTask) : Runnable {
    override fun run() {
        val fragment = task.fragment
        if (!fragment.isAdded) {
            return
        }
        val questionTextLength = fragment.requireView().findViewById<TextView>(R.id.questionText).text.toString().length
        fragment.currentQuiz?.also { quiz ->
            if (questionTextLength == quiz.question.length && fragment.restTimer != null) {
                fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).post {
                    if (fragment.isAdded) {
                        fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).fullScroll(View.FOCUS_DOWN)
                        fragment.requireView().findViewById<LinearLayout>(R.id.answerView).visibility = View.VISIBLE
                    }
                }
                fragment.restTimer?.cancel()
                fragment.restTimer = null
                val handler = Handler()
                handler.postDelayed({
                    // Checked when the delayed call fires, because the fragment may detach during
                    // the 2000 ms wait.
                    if (fragment.isAdded) {
                        (fragment.lifecycleActivity as MultiGameActivity).socketManager.readyToAnswer()
                    }
                }, 2000)
                // The handler is kept in the fragment's handlers list alongside the delayed
                // readiness call it posted.
                fragment.handlers.add(handler)
            } else if (questionTextLength < quiz.question.length) {
                // Reveal the rest of the question one character per tick
                fragment.requireView().findViewById<TextView>(R.id.questionText).append(quiz.question.substring(questionTextLength, questionTextLength + 1))
                fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).post {
                    if (fragment.isAdded) {
                        fragment.requireView().findViewById<ScrollView>(R.id.quizScrollView).fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        }
    }
}
