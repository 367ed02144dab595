/*
 * On click, sends the selected stamp at a fixed index and animates the stamp view. Nothing is sent
 * if the index lies past the selection, or if the content view already holds a view tagged "stamp"
 * plus the player's id.
 */
package com.ixnevel.quiz.multigame.game

import android.view.View
import com.ixnevel.quiz.utils.lifecycleActivity
import android.widget.RelativeLayout
import com.ixnevel.quiz.R
import com.ixnevel.quiz.multigame.MultiGameActivity

internal class StampClickListener(private val index: Int, private val fragment: MultiGameFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.lifecycleActivity as? MultiGameActivity)?.let { activity ->
            if (index < fragment.stampModel.selectedStamps.size && fragment.requireView().findViewById<RelativeLayout>(R.id.contentView).findViewWithTag<View>("stamp" + fragment.myPlayerId) == null) {
                val stamp = fragment.stampModel.selectedStamps[index]
                activity.socketManager.sendStamp(stamp)
                fragment.animateStampView(true)
            }
        }
    }
}
