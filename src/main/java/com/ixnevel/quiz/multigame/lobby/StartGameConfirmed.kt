/*
 * Runs when the start-game alert is confirmed: it shows a wait progress dialog, then asks the
 * socket manager to start the game.
 */
package com.ixnevel.quiz.multigame.lobby

import androidx.fragment.app.FragmentActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.showProgressDialog

internal class StartGameConfirmed(
    private val listener: StartGameClickListener,
    private val activity: FragmentActivity,
) : () -> Unit {

    override fun invoke() {
        // The activity is held as a FragmentActivity, so it is cast here, and any other activity
        // type makes this call a no-op.
        val gameActivity = activity as? MultiGameActivity ?: return

        // The progress dialog is shown before startGame so that it is already visible while the
        // request is pending.
        showProgressDialog(
            listener.fragment,
            R.string.wait_a_moment
        )
        gameActivity.socketManager.startGame()
    }

}
