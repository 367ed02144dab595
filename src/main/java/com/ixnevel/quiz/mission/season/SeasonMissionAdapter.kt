/*
 * Shows season missions in a RecyclerView, one row per mission, and passes taps on a row's button
 * back to the owner. The owner sets items and onClickGetPointButton, and onBindViewHolder hands
 * both to ViewHolder.bind, which fills every view in the row. Assigning items does not notify the
 * adapter, so the owner must refresh it after changing the list.
 */
package com.ixnevel.quiz.mission.season

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.decimal
import kotlinx.android.synthetic.main.viewholder_mission.view.*

class SeasonMissionAdapter : RecyclerView.Adapter<SeasonMissionAdapter.ViewHolder>() {

    var items: List<SeasonMission> = emptyList()
    // Defaults to a no-op, so taps before the owner assigns a handler do nothing.
    var onClickGetPointButton: (SeasonMission) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_mission, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], onClickGetPointButton)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(mission: SeasonMission, onClickGetPointButton: (SeasonMission) -> Unit) {
            val context = itemView.context

            with(itemView.diamondNumText) {
                text = decimal(mission.diamondNum)
            }

            with(itemView.descriptionTextView) {
                text = mission.description
            }

            with(itemView.doneNumView) {
                // The counter and the button swap places: the counter shows while the mission is
                // unfinished, and the button shows once it is done.
                visibility = if (mission.isDone) View.GONE else View.VISIBLE
            }

            with(itemView.doneNumTextView) {
                text = String.format(context.getString(R.string.num_per_max), mission.doneNum, mission.totalNum)
            }

            with(itemView.doneNumProgressBar) {
                // Max is set before progress so that the bar limits progress against this
                // mission's total and not the total left from a previously bound row.
                max = mission.totalNum
            }

            with(itemView.doneNumProgressBar) {
                progress = mission.doneNum
            }

            with(itemView.getPointButton) {
                visibility = if (mission.isDone) View.VISIBLE else View.GONE
            }

            with(itemView.getPointButton) {
                text = context.getString(
                        if (mission.isPointed) R.string.received else R.string.receive)
            }

            with(itemView.getPointButton) {
                // Once the reward has been pointed, the button stays visible but disabled and
                // shows the received label.
                isEnabled = !mission.isPointed
                setOnClickListener { onClickGetPointButton.invoke(mission) }
            }
        }
    }
}
