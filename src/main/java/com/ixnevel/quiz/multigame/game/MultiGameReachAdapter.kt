/*
 * Lists players with the points each still needs to reach endGamePoint. The differ notifies this
 * adapter directly, with no move hook or payload handling, so rows are always fully bound.
 */
package com.ixnevel.quiz.multigame.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

class MultiGameReachAdapter: RecyclerView.Adapter<MultiGameReachAdapter.ViewHolder>() {

    private val differ = AsyncListDiffer(this, Diff())

    /**
     * The same copy-and-submit as the players adapter; binding reads differ.currentList, not this
     * field.
     */
    var items: List<Player> = listOf()
        set(newValue) {
            val list = newValue.map { it.copy() }
            field = list
            differ.submitList(list)
        }
    /**
     * Read only while binding. Setting it does not notify, so rows already shown keep the old
     * remainder until they are rebound.
     */
    var endGamePoint: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_multi_game_reach, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position] as Player
        holder.bind(item, endGamePoint)
    }

    override fun getItemCount(): Int = differ.currentList.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(player: Player, endGamePoint: Int) {
            val context = itemView.context

            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(player.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            // The remainder is endGamePoint minus the player's point, with no clamping: 10 and 7
            // give 3, and 10 and 12 give -2.
            itemView.findViewById<TextView>(R.id.pointLeftTextView)
                    .text = context.getString(R.string.point_left, endGamePoint - player.point).format()
        }
    }
}
