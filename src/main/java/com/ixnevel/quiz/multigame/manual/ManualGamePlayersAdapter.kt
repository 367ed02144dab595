/*
 * Shows the players of a manual game in a RecyclerView, using AsyncListDiffer with the Diff
 * callback to compute list changes on a background thread. Assigning items copies each player and
 * submits the copies. Binding, clicks and the item count all read differ.currentList rather than
 * items, so positions always match what the differ has dispatched. A bind that carries payloads
 * updates only the named views through the ViewHolder setters, while a bind without payloads
 * redraws the whole row.
 */
package com.ixnevel.quiz.multigame.manual

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.PlayerChangePayload
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.fadeOut
import com.ixnevel.quiz.utils.setPlayerImage

class ManualGamePlayersAdapter : RecyclerView.Adapter<ManualGamePlayersAdapter.ViewHolder>() {
    private val differ: AsyncListDiffer<Diffable> = AsyncListDiffer(this, Diff())

    var items: List<Player> = listOf()
        set(newItems) {
            // Each player goes through copy() before it is stored, so the list the differ holds is
            // not the caller's list object.
            val mutList = newItems.map { it.copy() }

            field = mutList
            // submitList diffs asynchronously, so currentList can briefly lag behind items until
            // the result is dispatched.
            differ.submitList(mutList)
        }

    var onClickItem: (Player) -> Unit = {}

    // region Create view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.viewholder_manual_game_player, parent, false)

        return ViewHolder(view).apply {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder is being removed or layout is
                // pending. The size check also skips a click that lands after the list has shrunk.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION || position >= differ.currentList.size) return@setOnClickListener
                val item = differ.currentList[position] as Player

                onClickItem(item)
            }
        }
    }

    // region Binding view holder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The differ is typed as Diffable, so each entry is cast to Player. Any other Diffable
        // here would throw ClassCastException.
        val item = differ.currentList[position] as Player

        holder.bind(item)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payloads, the superclass falls back to the two-argument bind, which redraws
            // the full row.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val item = differ.currentList[position] as Player
            // Every payload is applied, and each must be a list of PlayerChangePayload. Anything
            // else changes nothing.
            val payloadList = payloads.flatMap { it as? List<PlayerChangePayload> ?: listOf() }

            payloadList.forEach { payload ->
                when(payload) {
                    PlayerChangePayload.ANSWER_TYPE -> {
                        holder.setAnswerType(item.answerType)
                    }
                    PlayerChangePayload.POINT -> {
                        holder.setPoint(item.point)
                    }
                    PlayerChangePayload.LIFE_NUM -> {
                        holder.setLifeNum(item.lifeNum)
                    }
                    PlayerChangePayload.IS_DEAD -> {
                        holder.setIsDead(item.isDead)
                    }
                }
            }
        }
    }
    // endregion

    override fun getItemCount(): Int {
        // This count comes from currentList, not items, so it stays consistent with the positions
        // the differ has dispatched.
        return differ.currentList.size
    }

    // region view holder
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(player: Player) {
            val imageView: RoundedImageView = itemView.findViewById(R.id.playerImage) as RoundedImageView
            imageView.setPlayerImage(player.image)

            // A null answerType hides the answer icon, and the image is only set when an answer
            // exists.
            itemView.findViewById<ImageView>(R.id.answerImageView).visibility = if (player.answerType == null) View.GONE else View.VISIBLE
            player.answerType?.let { answerType ->
                itemView.findViewById<ImageView>(R.id.answerImageView).setImageResource(answerType.imageResId)
            }

            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            itemView.findViewById<TextView>(R.id.pointTextView).text = player.point.toString()

            // A lifeNum of 0 hides the whole life row, while the text is still set. For example,
            // lifeNum 3 shows the row with "3".
            itemView.findViewById<LinearLayout>(R.id.lifeView).visibility =  if (player.lifeNum == 0) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.lifeNumTextView).text = player.lifeNum.toString()

            itemView.findViewById<ImageView>(R.id.deadImageView).visibility = if (player.isDead) View.VISIBLE else View.GONE
        }

        /**
         * Used only on the payload path. A non-null answer also calls fadeOut(1000), which a full
         * bind does not do.
         */
        fun setAnswerType(type: AnswerType?) {
            val answerImageView = itemView.findViewById<ImageView>(R.id.answerImageView)
            answerImageView.visibility = if (type == null) View.GONE else View.VISIBLE

            type?.let {
                itemView.findViewById<ImageView>(R.id.answerImageView).setImageResource(type.imageResId)

                val view = itemView.findViewById<ImageView>(R.id.answerImageView)
                view.fadeOut(1000)
            }
        }

        fun setPoint(point: Int) {
            itemView.findViewById<TextView>(R.id.pointTextView).text = point.toString()
        }

        fun setLifeNum(lifeNum: Int) {
            // This follows the same rule as bind: the life row is hidden at 0 and shown for any
            // other value.
            itemView.findViewById<LinearLayout>(R.id.lifeView).visibility =  if (lifeNum == 0) View.GONE else View.VISIBLE

            itemView.findViewById<TextView>(R.id.lifeNumTextView).text = lifeNum.toString()
        }

        fun setIsDead(isDead: Boolean) {
            // The dead marker is visible only while isDead is true.
            itemView.findViewById<ImageView>(R.id.deadImageView).visibility = if (isDead) View.VISIBLE else View.GONE
        }
    }
    // endregion
}
