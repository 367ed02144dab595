/*
 * Completion callback that shows the activity's interstitial, then finishes the activity.
 */
package com.ixnevel.quiz.multigame.manual

import com.ixnevel.quiz.multigame.MultiGameActivity

class InterstitialExitAction(private val activity: MultiGameActivity) : () -> Unit {
    override fun invoke() {
        activity.showInterstitial()
        activity.finish()
    }
}
