/*
 * RecyclerView adapter that draws each Stamp from items as a drawable looked up by name. Stamps
 * the user hasn't obtained are tinted light gray. A tap reports the item's position through
 * onItemClickListener.
 */
package com.ixnevel.quiz.item.stamp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R

class StampAdapter : RecyclerView.Adapter<StampAdapter.ViewHolder>() {

    /**
     * Assigning a new list doesn't refresh the view by itself, so the caller must notify the
     * adapter.
     */
    var items = listOf<Stamp>()
    var onItemClickListener: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.viewholder_item, parent, false)

        return ViewHolder(view).apply {
            // The click listener is attached once per holder. It reads adapterPosition at tap
            // time, so it follows rebinding, but during layout changes it can report NO_POSITION
            // (-1).
            itemView.setOnClickListener { onItemClickListener(adapterPosition) }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(stamp: Stamp) {
            val context = itemView.context
            val id = context.resources.getIdentifier(
                stamp.name,
                "drawable",
                context.packageName
            )
            itemView.findViewById<ImageView>(R.id.itemImageView).apply {
                setImageResource(id)
                // The filter is cleared for owned stamps because recycled views may still carry
                // the gray tint from an earlier bind.
                if (stamp.didGet) {
                    clearColorFilter()
                } else {
                    setColorFilter(ContextCompat.getColor(context, R.color.colorLightGray))
                }
            }
        }
    }
}
