/*
 * Moves an online game forward. When the socket manager holds no current quiz it calls
 * sendEndGame; otherwise it calls showQuiz on the fragment.
 */
package com.ixnevel.quiz.online

import com.ixnevel.quiz.utils.lifecycleActivity

internal class NextQuestionRunnable(
    private val callback: GameFragmentSocketManagerCallback
) : Runnable {
    override fun run() {
        if (!callback.fragment.isAdded) return

        val onlineActivity = callback.fragment.lifecycleActivity as OnlineActivity

        if (onlineActivity.socketManager.currentQuiz == null) {
            onlineActivity.socketManager.sendEndGame()
            return
        }

        callback.fragment.showQuiz()
    }
}
