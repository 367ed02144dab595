/*
 * Appends one character of the opponent's answer to the answering text and refreshes the
 * answer-time label. It does nothing while the local player is answering.
 */
package com.ixnevel.quiz.online

import android.widget.TextView
import com.ixnevel.quiz.R

internal class OpponentAnsweringCharRunnable(
    private val callback: GameFragmentSocketManagerCallback,
    private val char: String
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return
        if (callback.fragment.isAnswering) return

        callback.fragment.resetTimer()
        val answeringTextView = callback.fragment.view!!.findViewById<TextView>(R.id.answeringTextView)
        // Text builds up one call at a time: after "a" and then "b" the view shows "ab".
        // OpponentAnsweringRunnable clears it.
        val text = answeringTextView.text.toString() + char
        callback.fragment.view!!.findViewById<TextView>(R.id.answeringTextView).text = text
        callback.fragment.updateAnswerTimeLeftTextView(false)
    }
}
