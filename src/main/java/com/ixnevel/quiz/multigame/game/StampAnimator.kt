package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

/**
 * translationY is the view's current offset, and the animation always starts from it.
 */
class StampAnimator(private val isHidden: Boolean, private val translationY: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        // Slide out below when hiding or when more than half shown, otherwise slide into place
        val translation = if (isHidden || translationY < target.height.toFloat() / 2) {
            // With height 200, an offset of 80 is under half, so the view slides to 200.
            ObjectAnimator.ofFloat(target, "translationY", translationY, target.height.toFloat())
        } else {
            ObjectAnimator.ofFloat(target, "translationY", translationY, 0f)
        }
        animatorAgent.playTogether(translation)
    }
}
