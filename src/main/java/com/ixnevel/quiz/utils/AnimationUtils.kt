/*
 * View extensions over YoYo animations: a pop-in scale, fade in and out, and an onEnd adapter that
 * reduces the listener to one completion lambda. Each helper returns the YoYoString from playOn.
 */
package com.ixnevel.quiz.utils

import android.view.View
import android.view.animation.AccelerateInterpolator
import com.daimajia.androidanimations.library.BaseViewAnimator
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.ObjectAnimator

fun View.appear(delay: Long = 150L, completion: () -> Unit = {}): YoYo.YoYoString {
    return YoYo.with(object : BaseViewAnimator() {
        override fun prepare(target: View) {
            // Of ten evenly spaced keyframes, the first eight hold scale at 0, then it overshoots
            // to 1.2 and settles at 1.0. The view stays hidden for 7/9 of the progress and then
            // pops in.
            animatorAgent.playTogether(
                ObjectAnimator.ofFloat(
                    target, "scaleX",
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1.2f, 1.0f
                ),
                ObjectAnimator.ofFloat(
                    target, "scaleY",
                    0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1.2f, 1.0f
                )
            )
        }
    })
        .duration(delay)
        .interpolate(AccelerateInterpolator())
        .onEnd { completion() }
        .playOn(this)
}

fun View.fadeIn(delay: Long, completion: () -> Unit = {}): YoYo.YoYoString =
    YoYo.with(Techniques.FadeIn)
        .delay(delay)
        .duration(200)
        .onEnd { completion() }
        .playOn(this)

fun View.fadeOut(delay: Long, completion: () -> Unit = {}): YoYo.YoYoString =
    YoYo.with(Techniques.FadeOut)
        .delay(delay)
        .duration(200)
        .onEnd { completion() }
        .playOn(this)

/**
 * The JVM name keeps this function from clashing with the View.fadeOut extension, which compiles
 * to the same (View, long, Function0) signature.
 */
@JvmName("fadeOutOf")
fun fadeOut(view: View, delay: Long, completion: () -> Unit = {}): YoYo.YoYoString = view.fadeOut(delay, completion)

fun YoYo.AnimationComposer.onEnd(completion: () -> Unit): YoYo.AnimationComposer {
    return this.withListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {}
        override fun onAnimationCancel(animation: Animator?) {}
        override fun onAnimationStart(animation: Animator?) {}
        override fun onAnimationEnd(animation: Animator?) {
            completion()
        }
    })
}
