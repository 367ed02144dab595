/*
 * Plays the reach banner. After a 1500 ms delay, ReachAnimator runs on the reach container for 500
 * ms, starting from its current translationX. ReachEndAction then hides the container and calls
 * completion.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.YoYo
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.onEnd

internal class ShowReachAction(val fragment: MultiGameFragment, val completion: () -> Unit) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) {
            return
        }

        val translationX = fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer).translationX
        YoYo.with(ReachAnimator(this, translationX)).onEnd(ReachEndAction(this))
            .delay(1500)
            .duration(500)
            .playOn(fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer))
    }

}
