/*
 * Slides a view horizontally from the given translationX. Built with the offset alone, it moves
 * the view to 0. Built with a ShowReachAction, it moves the view left to minus twice the width of
 * the reach container in that action's fragment, so a width of 300 ends at -600.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import android.widget.RelativeLayout
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.nineoldandroids.animation.ObjectAnimator
import com.ixnevel.quiz.R

class ReachAnimator(private val translationX: Float) : BaseViewAnimator() {
    private var action: ShowReachAction? = null

    internal constructor(action: ShowReachAction, translationX: Float) : this(translationX) {
        this.action = action
    }

    override fun prepare(target: View) {
        val action = action
        if (action != null) {
            // Built with the action, the view slides out to the left instead.
            animatorAgent.playTogether(
                ObjectAnimator.ofFloat(
                    target,
                    "translationX",
                    translationX,
                    -(action.fragment.requireView().findViewById<RelativeLayout>(R.id.reachContainer).width * 2f)
                )
            )
            return
        }
        val translation = ObjectAnimator.ofFloat(target, "translationX", translationX, 0f)
        animatorAgent.playTogether(translation)
    }

}
