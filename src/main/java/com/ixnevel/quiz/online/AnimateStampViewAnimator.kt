/*
 * Builds a single animation that slides a view vertically from a given offset either to its full
 * height or back to zero.
 */
package com.ixnevel.quiz.online

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class AnimateStampViewAnimator(private val isHidden: Boolean, private val translationY: Float): BaseViewAnimator() {
    override fun prepare(target: View) {
        // Hidden, or offset below half the height, slides to height: height 200 and offset 50 ends
        // at 200, while offset 150 not hidden ends at 0.
        animatorAgent.playTogether(
            if (isHidden || translationY < target.height.toFloat() / 2) ObjectAnimator.ofFloat(target, "translationY", translationY, target.height.toFloat())
            else ObjectAnimator.ofFloat(target, "translationY", translationY, 0F)
        )
    }
}
