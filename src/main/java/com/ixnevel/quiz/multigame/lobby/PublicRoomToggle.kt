/*
 * Runs after the user confirms: it computes the opposite of the current isPublic and asks the
 * socket manager to send it, with PublicRoomResult receiving the reply.
 */
package com.ixnevel.quiz.multigame.lobby

import com.ixnevel.quiz.multigame.MultiGameActivity
import com.ixnevel.quiz.multigame.MultiGameSettingEntity

internal class PublicRoomToggle(
    internal val listener: PublicRoomClickListener,
    internal val setting: MultiGameSettingEntity,
    internal val activity: MultiGameActivity,
): () -> Unit {

    override fun invoke() {
        if (!listener.fragment.isAdded) {
            return
        }

        // The setting is not changed here; PublicRoomUiUpdate assigns newValue only on success, so
        // a true value stays true until the reply for false arrives without error.
        val newValue = !setting.isPublic
        activity.socketManager.sendPublicRoom(
            newValue,
            PublicRoomResult(
                this,
                newValue
            )
        )
    }


}
