/*
 * Handles the end of a question's time. It always re-enables stamps and hides the answer view.
 * Outside sudden death it stops there if answering was enabled or the fragment is waiting.
 * Otherwise it disables the quiz button, resets the timer and checks the progress bar. At zero it
 * shows the answer area and tells the socket manager it is ready to answer 1500 ms later; with
 * time left it starts a fresh rest timer.
 */
package com.ixnevel.quiz.multigame.game

import android.os.Handler
import com.ixnevel.quiz.utils.lifecycleActivity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity

import java.util.Timer

internal class TimeoutRunnable(private val callback: MultiGameSocketManagerCallback): Runnable {

    override fun run(){
        if (!callback.fragment.isAdded) return
        callback.fragment.setSendingStampEnabled(true)
        callback.fragment.multiGameAnswerFragment.hideAnswerView()
        // In sudden death this early return never applies, so the timeout is always processed.
        if (!callback.fragment.isSuddenDeath && (callback.fragment.didAnswerEnabled || callback.fragment.isWaiting)) {
            return
        }
        callback.fragment.quizButtonEnabled = false
        callback.fragment.resetTimer()
        val progressBar = callback.fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
        if (progressBar.progress <= 0) {
            (callback.fragment.lifecycleActivity as? MultiGameActivity)?.let { gameActivity ->
                callback.fragment.requireView().findViewById<RelativeLayout>(R.id.questionView).visibility = View.INVISIBLE
                callback.fragment.requireView().findViewById<LinearLayout>(R.id.mainAnswerView).visibility = View.VISIBLE
                // Handler() binds to the calling thread's looper, so this must run on the main
                // thread.
                val handler = Handler()
                handler.postDelayed({
                    if (!callback.fragment.isAdded) return@postDelayed
                    gameActivity.socketManager.readyToAnswer() }, 1500)
                // The handler is kept in the fragment's handlers list; the isAdded check inside
                // the posted block covers the delay outliving the fragment.
                callback.fragment.handlers.add(handler)
            }
        } else {
            // The old timer is cancelled first so two timers never drive the rest countdown; a new
            // RestTimerTask is needed because a java.util.TimerTask can be scheduled only once.
            callback.fragment.restTimer?.cancel()
            callback.fragment.restTimer = null
            callback.fragment.restTimerTask = callback.fragment.RestTimerTask()
            callback.fragment.restTimer = Timer()
            // Runs immediately, then every restTimerPeriod milliseconds.
            callback.fragment.restTimer?.schedule(callback.fragment.restTimerTask, 0, callback.fragment.restTimerPeriod)
        }
    }
}
