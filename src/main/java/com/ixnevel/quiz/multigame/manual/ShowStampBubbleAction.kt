/*
 * Fades the stamp view out at once and then removes it through RemoveStampBubbleAction, if still
 * attached.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.ixnevel.quiz.utils.fadeOut

class ShowStampBubbleAction(val fragment: ManualGameFragment, val stampView: View) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return

        fadeOut(stampView, 0L, RemoveStampBubbleAction(this))
    }
}
