/*
 * Slides a stamp bubble in from translationFrom to 0 while fading it in, with both properties
 * played together over the same duration.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

internal class StampBubbleAnimator(val translationFrom: Float): BaseViewAnimator() {
    override fun prepare(target: View) {
        // Alpha reaches 1 in the first sixth of the run and then holds; translationX eases out, so
        // a start of 100 passes through 30, 15, 7 and 3 to 0.
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(
                target,
                "alpha",
                0f,
                1f,
                1f,
                1f,
                1f,
                1f,
                1f
            ),
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                translationFrom,
                translationFrom * 0.3f,
                translationFrom * 0.15f,
                translationFrom * 0.07f,
                translationFrom * 0.03f,
                0f
            )
        )
    }
}
