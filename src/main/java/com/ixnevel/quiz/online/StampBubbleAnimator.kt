/*
 * Fades a stamp bubble in while sliding it sideways by half its width into place.
 */
package com.ixnevel.quiz.online

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class StampBubbleAnimator(private val isOpponent: Boolean): BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0F, 1F),
            ObjectAnimator.ofFloat(target, "translationX", (if (isOpponent) target.width.toFloat() else -target.width.toFloat()) / 2, 0F)
        )
    }
}
