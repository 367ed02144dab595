/*
 * Shows follower notification options as rows, each with a description and a checked or unchecked
 * icon. setItems replaces the list. Tapping a row passes its option to onItemClicked, which
 * subclasses override, and then every row is redrawn so that a change to isSelected shows.
 */
package com.ixnevel.quiz.player.follower

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnevel.quiz.R

open class FollowerNotificationSettingAdapter : RecyclerView.Adapter<FollowerNotificationSettingAdapter.ViewHolder>() {

    /**
     * Only setItems replaces this list, and it starts empty, so getItemCount is 0.
     */
    private var items = listOf<FollowerNotification>()

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.viewholder_follower_notification_setting, parent, false)) {

        fun bind(notification: FollowerNotification) {
            itemView.findViewById<TextView>(R.id.notificationTypeTextView).text = notification.description
            itemView.findViewById<ImageView>(R.id.checkImageView).setImageResource(if (notification.isSelected) R.drawable.multi_check_on else R.drawable.multi_check_off)
        }

        init {
            itemView.setOnClickListener {
                // adapterPosition can be NO_POSITION (-1) or stale after a change; getOrNull then
                // returns null and the tap is ignored.
                onItemClicked(items.getOrNull(adapterPosition) ?: return@setOnClickListener)
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * This runs before the full redraw, so any change made here to the item appears at once.
     */
    open fun onItemClicked(notification: FollowerNotification) {}

    fun setItems(notification: List<FollowerNotification>) {
        items = notification
        notifyDataSetChanged()
    }
}
