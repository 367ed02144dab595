package com.ixnevel.quiz.multigame.game

import android.view.View
import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R

internal class ReachAnimator(private val action: ShowReachAction, private val translationX: Float): BaseViewAnimator() {
    override fun prepare(target: View) {
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                translationX,
                -(action.fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer).width * 2f)
            )
        )
    }

}
