/*
 * Slides the target horizontally from its current offset to minus twice the reach container's
 * width, past the left edge.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R

class ReachSlideOutAnimator(private val action: ShowReachAction, private val translationX: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        // The end point is read from the fragment's view when prepared, so the fragment must be
        // attached; a width of 150 gives -300.
        animatorAgent.playTogether(ObjectAnimator.ofFloat(target, "translationX", translationX, -(action.fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer).width * 2).toFloat()))
    }
}
