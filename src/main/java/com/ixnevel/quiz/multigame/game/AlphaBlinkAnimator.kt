/*
 * Builds an endless blink for a view: one alpha animator runs 0 to 1 to 0, and with infinite
 * repeats it starts again from transparent each cycle.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator
import com.nineoldandroids.animation.ValueAnimator

class AlphaBlinkAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            animatorAgent.playTogether(this)
        }
    }
}
