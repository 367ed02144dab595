/*
 * Redraws the lobby fragment's view when run, but only while the fragment is still attached to an
 * activity.
 */
package com.ixnevel.quiz.multigame.lobby

internal class JoinedPlayerUpdateTask(
    private val callback: SocketManagerCallback
) : Runnable {

    override fun run() {
        val fragment = callback.fragment

        if (!fragment.isAdded) {
            return
        }

        fragment.updateView()
    }

}
