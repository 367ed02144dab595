/*
 * Finishes revealing the question after an answer, one character per tick, then shows the answer
 * view. Two seconds later it either ends the game or moves to the next quiz.
 */
package com.ixnevel.quiz.online

import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity

class RestTimerTaskRunnable(private val task: GameFragment.RestTimerTask): Runnable {
    override fun run() {
        if (!task.fragment.isAdded) return
        val text = task.fragment.view!!.findViewById<TextView>(R.id.questionText).text.toString()
        (task.fragment.lifecycleActivity as OnlineActivity).socketManager.currentQuiz?.also {
            // Checking restTimer keeps the completion branch from running twice, because restTimer
            // is cancelled and cleared right away.
            if (text.length == it.question.length && task.fragment.restTimer != null) {
                task.fragment.view!!.findViewById<LinearLayout>(R.id.answerView).isVisible = true
                task.fragment.restTimer?.cancel() ; task.fragment.restTimer = null
                val handler = Handler()
                handler.postDelayed(object: Runnable {
                    override fun run() {
                        // The fragment may be detached during the two-second delay, so this is
                        // checked again.
                        if (!task.fragment.isAdded) return
                        // A score of 50 or more ends the game; otherwise the quiz number advances
                        // and the player is marked ready for the next question.
                        if ((task.fragment.lifecycleActivity as OnlineActivity).socketManager.score >= 50) {
                            (task.fragment.lifecycleActivity as OnlineActivity).socketManager.sendEndGame()
                        } else {
                            (task.fragment.lifecycleActivity as OnlineActivity).socketManager.addCurrentQuizNum()
                            (task.fragment.lifecycleActivity as OnlineActivity).socketManager.readyToAnswer()
                        }
                    }
                }, 2000)
                // The handler is kept in the fragment's handlers list, so the fragment still holds
                // a reference to this pending delayed post.
                task.fragment.handlers.add(handler)
            } else if (text.length < it.question.length) {
                task.fragment.view!!.findViewById<TextView>(R.id.questionText).append(it.question.substring(text.length, text.length + 1))
            }
        }
    }
}
