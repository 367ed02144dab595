package com.ixnevel.quiz.multigame.lobby

/**
 * Socket reply to the toggle request; true means it failed.
 */
internal class PublicRoomResult(
    internal val toggle: PublicRoomToggle,
    internal val newValue: Boolean
): (Boolean) -> Unit {

    override fun invoke(error: Boolean) {
        // The socket reply may arrive off the main thread
        toggle.activity.runOnUiThread(
            PublicRoomUiUpdate(
                this,
                error
            )
        )
    }

}
