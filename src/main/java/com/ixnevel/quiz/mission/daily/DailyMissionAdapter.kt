/*
 * Shows daily missions in a RecyclerView, with one inflated viewholder_mission row each. Items and
 * the click callback are plain properties read at bind time, so a caller that replaces items must
 * notify the adapter for rows to refresh. Each row shows progress while its mission is open and a
 * receive button once it is done.
 */
package com.ixnevel.quiz.mission.daily

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.decimal
import kotlinx.android.synthetic.main.viewholder_mission.view.*

class DailyMissionAdapter : RecyclerView.Adapter<DailyMissionAdapter.ViewHolder>() {

    var items: List<DailyMission> = listOf()

    // Each row captures the value current when it is bound, so a replaced callback reaches only
    // rows bound afterwards.
    var onClickGetPointButton: (DailyMission) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_mission, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], onClickGetPointButton)
    }

    override fun getItemCount() = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(mission: DailyMission, onClickGetPointButton: (DailyMission) -> Unit) {
            val context = itemView.context
            with(itemView) {
                diamondNumText.text = decimal(mission.diamondNum)
                descriptionTextView.text = mission.description

                // Exactly one of the progress view and the button is visible: progress while the
                // mission is not done, the button once it is.
                doneNumView.visibility = if (mission.isDone) View.GONE else View.VISIBLE
                doneNumTextView.text = String.format(context.getString(R.string.num_per_max), mission.doneNum, mission.totalNum)

                // Max is set before progress so that progress is not clamped to the old max; for
                // example, 7 of 10 after a max of 5 would otherwise show 5.
                doneNumProgressBar.max = mission.totalNum
                doneNumProgressBar.progress = mission.doneNum

                getPointButton.visibility = if (mission.isDone) View.VISIBLE else View.GONE
                getPointButton.text = context.getString(if (mission.isPointed) R.string.received else R.string.receive)
                // Once received, the button stays visible but is disabled and labelled as
                // received.
                getPointButton.isEnabled = !mission.isPointed
                getPointButton.setOnClickListener { onClickGetPointButton(mission) }
            }
        }

    }

}
