/*
 * Shows friend labels as colored chips in a RecyclerView, each with its name and a check mark when
 * isAdded is true. Taps go to onClickItem with the label of the tapped row; assigning items does
 * not notify the adapter, so the caller must refresh it.
 */
package com.ixnevel.quiz.friend.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.label.FriendLabel

class SearchFilterLabelAdapter : RecyclerView.Adapter<SearchFilterLabelAdapter.ViewHolder>() {

    var items = listOf<FriendLabel>()
    var onClickItem: (FriendLabel) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_friend_search_label, parent, false)
        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, not when the holder is created, because one holder
            // is reused for many rows; NO_POSITION during removal or pending layout drops the tap.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = items[position]
            onClickItem(item)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(label: FriendLabel) {
            (itemView.findViewById<RelativeLayout>(R.id.labelView).background as GradientDrawable).apply {
                setColor(Color.parseColor(label.colorCode))
            }
            itemView.findViewById<TextView>(R.id.labelNameTextView).apply {
                text = label.name
            }
            itemView.findViewById<ImageView>(R.id.checkImageView).apply {
                visibility = if (label.isAdded) View.VISIBLE else View.GONE
            }
        }
    }
}
