/*
 * Slides a view horizontally from the given translationX offset back to its resting position, for
 * example from 300 to 0.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class ReachSlideInAnimator(private val translationX: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(ObjectAnimator.ofFloat(target, "translationX", translationX, 0f))
    }
}
