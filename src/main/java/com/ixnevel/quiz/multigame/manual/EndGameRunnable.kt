/*
 * Finishes a manual game: if the callback's fragment is still attached, it marks the game ended,
 * clears the progress dialog and timer, drops the socket manager's callback, then swaps the result
 * screen into the container.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replace

internal class EndGameRunnable(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.didEndGame = true

        dismissProgressDialog(fragment)
        fragment.resetTimer()

        // Unlike the as? casts in the other runnables, this cast throws if the host is not a
        // MultiGameActivity.
        val activity = fragment.lifecycleActivity as MultiGameActivity
        activity.socketManager.setSocketManagerCallback(null)

        fragment.parentFragmentManager.replace(R.id.multiGameContainer, MultiGameResultFragment.newInstance())
    }
}
