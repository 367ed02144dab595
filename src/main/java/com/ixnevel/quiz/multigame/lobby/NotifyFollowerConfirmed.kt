/*
 * A confirmation callback that calls notifyFollower on the fragment, skipped if the fragment was
 * detached while the dialog was open.
 */
package com.ixnevel.quiz.multigame.lobby

internal class NotifyFollowerConfirmed(
    private val listener: NotifyFollowerClickListener
) : () -> Unit {

    override fun invoke() {
        if (!listener.fragment.isAdded) {
            return
        }

        listener.fragment.notifyFollower()
    }

}
