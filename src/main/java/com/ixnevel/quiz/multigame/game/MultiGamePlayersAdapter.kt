/*
 * Shows a multiplayer game's players in a RecyclerView, passing each new player list through an
 * AsyncListDiffer whose results reach the adapter via the nested ListUpdateCallback. Insertions,
 * removals and moves become the matching notify calls, and a move is also reported to the onMoved
 * hook. Changes carry the differ's payload into the three-argument onBindViewHolder. There,
 * PlayerChangePayload lists refresh only the named views through the ViewHolder's setters, which
 * apply the same show/hide rules as the full bind. Row clicks look the player up in the differ's
 * current list and hand it to onClickItem.
 */
package com.ixnevel.quiz.multigame.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.multigame.AnswerType
import com.ixnevel.quiz.multigame.PlayerChangePayload
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.ordinal
import com.ixnevel.quiz.utils.setPlayerImage

class MultiGamePlayersAdapter: RecyclerView.Adapter<MultiGamePlayersAdapter.ViewHolder>() {

    /**
     * The nested callback, not the adapter itself, receives the differ's updates, so that moves
     * can also be forwarded to onMoved. Diff is the item callback the differ compares with.
     */
    private val differ = AsyncListDiffer(MultiGamePlayersUpdateCallback(this), AsyncDifferConfig.Builder(Diff()).build())

    /**
     * Stores and submits a list built from each player's copy(). Binding and getItemCount read
     * differ.currentList instead, which changes only once the background diff completes, so right
     * after an assignment items can be ahead of what is shown.
     */
    var items: List<Player> = listOf()
        set(newValue) {
            val list = newValue.map { it.copy() }
            field = list
            differ.submitList(list)
        }
    /**
     * Both handlers default to no-ops until the owner replaces them. onMoved receives the from and
     * to positions after notifyItemMoved has already run.
     */
    var onClickItem: ((Player) -> Unit) = {}
    var onMoved: ((Int, Int) -> Unit) = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.viewholder_multi_game_player, parent, false)
        ).apply { itemView.setOnClickListener {
            // adapterPosition is NO_POSITION when the row was removed or its position awaits a
            // layout, and indexing currentList with it would throw.
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val clickedItem = differ.currentList[adapterPosition] as Player // TODO really need to cast? Maybe using itemView.tag is a solution
            onClickItem(clickedItem)
        }}
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position] as Player
        holder.bind(item)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base implementation calls the two-argument onBindViewHolder,
        // giving a full bind.
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)

        // Field values always come from the current item; the payloads only choose which views get
        // refreshed.
        val item = differ.currentList[position] as Player

        // Every payload is read, and each must be a List<PlayerChangePayload>. Any other
        // payload type updates nothing, and the row is not rebound either.
        @Suppress("UNCHECKED_CAST")
        for (payload in payloads.flatMap { (it as? List<PlayerChangePayload>) ?: listOf() }) {
            // Several payloads can reach one bind when changes pile up before it runs. They are
            // flattened, so [[POINT], [POINT, IS_DEAD]] runs setPoint twice and setIsDead once,
            // each with the item's latest value.
            when (payload) {
                PlayerChangePayload.ANSWER_TYPE -> holder.setAnswerType(item.answerType)
                PlayerChangePayload.POINT -> holder.setPoint(item.point)
                PlayerChangePayload.ANSWERABLE_ORDER -> holder.setAnswerableOrder(item.answerableOrder)
                PlayerChangePayload.LIFE_NUM -> holder.setLifeNum(item.lifeNum)
                PlayerChangePayload.IS_DEAD -> holder.setIsDead(item.isDead)
                else -> Unit
            }
        }
    }

    /**
     * The count comes from the differ's list so it matches the positions the callback reports.
     */
    override fun getItemCount(): Int = differ.currentList.size

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Sets every view from the player. Each setter below repeats one part of this with the
         * same visibility rules, so a payload update leaves the row as a full bind would.
         */
        fun bind(player: Player) {
            itemView.findViewById<RoundedImageView>(R.id.playerImage).setPlayerImage(player.image)

            itemView.findViewById<ImageView>(R.id.answerImageView).apply {
                visibility = when (player.answerType) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
            // The icon is changed only for a non-null type; for null the view is just hidden and
            // keeps its previous image.
            player.answerType?.let {
                itemView.findViewById<ImageView>(R.id.answerImageView).setImageResource(it.imageResId)
            }

            itemView.findViewById<TextView>(R.id.playerNameTextView).text = player.name
            itemView.findViewById<TextView>(R.id.pointTextView).text = player.point.toString()

            itemView.findViewById<RelativeLayout>(R.id.answerableOrderView).apply {
                visibility = when (player.answerableOrder) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
            player.answerableOrder?.let {
                itemView.findViewById<TextView>(R.id.answerableOrderTextView).text = it.toString()
                itemView.findViewById<TextView>(R.id.answerableOrderOrdinalTextView).text = ordinal(it)
            }

            // Zero lives hides the life block; any other value, negatives included, shows it.
            itemView.findViewById<LinearLayout>(R.id.lifeView).apply {
                visibility = when (player.lifeNum) {
                    0 -> View.GONE
                    else -> View.VISIBLE
                }
            }
            // The count is written even when the block is hidden.
            itemView.findViewById<TextView>(R.id.lifeNumTextView).text = player.lifeNum.toString()

            itemView.findViewById<ImageView>(R.id.deadImageView).apply {
                visibility = when (player.isDead) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

        fun setAnswerType(answerType: AnswerType?) {
            itemView.findViewById<ImageView>(R.id.answerImageView).apply {
                visibility = when (answerType) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
            answerType?.let {
                itemView.findViewById<ImageView>(R.id.answerImageView).setImageResource(it.imageResId)
            }
        }

        fun setPoint(point: Int) {
            itemView.findViewById<TextView>(R.id.pointTextView).text = point.toString()
        }

        fun setAnswerableOrder(answerableOrder: Int?) {
            itemView.findViewById<RelativeLayout>(R.id.answerableOrderView).apply {
                visibility = when (answerableOrder) {
                    null -> View.GONE
                    else -> View.VISIBLE
                }
            }
            answerableOrder?.let {
                itemView.findViewById<TextView>(R.id.answerableOrderTextView).text = it.toString()
                itemView.findViewById<TextView>(R.id.answerableOrderOrdinalTextView).text = ordinal(it)
            }
        }

        fun setLifeNum(lifeNum: Int) {
            itemView.findViewById<LinearLayout>(R.id.lifeView).apply {
                visibility = when (lifeNum) {
                    0 -> View.GONE
                    else -> View.VISIBLE
                }
            }
            itemView.findViewById<TextView>(R.id.lifeNumTextView).text = lifeNum.toString()
        }

        fun setIsDead(isDead: Boolean) {
            itemView.findViewById<ImageView>(R.id.deadImageView).apply {
                visibility = when (isDead) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    class MultiGamePlayersUpdateCallback(
        private val adapter: MultiGamePlayersAdapter
    ): ListUpdateCallback {

        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }

        /**
         * The view is notified first, then the owner's hook runs with the same positions.
         */
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
            adapter.onMoved(fromPosition, toPosition)
        }

        /**
         * Passing the payload through is what fills the payload list of the three-argument
         * onBindViewHolder; a null payload arrives as an empty list and leads to a full bind.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }
}
