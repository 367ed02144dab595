/*
 * Fade-out completion that detaches the action's stamp view from the content view, skipped once
 * the fragment is detached.
 */
package com.ixnevel.quiz.multigame.manual

import android.widget.RelativeLayout
import com.ixnevel.quiz.R

class RemoveStampBubbleAction(private val action: ShowStampBubbleAction) : () -> Unit {
    override fun invoke() {
        if (!action.fragment.isAdded) return

        val contentView = action.fragment.requireView().findViewById<RelativeLayout>(R.id.contentView)
        contentView.removeView(action.stampView)
    }
}
