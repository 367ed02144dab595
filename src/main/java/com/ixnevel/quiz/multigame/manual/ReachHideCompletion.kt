/*
 * Slide-out end callback: if the fragment is still attached, it removes the reach container from
 * layout and then runs the action's completion; when detached, completion is never called.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import android.widget.RelativeLayout
import com.ixnevel.quiz.R

class ReachHideCompletion(private val action: ShowReachAction) : () -> Unit {
    override fun invoke() {
        if (!action.fragment.isAdded) return

        val reachContainer = action.fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer)
        reachContainer.visibility = View.GONE
        action.completion()
    }
}
