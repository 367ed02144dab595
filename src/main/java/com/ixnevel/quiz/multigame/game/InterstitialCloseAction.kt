/*
 * Close action that shows the activity's interstitial first and then finishes the activity.
 */
package com.ixnevel.quiz.multigame.game

import com.ixnevel.quiz.multigame.MultiGameActivity

internal class InterstitialCloseAction(private val activity: MultiGameActivity) : () -> Unit {
    override fun invoke() {
        activity.showInterstitial()
        activity.finish()
    }
}
