/*
 * Once the room is joined, builds the fragment's view through setupView, provided it is still
 * attached.
 */
package com.ixnevel.quiz.multigame.manual

internal class JoinedRoomRunnable(private val callback: ManualGameSocketManagerCallback) : Runnable {
    override fun run() {
        val fragment = callback.fragment
        if (!fragment.isAdded) {
            return
        }

        fragment.setupView()
    }
}
