/*
 * Asks the user to confirm starting the game with an OK/Cancel alert; StartGameConfirmed then
 * shows a progress dialog and tells the socket manager to start.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.AlertUtils

internal class StartGameClickListener(
    internal val fragment: MultiFriendLobbyFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
        // No alert is shown if the fragment currently has no activity.
        val activity = fragment.lifecycleActivity ?: return

        AlertUtils.okCancel(
            activity,
            R.string.start_game,
            R.string.confirm_start_game,
            StartGameConfirmed(
                this,
                activity
            )
        )
    }

}
