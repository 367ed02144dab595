/*
 * Presents the next question: it stores the quiz and its number on the fragment, then either shows
 * it at once or first plays a reach display for players one correct answer from winning.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.RelativeLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.api.Quiz
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.dismissProgressDialog

internal class ManualQuizRunnable(
        private val callback: ManualGameSocketManagerCallback,
        private val quiz: Quiz?,
        private val currentNum: Int
) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        // Without a setting nothing is stored and the progress dialog stays shown.
        val setting = (fragment.lifecycleActivity as? MultiGameActivity)?.socketManager?.setting
                ?: return

        dismissProgressDialog(fragment)
        fragment.currentQuiz = quiz
        fragment.currentQuizNum = currentNum

        // Active players who can win with one more correct answer
        val reachPlayers = setting.players.toList().filter { !it.isViewer && !it.isDead && setting.rules.endGamePoint - it.point <= setting.rules.correctPoint }
        if (reachPlayers.isEmpty()) {
            fragment.showQuiz()
        } else {
            // While the reach display plays, the answer panel is hidden and the button timer is
            // stopped.
            fragment.requireView().findViewById<RelativeLayout>(R.id.answeringView).visibility = View.INVISIBLE

            fragment.buttonTimer?.cancel()
            fragment.buttonTimer = null

            fragment.showReach(reachPlayers) {
                // Rechecked because the fragment may detach before the reach display finishes.
                if (!fragment.isAdded) {
                    return@showReach
                }

                fragment.showQuiz()
            }
        }
    }
}
