/*
 * After a 1500 ms delay, slides the reach container out over 500 ms, then ReachHideCompletion
 * hides it and calls completion. If the fragment is detached, nothing runs, completion included.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.onEnd

class ShowReachAction(val fragment: ManualGameFragment, val completion: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return

        val reachContainer = fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer)
        // Starting from the present offset lets the slide continue from wherever the container
        // currently sits.
        val translationX = reachContainer.translationX
        YoYo.with(ReachSlideOutAnimator(this, translationX))
            .onEnd(ReachHideCompletion(this))
            .delay(1500)
            .duration(500)
            .playOn(fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer))
    }
}
