/*
 * Lists lobby players with only image and name, using the same AsyncListDiffer flow as the other
 * lobby adapter. items goes to the differ, and counts, binding and clicks all read
 * differ.currentList. Unlike that adapter, the list given to items is submitted as is, not copied.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

class PlayersAdapter : RecyclerView.Adapter<PlayersAdapter.ViewHolder>() {

    private val differ: AsyncListDiffer<Diffable> = AsyncListDiffer(this, Diff())

    // setter
    var items: List<Player> = emptyList()
        set(value) {
            // ※ setter の内部で field は必須
            field = value
            // Rows update only after the differ has diffed this list against the current one.
            differ.submitList(field)
        }

     var onClickItem: (item: Player) -> Unit = {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(player: Player) {
            setPlayerImage(itemView.findViewById<RoundedImageView>(R.id.playerImage), player.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayersAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_multi_friend_lobby_player, parent, false)
        val holder: ViewHolder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            // getOrNull turns NO_POSITION (-1) or a stale index into null, and as? rejects
            // non-Player entries, so such taps are ignored.
            val player = differ.currentList.getOrNull(holder.adapterPosition) as? Player ?: return@setOnClickListener
            onClickItem(player)
        }
        return holder
    }

    override fun onBindViewHolder(holder: PlayersAdapter.ViewHolder, position: Int) {
        // The hard cast relies on every submitted item being a Player, which holds because items
        // only accepts List<Player>.
        val player = differ.currentList[position] as Player
        holder.bind(player)
    }

    override fun getItemCount(): Int = differ.currentList.size

}
