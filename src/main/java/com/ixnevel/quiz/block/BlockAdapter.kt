/*
 * Shows players in a RecyclerView, each row with image, name, description and a block button
 * styled from Player.isBlocking. Callers replace the whole list through setItems, which redraws
 * every row. Row and button clicks go to two open hooks that do nothing here, so a subclass
 * supplies the behavior. The adapter never changes a player's blocking state itself; the button's
 * look changes only when a row is bound again after new items arrive.
 */
package com.ixnevel.quiz.block

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

open class BlockAdapter : RecyclerView.Adapter<BlockAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private var items: List<Player> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun setItems(players: List<Player>) {
        this.items = players
        // Rebinds all rows with no per-item diff, so even a one-player change refreshes the full
        // list.
        notifyDataSetChanged()
    }

    open fun onItemClicked(player: Player) {
        // implementation to be overridden
    }

    open fun onBlockButtonClicked(player: Player) {
        // implementation to be overridden
    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(inflater.inflate(R.layout.viewholder_block, parent, false)) {

        /**
         * Listeners are attached once per holder and look up the item at click time, so a recycled
         * holder acts on the row it currently shows.
         */
        init {
            itemView.setOnClickListener {
                // getOrNull drops clicks when adapterPosition is -1 (no position) or beyond the
                // list, e.g. after setItems shrank it.
                items.getOrNull(adapterPosition)?.let { onItemClicked(it) }
            }

            itemView.findViewById<Button>(R.id.blockButton).setOnClickListener {
                items.getOrNull(adapterPosition)?.let { onBlockButtonClicked(it) }
            }
        }

        fun bind(item: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(item.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = item.name
            itemView.findViewById<TextView>(R.id.descriptionTextView).text = item.description

            val blocking = item.isBlocking
            updateBlockButton(blocking)
        }

        private fun updateBlockButton(blocking: Boolean) {
            // blocking true gives the is_blocking label, white text and unfollow_orange_button;
            // false gives the block label, colorPrimary text and follow_orange_button.
            itemView.findViewById<Button>(R.id.blockButton).text = itemView.context.getString(if (blocking) R.string.is_blocking else R.string.block)
            itemView.findViewById<Button>(R.id.blockButton).setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (blocking) R.color.white else R.color.colorPrimary
                )
            )
            itemView.findViewById<Button>(R.id.blockButton).setBackgroundResource(
                if (blocking) R.drawable.unfollow_orange_button else R.drawable.follow_orange_button
            )
        }
    }
}
