/*
 * Ends the game on the fragment and swaps its container to the result screen. Before the swap it
 * marks the game ended, dismisses any progress dialog, resets the timer and clears the socket
 * manager's callback.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.result.MultiGameResultFragment
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replace

internal class EndGameRunnable(private val callback: MultiGameSocketManagerCallback): Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) {
            return
        }
        // This is set first because DisconnectedRunnable checks the flag, so a later disconnect
        // does not end the game a second time.
        callback.fragment.didEndGame = true
        dismissProgressDialog(callback.fragment)
        callback.fragment.resetTimer()
        (callback.fragment.lifecycleActivity as MultiGameActivity).socketManager.setSocketManagerCallback(
            null
        )
        replace(
            callback.fragment.parentFragmentManager,
            R.id.multiGameContainer,
            MultiGameResultFragment.newInstance()
        )
    }

}
