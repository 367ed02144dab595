/*
 * Slides a view along translationX from the given offset back to 0, as a single animator for YoYo
 * to play.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

internal class SuddenDeathAnimator(private val translationX: Float): BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                translationX, 0f
            )
        )
    }

}
