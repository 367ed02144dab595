/*
 * Refreshes the lobby fragment's view when run, doing nothing if the fragment is no longer
 * attached.
 */
package com.ixnevel.quiz.multigame.lobby

internal class DescriptionUpdateTask(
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
