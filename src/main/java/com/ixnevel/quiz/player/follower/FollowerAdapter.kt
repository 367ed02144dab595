/*
 * Shows a list of players in a RecyclerView, each row with image, name, description and a follow
 * button styled by whether that player is followed. setItems replaces the whole list and redraws
 * every row. Row and button clicks look up the player at the holder's current adapter position and
 * pass it to open hooks that subclasses override. The follow button is hidden on the row whose
 * player id matches the integer stored under "playerId".
 */
package com.ixnevel.quiz.player.follower

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.SharedUtils
import com.ixnevel.quiz.utils.setPlayerImage

open class FollowerAdapter : RecyclerView.Adapter<FollowerAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until the first setItems call.
     */
    private var items = listOf<Player>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(player = items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stores the list as given and rebinds every visible row, so showing one player's changed
     * follow state still takes a full setItems call.
     */
    fun setItems(players: List<Player>) {
        this.items = players
        notifyDataSetChanged()
    }

    // Hook for subclasses; does nothing by default.
    open fun onFollowButtonClicked(player: Player) {

    }

    // Hook for subclasses; does nothing by default.
    open fun onItemClicked(player: Player) {

    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.viewholder_follower, parent, false)) {

        /**
         * Read on first bind and kept for the holder's lifetime, so recycled holders keep using
         * that first value.
         */
        private val myPlayerId: Int by lazy { SharedUtils.integer(context = itemView.context, key = "playerId") }

        init {
            itemView.setOnClickListener {
                // getOrNull returns null for NO_POSITION (-1) or an index beyond a list swapped in
                // by setItems, and then no hook fires.
                items.getOrNull(adapterPosition)?.let { onItemClicked(player = it) }
            }

            itemView.findViewById<Button>(R.id.followButton).setOnClickListener {
                items.getOrNull(adapterPosition)?.let { onFollowButtonClicked(player = it) }
            }
        }

        fun bind(player: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(player.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            itemView.findViewById<TextView>(R.id.descriptionTextView).text = player.description
            // Runs on every bind because holders are recycled; each state sets text, colour and
            // background, so no styling from the previous player survives.
            updateFollowButton(player.isFollowing)
            // The current player cannot follow themselves.
            itemView.findViewById<Button>(R.id.followButton).visibility = if (player.playerId == myPlayerId) View.GONE else View.VISIBLE
        }

        /**
         * Followed gives is_following, white text and unfollow_orange_button; not followed gives
         * follow, colorPrimary and follow_orange_button.
         */
        private fun updateFollowButton(isFollowing: Boolean) {
            val buttonTitle = if (isFollowing) {
                R.string.is_following
            } else {
                R.string.follow
            }
            itemView.findViewById<Button>(R.id.followButton).text = itemView.context.getString(buttonTitle)
            val colorId = if (isFollowing) {
                R.color.white
            } else {
                R.color.colorPrimary
            }
            itemView.findViewById<Button>(R.id.followButton).setTextColor(ContextCompat.getColor(itemView.context, colorId))
            val buttonBackgroundId = if (isFollowing) {
                R.drawable.unfollow_orange_button
            } else {
                R.drawable.follow_orange_button
            }
            itemView.findViewById<Button>(R.id.followButton).setBackgroundResource(buttonBackgroundId)
        }
    }
}
