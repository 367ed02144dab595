/*
 * Shows the bubble for the stamp at a fixed slot index when clicked.
 */
package com.ixnevel.quiz.online

import android.view.View

class StampClickListener(private val index: Int, private val fragment: GameFragment): View.OnClickListener {
    override fun onClick(view: View) {
        // Slots beyond the selected stamps are ignored.
        if (index >= fragment.stampModel.selectedStamps.size) return
        val stamp = fragment.stampModel.selectedStamps[index]
        fragment.showStampBubble(stamp.name)
    }
}
