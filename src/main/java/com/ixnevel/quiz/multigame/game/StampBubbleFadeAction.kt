/*
 * Fades out a stamp bubble through fadeOut, then StampBubbleRemoveAction takes it off the content
 * view; nothing happens if the fragment is detached.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.ixnevel.quiz.utils.fadeOut

internal class StampBubbleFadeAction(val fragment: MultiGameFragment, val stampView: View): () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) {
            return
        }
        stampView.fadeOut(0, StampBubbleRemoveAction(this))
    }

}
