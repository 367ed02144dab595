/*
 * Runs the end-of-game switch on the fragment. It marks the game ended, clears its dialog and
 * timer, detaches the socket callback, then replaces the screen with GameResultFragment.
 */
package com.ixnevel.quiz.online

import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.dismissProgressDialog
import com.ixnevel.quiz.utils.replace
import com.ixnevel.quiz.utils.lifecycleActivity

internal class EndGameRunnable(
    private val callback: GameFragmentSocketManagerCallback
) : Runnable {
    override fun run() {
        // Returns early when the fragment is detached, because lifecycleActivity and
        // parentFragmentManager are read below.
        if (!callback.fragment.isAdded) return

        callback.fragment.didEndGame = true
        callback.fragment.dismissProgressDialog()
        callback.fragment.resetTimer()

        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity
        onlineActivity.socketManager.socketManagerCallback = null

        val fm = callback.fragment.parentFragmentManager
        fm.replace(R.id.onlineContainer, GameResultFragment())
    }
}
