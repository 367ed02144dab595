/*
 * Moves the sudden-death container from its starting translationX leftward to minus twice its
 * width.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R

internal class SuddenDeathSlideAnimator(private val action: ShowSuddenDeathAction, private val translationX: Float): BaseViewAnimator() {
    override fun prepare(target: View) {
        // The end value comes from the container's width at the time prepare runs; for example, a
        // width of 300 px gives an end of -600.
        animatorAgent.playTogether(
            ObjectAnimator.ofFloat(
                target,
                "translationX",
                translationX, -(action.fragment.requireView().findViewById<RelativeLayout>(R.id.suddenDeathContainer).width * 2f)
            )
        )
    }

}
