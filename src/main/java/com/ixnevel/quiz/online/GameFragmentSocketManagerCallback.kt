/*
 * Relays socket events to GameFragment, always moving onto the UI thread through the fragment's
 * activity, and drops the event when that activity is gone. Most events are wrapped in dedicated
 * Runnable classes that receive this callback. The reconnecting, reconnected and timeout handlers
 * run inline, and each first checks that the fragment is still added. These inline handlers share
 * the fragment's timer, endGameHandler, handlers list and answering flags.
 */
package com.ixnevel.quiz.online

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.lifecycleActivity

/**
 * Exposes the fragment as internal, so the Runnable classes that are given this object can reach
 * it within the module.
 */
class GameFragmentSocketManagerCallback(internal val fragment: GameFragment) : SocketManagerCallback() {

    override fun reconnecting() {
        fragment.lifecycleActivity?.runOnUiThread {
            // Acts only when the fragment is attached, no reconnect wait is running, and
            // isSavedInstance is not set. isReconnecting stays set after a reconnect until the
            // next question, so it cannot tell.
            if (!fragment.isAdded || fragment.endGameHandler != null || fragment.isSavedInstance) {
                return@runOnUiThread
            }

            // When the fragment is in the background, the activity is closed instead of the
            // reconnecting state being shown.
            if (fragment.isBackground) {
                fragment.lifecycleActivity?.finish()
            } else {
                fragment.onReconnecting()
            }
        }
    }

    override fun reconnected() {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            fragment.resetTimer()

            // Cancels every pending message of the reconnect wait and then clears it. This lets
            // reconnecting() act again on a later drop, because it returns early while
            // endGameHandler is set.
            fragment.endGameHandler?.removeCallbacksAndMessages(null)
            fragment.endGameHandler = null

            // A drop during the player's own answer counts as a timed-out wrong answer. Otherwise
            // the client rejoins the question flow: it re-enables opponent answers, sends a
            // timeout flag of false and signals that it is ready.
            if (fragment.isAnswering) {
                fragment.isReconnecting = false
                dismissProgressDialog(fragment)
                fragment.view!!.findViewById<TextView>(R.id.judgementAnswerTextView).text = fragment.getString(R.string.judgement_time_up)
                fragment.answerWrongly()
            } else {
                (fragment.lifecycleActivity as OnlineActivity).socketManager.opponentAnswerEnabled()

                (fragment.lifecycleActivity as OnlineActivity).socketManager.sendTimeout(false)

                // Send ready to answer
                (fragment.lifecycleActivity as OnlineActivity).socketManager.readyToAnswer()
            }

        }
    }

    override fun disconnected() {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackDisconnectedRunnable(this))
    }

    override fun nextQuestion() {
        fragment.lifecycleActivity?.runOnUiThread(NextQuestionRunnable(this))
    }

    override fun opponentTouchedAnswerButton(milliseconds: Int, questionLength: Int) {
        fragment.lifecycleActivity?.runOnUiThread(OpponentTouchedAnswerButtonRunnable(this, milliseconds, questionLength))
    }

    override fun answerEnabled() {
        fragment.lifecycleActivity?.runOnUiThread(SocketManagerCallbackAnswerEnabledRunnable(this))
    }

    override fun opponentAnswering() {
        fragment.lifecycleActivity?.runOnUiThread(OpponentAnsweringRunnable(this))
    }

    override fun opponentAnsweringChar(character: String) {
        fragment.lifecycleActivity?.runOnUiThread(OpponentAnsweringCharRunnable(this, character))
    }

    override fun opponentAnswerCorrectly(score: Int) {
        fragment.lifecycleActivity?.runOnUiThread(OpponentAnswerCorrectlyRunnable(this, score))
    }

    override fun opponentAnswerWrongly(score: Int) {
        fragment.lifecycleActivity?.runOnUiThread(OpponentAnswerWronglyRunnable(this, score))
    }

    override fun timeout() {
        fragment.lifecycleActivity?.runOnUiThread {
            if (!fragment.isAdded) {
                return@runOnUiThread
            }

            // Captured now so that the delayed block below uses this same activity.
            val activity = fragment.lifecycleActivity ?: return@runOnUiThread

            fragment.resetTimer()
            // Closes the question: the quiz button is disabled and the answer view replaces the
            // question view.
            fragment.view!!.findViewById<Button>(R.id.quizButton).isEnabled = false
            fragment.view!!.findViewById<RelativeLayout>(R.id.questionView).visibility = View.INVISIBLE
            fragment.view!!.findViewById<LinearLayout>(R.id.mainAnswerView).visibility = View.VISIBLE
            // Created on the UI thread, so the delayed block also runs there, 1500 ms later.
            val handler = Handler()
            handler.postDelayed({
                // The fragment may have detached during the 1.5 s wait.
                if (!fragment.isAdded) {
                    return@postDelayed
                }

                // Add current quiz number
                (activity as OnlineActivity).socketManager.addCurrentQuizNum()

                // Send ready to answer
                (activity as OnlineActivity).socketManager.readyToAnswer()
            }, 1500)
            // Kept in the fragment's handlers list together with its other pending handlers.
            fragment.handlers.add(handler)
            fragment.setSendingStampEnabled(true)
        }
    }

    override fun endGame() {
        fragment.lifecycleActivity?.runOnUiThread(EndGameRunnable(this))
    }

    override fun opponentSendStamp(name: String) {
        fragment.lifecycleActivity?.runOnUiThread(OpponentSendStampRunnable(this, name))
    }

    override fun pong(latency: Long) {
        fragment.lifecycleActivity?.runOnUiThread(PongRunnable(this, latency))
    }

}
