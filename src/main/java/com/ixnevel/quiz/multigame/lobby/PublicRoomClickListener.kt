/*
 * Asks the user to confirm switching the room between public and private, then hands the change to
 * PublicRoomToggle, which sends it through the socket manager.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.utils.AlertUtils

internal class PublicRoomClickListener(
    internal val fragment: MultiFriendLobbyFragment
): View.OnClickListener {

    override fun onClick(view: View?) {
        // Returns without showing anything if the fragment is not hosted by a MultiGameActivity or
        // if the socket manager's setting is null.
        val activity = fragment.lifecycleActivity as? MultiGameActivity ?: return
        val setting = activity.socketManager.setting ?: return

        // The message is picked for the opposite of the current state: a public room shows
        // public_room_message_private, because confirming flips the flag.
        val message = fragment.getString(
            if (setting.isPublic) {
                R.string.public_room_message_private
            } else {
                R.string.public_room_message_public
            }
        )
        val title = fragment.getString(R.string.public_room_title)

        AlertUtils.okCancel(
            activity,
            title,
            message,
            PublicRoomToggle(
                this,
                setting,
                activity
            )
        )
    }

}
