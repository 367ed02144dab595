/*
 * Shows buttons in a RecyclerView, highlighting the current one and graying out buttons not yet
 * obtained. The owner replaces items and must call a notify method itself. Taps reach onClickItem
 * with the tapped Button.
 */
package com.ixnevel.quiz.item.button

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import kotlinx.android.synthetic.main.viewholder_item.view.*

class ButtonAdapter : RecyclerView.Adapter<ButtonAdapter.ViewHolder>() {

    // Assigning a new list does not refresh the view, so callers follow it with a notify call.
    var items = listOf<Button>()
    var onClickItem: (Button) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_item, parent, false)
        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION (-1) while the layout is changing, and getOrNull
            // turns such a tap into a no-op.
            val button = items.getOrNull(viewHolder.adapterPosition) ?: return@setOnClickListener
            onClickItem(button)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(button: Button) {
            val context = itemView.context
            itemView.buttonView.setBackgroundResource(if (button.isCurrent) R.drawable.card_orange else R.drawable.card_white)
            // The button's image name is resolved to a drawable resource at runtime
            val id = context.resources.getIdentifier(button.name, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable has that name.
            itemView.itemImageView.setImageResource(id)
            // Obtained buttons clear the tint explicitly because recycled views may still carry
            // the gray filter from an earlier bind.
            if (button.didGet) {
                itemView.itemImageView.clearColorFilter()
            } else {
                itemView.itemImageView.setColorFilter(ContextCompat.getColor(context, R.color.colorLightGray))
            }
        }
    }
}
