/*
 * Shows the players handed to items as rows of picture and name, diffing each new list against the
 * last with AsyncListDiffer and Diff, and reading rows back from the differ's current list.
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

class MultiGameSuddenDeathAdapter: RecyclerView.Adapter<MultiGameSuddenDeathAdapter.ViewHolder>() {

    private val differ = AsyncListDiffer(this, Diff())

    var items: List<Player> = listOf()
        set(newValue) {
            // A new list of copy() results is both kept and submitted.
            val list = newValue.map { it.copy() }
            field = list
            differ.submitList(list)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_multi_game_sudden_death, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast relies on the differ holding only the Players submitted by the setter.
        val item = differ.currentList[position] as Player
        holder.bind(item)
    }

    /**
     * Counts the differ's list, not items, so the count matches the rows already dispatched while
     * a diff is still running.
     */
    override fun getItemCount(): Int = differ.currentList.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(player: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(player.image)
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
        }
    }
}
