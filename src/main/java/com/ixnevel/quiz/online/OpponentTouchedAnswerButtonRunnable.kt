/*
 * Handles the opponent pressing the answer button. It disables the local quiz button, shows the
 * opponent's press time and tells the socket manager which side may answer: the earlier press
 * wins, and a tie goes to the local player. If the question text shows fewer than questionLength
 * characters, it is extended to that length and the question view is shown.
 */
package com.ixnevel.quiz.online

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixnevel.quiz.R
import java.util.Locale
import com.ixnevel.quiz.utils.lifecycleActivity

internal class OpponentTouchedAnswerButtonRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val milliseconds: Int,
    private val questionLength: Int
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        callback.fragment.view!!.findViewById<Button>(R.id.quizButton).isEnabled = false

        // The press time is not shown once didOtetsuki is true.
        if (!callback.fragment.didOtetsuki) {
            val player2TouchedTimeTextView =
                callback.fragment.view!!.findViewById<TextView>(R.id.player2TouchedTimeTextView)
            // Converts to seconds with two decimals in Locale.US, so 1234 ms shows as "1.23" with
            // a dot as separator.
            val formattedSeconds = String.format(Locale.US, "%.2f", milliseconds / 1000f)
            player2TouchedTimeTextView.text = formattedSeconds
            callback.fragment.showTouchedTimeView(
                callback.fragment.view!!.findViewById<LinearLayout>(R.id.player2TouchedTimeView)
            )
        }

        // The local player gets the answer only if they also pressed and their
        // spendingMilliseconds is not above the opponent's. For example, 1200 against 1500 calls
        // answerEnabled, while 1600 against 1500 calls opponentAnswerEnabled.
        if (
            callback.fragment.touchedAnswerButton
            && callback.fragment.spendingMilliseconds <= milliseconds
        ) {
            val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity
            onlineActivity.socketManager.answerEnabled()
        } else {
            val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity
            onlineActivity.socketManager.opponentAnswerEnabled()
        }

        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity
        val currentQuiz = onlineActivity.socketManager.currentQuiz ?: return
        val questionText = callback.fragment.view!!.findViewById<TextView>(R.id.questionText)

        if (questionText.length() < questionLength) {
            // coerceIn keeps the end index inside the question, so a questionLength of 50 on a
            // 30-character question takes all 30 characters.
            val text = currentQuiz.question.substring(0, questionLength.coerceIn(0, currentQuiz.question.length))
            callback.fragment.view!!.findViewById<TextView>(R.id.questionText).text = text
            callback.fragment.view!!.findViewById<TextView>(R.id.headText).visibility = View.INVISIBLE
            callback.fragment.view!!.findViewById<LinearLayout>(R.id.mainAnswerView).visibility = View.INVISIBLE
            callback.fragment.view!!.findViewById<RelativeLayout>(R.id.questionView).visibility = View.VISIBLE
        }
    }
}
