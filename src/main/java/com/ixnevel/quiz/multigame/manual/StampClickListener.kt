/*
 * Click handler for the stamp slot at index: it sends the chosen stamp through the activity's
 * socket manager, then calls animateStampView(true).
 */
package com.ixnevel.quiz.multigame.manual

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.RelativeLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.item.stamp.Stamp
import com.ixnevel.quiz.multigame.MultiGameActivity

class StampClickListener(private val index: Int, private val fragment: ManualGameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.lifecycleActivity as? MultiGameActivity ?: return
        // Slots beyond the selected stamps list do nothing.
        if (index >= fragment.stampModel.selectedStamps.size) return

        val contentView = fragment.requireView().findViewById<RelativeLayout>(R.id.contentView)
        // A view tagged "stamp" plus the local player id means this player's stamp is still on
        // screen, so clicks are ignored until it is removed.
        if (contentView.findViewWithTag<View>("stamp${fragment.myPlayerId}") != null) return

        val stamp: Stamp = fragment.stampModel.selectedStamps[index]
        activity.socketManager.sendStamp(stamp)

        fragment.animateStampView(true)
    }
}
