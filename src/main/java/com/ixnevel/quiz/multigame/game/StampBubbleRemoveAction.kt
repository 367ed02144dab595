/*
 * After the fade, removes the stamp view from the fragment's contentView container; the
 * added-check avoids calling requireView on a detached fragment.
 */
package com.ixnevel.quiz.multigame.game

import android.widget.RelativeLayout
import com.ixnevel.quiz.R

internal class StampBubbleRemoveAction(private val action: StampBubbleFadeAction): () -> Unit {
    override fun invoke() {
        if (!action.fragment.isAdded) {
            return
        }
        action.fragment.requireView().findViewById<RelativeLayout>(R.id.contentView).removeView(action.stampView)
    }

}
