package com.ixnevel.quiz.multigame.game

import android.view.View
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator

/**
 * The start text fades in, stays for the middle of the duration and fades out again.
 */
class StartGameAnimator : BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f, 0f)
        )
    }
}
