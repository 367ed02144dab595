package com.ixnevel.quiz.utils

import android.content.Context

object ReviewUtils {

    fun addPoint(context: Context) {
        var reviewPoint = SharedUtils.integer(context,"reviewPoint")
        reviewPoint += 1
        SharedUtils.setInteger(context, reviewPoint, "reviewPoint")
    }
    // Returns true once enough points have been collected and resets the counter
    fun reviewEnabled(context: Context): Boolean {
        val reviewPoint = SharedUtils.integer(context,"reviewPoint")
        if (reviewPoint < 12) {
            return false
        }
        SharedUtils.setInteger(context, 0,"reviewPoint")
        return true
    }

}
