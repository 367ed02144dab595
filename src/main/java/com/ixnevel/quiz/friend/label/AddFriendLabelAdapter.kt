/*
 * Shows friend labels as colored chips, with a check mark on labels the friend already has, and
 * reports row taps and edit-button taps through two callbacks. The row listener is attached once
 * per holder and looks the label up by position at click time. The edit listener is reset on every
 * bind with the label being shown. Assigning items does not refresh the list by itself.
 */
package com.ixnevel.quiz.friend.label

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R

class AddFriendLabelAdapter : RecyclerView.Adapter<AddFriendLabelAdapter.ViewHolder>() {
    /**
     * Read by position at bind and click time, so it must match what the RecyclerView was last
     * told.
     */
    var items: List<FriendLabel> = emptyList()

    /**
     * Both callbacks default to no-ops, so taps before a caller assigns them do nothing.
     */
    var onClickItem: ((FriendLabel) -> Unit) = {}
    var onClickEditButton: ((FriendLabel) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_add_friend_label, parent, false)
        return ViewHolder(view).apply {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or is not yet laid
                // out, so this guard keeps items from being indexed with -1.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                items[position].let {
                    onClickItem(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The edit callback is passed on every bind so that the reused holder's button always
        // refers to the label it currently shows.
        holder.bind(items[position], onClickEditButton)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            label: FriendLabel,
            onClickEditButton: ((FriendLabel) -> Unit)
        ) {
            // The background must be a GradientDrawable, or the cast throws. Color.parseColor
            // throws IllegalArgumentException for codes not in a form like #RRGGBB or #AARRGGBB.
            val labelView = itemView.findViewById<RelativeLayout>(R.id.labelView)
            (labelView.background as GradientDrawable).setColor(Color.parseColor(label.colorCode))

            val labelNameTextView = itemView.findViewById<TextView>(R.id.labelNameTextView)
            labelNameTextView.text = label.name

            val checkImageView = itemView.findViewById<ImageView>(R.id.checkImageView)
            // GONE frees the space when the label is not added. Both states are set because
            // holders are recycled.
            checkImageView.visibility = if (label.isAdded) View.VISIBLE else View.GONE

            val editButton = itemView.findViewById<ImageButton>(R.id.editButton)
            editButton.setOnClickListener {
                onClickEditButton(label)
            }
        }
    }
}
