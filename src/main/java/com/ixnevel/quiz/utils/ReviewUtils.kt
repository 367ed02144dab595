/*
 * Counts review points in shared preferences and, once twelve have built up, offers the store page
 * through an OK/Cancel dialog.
 */
package com.ixnevel.quiz.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.ixnevel.quiz.R

object ReviewUtils {

    /**
     * A missing count reads as 0.
     */
    fun addPoint(context: Context) {
        var reviewPoint = SharedUtils.integer(context,"reviewPoint")
        reviewPoint += 1
        SharedUtils.setInteger(context, reviewPoint, "reviewPoint")
    }
    // Returns true once enough points have been collected and resets the counter
    fun reviewEnabled(context: Context): Boolean {
        val reviewPoint = SharedUtils.integer(context,"reviewPoint")
        // A true result resets the count to 0, so each prompt costs another twelve addPoint calls.
        if (reviewPoint < 12) {
            return false
        }
        SharedUtils.setInteger(context, 0,"reviewPoint")
        return true
    }

    // Offers the store page once reviewEnabled says so
    fun askReview(fragment: Fragment) {
        val activity = fragment.activity ?: return
        // The counter is reset before the dialog opens, so cancelling it still starts a new count.
        if (!reviewEnabled(activity)) return
        fragment.showOkCancelDialog(R.string.review_title, R.string.review_message) {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixnevel.quiz")))
        }
    }
}
