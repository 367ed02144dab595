/*
 * A retry action that sends the follower notification again through the error handler's fragment.
 */
package com.ixnevel.quiz.multigame.lobby

internal class NotifyFollowerRetry(
    private val handler: NotifyFollowerErrorHandler
) : () -> Unit {

    override fun invoke() {
        handler.fragment.notifyFollower()
    }

}
