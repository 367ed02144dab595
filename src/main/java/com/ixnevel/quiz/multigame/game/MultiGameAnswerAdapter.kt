/*
 * Shows one row per player in a multiplayer answer round: avatar, name, answer text, an
 * answer-type icon and the player's answering position with its ordinal text. A caller assigns
 * items, and the setter hands copies to an AsyncListDiffer, which compares lists through Diff and
 * dispatches row changes to this adapter. Rows are read from differ.currentList rather than items,
 * so bound positions match what the differ last published. Changes that arrive as
 * PlayerChangePayload lists update only the affected views instead of rebinding the whole row.
 */
package com.ixnevel.quiz.multigame.game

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
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.PlayerChangePayload
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.ordinal
import com.ixnevel.quiz.utils.setPlayerImage

class MultiGameAnswerAdapter : RecyclerView.Adapter<MultiGameAnswerAdapter.ViewHolder>() {
    /**
     * Holds the list actually displayed; it is typed as Diffable, so every read casts the element
     * back to Player.
     */
    private val differ = AsyncListDiffer<Diffable>(this, Diff())

    var items: List<Player> = listOf()
        set(value) {
            // Copies the players so the differ compares against independent instances
            field = value.map { it.copy() }
            // submitList diffs asynchronously, so differ.currentList and getItemCount may briefly
            // lag behind items until the result is applied.
            differ.submitList(field)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_multi_game_answer_player, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val player = differ.currentList[position] as Player
        holder.bind(player)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload this is a full rebind: the base implementation forwards to the
        // two-argument onBindViewHolder, which calls bind.
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)

        val player = differ.currentList[position] as Player
        // Each payload is expected to be a list of PlayerChangePayload values; non-list payloads
        // are dropped, and several merged payloads for one row are flattened so every listed
        // change is applied from the current player.
        payloads.flatMap { it as? List<*> ?: listOf() }.forEach {
            when (it as PlayerChangePayload) {
                PlayerChangePayload.ANSWER -> holder.setAnswer(player.answer)
                PlayerChangePayload.ANSWER_TYPE -> holder.setAnswerType(player.answerType)
                PlayerChangePayload.ANSWERABLE_ORDER -> holder.setAnswerableOrder(player.answerableOrder)
                else -> {}
            }
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(player: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage)
                .setPlayerImage(player.image)

            itemView.findViewById<ImageView>(R.id.answerImageView).apply {
                // The icon shows only when an answer type is set; for a null type the view is
                // hidden and its previous image is left in place.
                visibility = player.answerType?.let { View.VISIBLE } ?: View.GONE
                player.answerType?.also { setImageResource(it.imageResId) }
            }

            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name

            // The bare number and ordinal(number) go into two separate text views, and the whole
            // block is hidden when the player has no answering order.
            itemView.findViewById<RelativeLayout>(R.id.answerableOrderView).apply {
                visibility = if (player.answerableOrder != null) View.VISIBLE else View.GONE
                player.answerableOrder?.also { answerableOrder ->
                    itemView.findViewById<TextView>(R.id.answerableOrderTextView).text = answerableOrder.toString()
                    itemView.findViewById<TextView>(R.id.answerableOrderOrdinalTextView).text = ordinal(answerableOrder)
                }
            }

            itemView.findViewById<TextView>(R.id.answerTextView).text = player.answer
        }

        fun setAnswer(answer: String?) {
            itemView.findViewById<TextView>(R.id.answerTextView).text = answer
        }

        /**
         * Repeats the answer-icon part of bind, so a partial update and a full bind leave the view
         * in the same state.
         */
        fun setAnswerType(answerType: AnswerType?) {
            itemView.findViewById<ImageView>(R.id.answerImageView).apply {
                visibility = answerType?.let { View.VISIBLE } ?: View.GONE
                // Stops after hiding for null, so the hidden view keeps its previous resource.
                answerType ?: return
                setImageResource(answerType.imageResId)
            }
        }

        /**
         * Repeats the answering-order part of bind for partial updates; for null the block is
         * hidden and its texts are left unchanged.
         */
        fun setAnswerableOrder(answerableOrder: Int?) {
            itemView.findViewById<RelativeLayout>(R.id.answerableOrderView).apply {
                visibility = answerableOrder?.let { View.VISIBLE } ?: View.GONE
                answerableOrder ?: return
                itemView.findViewById<TextView>(R.id.answerableOrderTextView).text = answerableOrder.toString()
                itemView.findViewById<TextView>(R.id.answerableOrderOrdinalTextView).text = ordinal(answerableOrder)
            }
        }
    }
}
