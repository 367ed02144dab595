/*
 * Shows label colors as swatches, filling each one from its color code and showing a check mark
 * when it is marked selected. Taps pass the tapped color to onClickItem, and the adapter never
 * changes selection itself.
 */
package com.ixnevel.quiz.friend.label

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixnevel.quiz.R

class FriendLabelColorAdapter : RecyclerView.Adapter<FriendLabelColorAdapter.ViewHolder>() {

    /**
     * Read both when binding and when a tap arrives.
     */
    var items = listOf<FriendLabelColor>()

    var onClickItem: (FriendLabelColor) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendLabelColorAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.viewholder_friend_label_color, parent, false)

        val holder = ViewHolder(view)

        holder.itemView.setOnClickListener {
            // The position is read on each tap because holders are recycled; -1 or an out-of-range
            // index gives null, so the tap is dropped.
            val item = items.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            onClickItem(item)
        }

        return holder
    }

    override fun onBindViewHolder(holder: FriendLabelColorAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(color: FriendLabelColor) {
            val colorView = itemView.findViewById<ConstraintLayout>(R.id.colorView)
            // The layout's background must be a GradientDrawable, and colorCode must be a format
            // Color.parseColor accepts, or binding throws.
            val gradientDrawable = (colorView.background as GradientDrawable)
            gradientDrawable.setColor(Color.parseColor(color.colorCode))

            val checkImageView = itemView.findViewById<ImageView>(R.id.checkImageView)
            checkImageView.visibility = if (color.isSelected) View.VISIBLE else View.GONE
        }
    }

}
