/*
 * Fades a stamp bubble in while sliding it from translationFrom to zero in shrinking steps.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class StampBubbleAnimator(private val translationFrom: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 1f, 1f, 1f),
            ObjectAnimator.ofFloat(target, "translationX", translationFrom, translationFrom * 0.3f, translationFrom * 0.15f, translationFrom * 0.07f, translationFrom * 0.03f, 0f)
        )
    }
}
