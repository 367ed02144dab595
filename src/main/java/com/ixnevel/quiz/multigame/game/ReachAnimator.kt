package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

class ReachAnimator(private val translationX: Float) : BaseViewAnimator() {
    override fun prepare(target: View) {
        // The view slides from the given horizontal offset back to its layout position.
        val translation = ObjectAnimator.ofFloat(target, "translationX", translationX, 0f)
        animatorAgent.playTogether(translation)
    }

}
