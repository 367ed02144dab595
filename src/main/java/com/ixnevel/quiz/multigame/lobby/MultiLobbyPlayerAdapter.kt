/*
 * Shows multiplayer lobby players in a RecyclerView, each row with image, name, rank icon, rating
 * and a winnings badge. Assigning items submits a copied list to AsyncListDiffer, which diffs it
 * off the main thread before updating rows. Count, bind and click all read differ.currentList, so
 * they match what is on screen even while a diff is pending.
 */
package com.ixnevel.quiz.multigame.lobby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

class MultiLobbyPlayerAdapter : RecyclerView.Adapter<MultiLobbyPlayerAdapter.ViewHolder>() {
    /**
     * Rows are stored as Diffable, so every read from currentList casts back to Player.
     */
    private val differ: AsyncListDiffer<Diffable> = AsyncListDiffer(this, Diff())

    // setter
    var items: List<Player> = emptyList()
        set(value) {
            // ※ setter の内部で field は必須
            // 外部のインスタンスを参照しないようコピーして保持する
            field = value.map { it.copy() }
            // items changes at once, but currentList changes only after the background diff
            // finishes, so the two can briefly disagree.
            differ.submitList(field)
        }

     var onClickItem: (item: Player) -> Unit = {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(player: Player) {
            val context = itemView.context
            setPlayerImage(itemView.findViewById<RoundedImageView>(R.id.playerImage), player.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            itemView.findViewById<ImageView>(R.id.rankImageView).setImageResource(Rank.from(player.ratingMulti).imageId)
            itemView.findViewById<TextView>(R.id.ratingTextView).text = String.format(context.getString(R.string.rating_value), player.ratingMulti)
            // The badge shows only from 2 wins up: winningsMulti 1 hides it (GONE, taking no
            // space), while 2 shows it.
            itemView.findViewById<RelativeLayout>(R.id.winningsView).visibility = if(player.winningsMulti < 2) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.winningsTextView).text = String.format(context.getString(R.string.winnings), player.winningsMulti)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : MultiLobbyPlayerAdapter.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_multi_lobby_player, parent, false)
        val holder: ViewHolder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // The listener is set once per holder, so it reads the position at tap time to stay
            // correct after rows move. NO_POSITION comes while a row is being removed or is not
            // yet laid out, and indexing with it would throw.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val player = differ.currentList[position] as Player
            onClickItem(player)
        }
        return holder
    }

    override fun onBindViewHolder(holder: MultiLobbyPlayerAdapter.ViewHolder, position: Int) {
        val player = differ.currentList[position] as Player
        holder.bind(player)
    }

    override fun getItemCount(): Int = differ.currentList.size

}
