/*
 * Feeds the result rows from items through AsyncListDiffer, so binding, counting and clicks all
 * read the differ's current list. Each row shows picture, name, rank image, points, place and
 * lives, and a tap hands that row's Player to onClickItem.
 */
package com.ixnevel.quiz.multigame.result

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.common.Rank
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.ordinal
import com.ixnevel.quiz.utils.setPlayerImage

/**
 * The players below the three podium slots, shown the same way as the podium.
 */
class MultiGameResultAdapter: RecyclerView.Adapter<MultiGameResultAdapter.ViewHolder>() {

    private val differ = AsyncListDiffer(this, Diff())

    var items: List<Player> = listOf()
        set(newValue) {
            val list = newValue.map { it.copy() }
            field = list
            differ.submitList(list)
        }
    /**
     * Does nothing until set; assign it before rows are tapped to react to a choice.
     */
    var onClickItem: (Player) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_multi_game_result, parent, false)
        ).apply { itemView.setOnClickListener {
            // Read at click time rather than captured at creation, because the holder is reused
            // for other rows.
            val position = adapterPosition
            // NO_POSITION comes while the row is being removed or the list is not yet laid out;
            // such taps are dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            onClickItem(differ.currentList[position] as Player)
        }}
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position] as Player
        holder.bind(item)
    }

    override fun getItemCount(): Int = differ.currentList.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        fun bind(player: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(player.image)
            itemView.findViewById<ImageView>(R.id.deadImageView).visibility = if (player.isDead) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            itemView.findViewById<ImageView>(R.id.rankImageView).setImageResource(Rank.from(player.ratingMulti).imageId)
            itemView.findViewById<TextView>(R.id.pointTextView).text = player.point.toString()
            // A dead player shows no rank, as on the podium.
            itemView.findViewById<RelativeLayout>(R.id.rankView).visibility = if (player.isDead) View.GONE else View.VISIBLE
            // Set even when rankView is hidden, so a holder rebound to a living player never shows
            // stale text.
            itemView.findViewById<TextView>(R.id.rankTextView).text = player.rank.toString()
            itemView.findViewById<TextView>(R.id.rankOrdinalTextView).text = player.rank.ordinal()
            // Example: lifeNum 0 hides lifeView, while lifeNum 2 shows it with "2" in
            // lifeNumTextView.
            itemView.findViewById<LinearLayout>(R.id.lifeView).visibility = if (player.lifeNum == 0) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.lifeNumTextView).text = player.lifeNum.toString()
        }
    }
}
