/*
 * Shows a list of players to choose from. Each row has an avatar, the name, a fuzzy last-login
 * time, the invite state and a horizontal strip of friend labels. The owner sets items and the two
 * click callbacks: row taps go to onClickItem and avatar taps go to onClickPlayerImage. A full
 * bind runs through ViewHolder.bind. A change sent with a list of PlayerChangePayload values takes
 * the partial path and refreshes only the invite indicators through setInvited.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.label.FriendLabelAdapter
import com.ixnevel.quiz.multigame.PlayerChangePayload
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.toFuzzy

class SelectPlayersAdapter : RecyclerView.Adapter<SelectPlayersAdapter.ViewHolder>() {
    /**
     * Read by position on every bind and click. Assigning it does not notify the adapter, so the
     * caller must send the matching notify call.
     */
    var items = listOf<Player>()
    var onClickItem: (Player) -> Unit = {}
    var onClickPlayerImage: (Player) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LayoutInflater.from(parent.context).inflate(
            R.layout.viewholder_multi_friend_select_player,
            parent,
            false
        ).let {
            // The listener is attached once per holder and looks the player up at click time, so a
            // recycled holder reports its current row. getOrNull turns NO_POSITION (-1) during
            // removal into an ignored click.
            ViewHolder(it).also { vh ->
                vh.itemView.setOnClickListener {
                    onClickItem(items.getOrNull(vh.adapterPosition) ?: return@setOnClickListener)
                }
            }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = items[position]
        holder.bind(player, onClickPlayerImage)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads mean a full rebind, because the base implementation forwards to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val player = items[position]
        // Only the first payload is read. It is expected to be a list of change kinds, and
        // anything else leaves the row unchanged.
        val payload = payloads.first()
        (payload as? List<PlayerChangePayload>)?.forEach {
            when (it) {
                PlayerChangePayload.IS_INVITED -> {
                    holder.setInvited(player)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelAdapter = FriendLabelAdapter()
        private val labelLayoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

        /**
         * The adapter and the horizontal layout manager are set once per holder, so each bind only
         * swaps the label data.
         */
        init {
            itemView.findViewById<RecyclerView>(R.id.labelRecyclerView).apply {
                adapter = labelAdapter
            }
            itemView.findViewById<RecyclerView>(R.id.labelRecyclerView).apply {
                layoutManager = labelLayoutManager
            }
        }

        fun bind(player: Player, onClickPlayerImage: (Player) -> Unit) {
            val context = itemView.context

            itemView.findViewById<RoundedImageView>(R.id.playerImage).apply {
                setPlayerImage(this, player.image)
            }.setOnClickListener {
                onClickPlayerImage(player)
            }
            itemView.findViewById<TextView>(R.id.playerNameTextView).apply {
                text = player.name
            }
            itemView.findViewById<TextView>(R.id.dateTextView).apply {
                text = player.loggedInAt.toFuzzy(context)
            }

            // INVISIBLE rather than GONE keeps the space of both indicators reserved, so toggling
            // the invite state does not shift the row layout.
            itemView.findViewById<View>(R.id.notInvitedImageView).apply {
                visibility =
                    if (player.isInvited) View.INVISIBLE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.isInvitedTextView).apply {
                visibility =
                    if (player.isInvited) View.VISIBLE else View.INVISIBLE
            }

            val labels = player.friendLabels

            itemView.findViewById<RecyclerView>(R.id.labelRecyclerView).apply {
                visibility = if (labels.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

            // A null list becomes an empty one, so a recycled holder drops the previous player's
            // labels. The strip above is already GONE in that case.
            labelAdapter.items = labels ?: listOf()
            labelAdapter.notifyDataSetChanged()
        }

        /**
         * Partial update for IS_INVITED. It touches only the two invite indicators and leaves the
         * image, texts and labels as bound.
         */
        fun setInvited(player: Player) {
            itemView.findViewById<View>(R.id.notInvitedImageView).apply {
                visibility =
                    if (player.isInvited) View.INVISIBLE else View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.isInvitedTextView).apply {
                visibility =
                    if (player.isInvited) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
