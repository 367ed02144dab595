/*
 * Shows friend labels as colored chips with their names only. It has no check mark and no click
 * handling. Assigning items does not refresh the list by itself.
 */
package com.ixnevel.quiz.friend.label

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R

class FriendLabelAdapter : RecyclerView.Adapter<FriendLabelAdapter.ViewHolder>() {
    var items: List<FriendLabel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_friend_label, parent, false)
        // No listeners are attached here, so rows do not respond to taps.
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(label: FriendLabel) {
            // A background that is not a GradientDrawable makes the cast throw, and a colorCode
            // that Color.parseColor cannot read throws IllegalArgumentException.
            val labelView = itemView.findViewById<RelativeLayout>(R.id.labelView)
            (labelView.background as GradientDrawable).setColor(Color.parseColor(label.colorCode))

            val labelNameTextView = itemView.findViewById<TextView>(R.id.labelNameTextView)
            labelNameTextView.text = label.name
        }
    }
}
