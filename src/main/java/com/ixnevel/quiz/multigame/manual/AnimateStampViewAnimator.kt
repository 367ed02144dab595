/*
 * Slides a stamp view vertically from its current offset, either down by its full height or back
 * to zero.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class AnimateStampViewAnimator(private val isHidden: Boolean, private val translationY: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        // Acts as a toggle: with isHidden false and height 200, an offset of 80 (mostly shown)
        // slides to 200, while an offset of 120 slides back to 0.
        animatorAgent.playTogether(if (isHidden || translationY < target.height / 2f) {
            ObjectAnimator.ofFloat(target, "translationY", translationY, target.height.toFloat())
        } else {
            ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
        })
    }
}
