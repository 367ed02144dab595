/*
 * Shows rooms as RecyclerView rows, diffing each new list on a background thread through
 * AsyncListDiffer. Assigning items copies every room and submits the copies; the adapter reads
 * only from the differ's current list. The adapter's click callbacks are copied into each holder
 * when it is created, so set them before any holder exists. A bind with payloads updates only the
 * fields named by its RoomChangePayload values; a bind without payloads redraws the whole row.
 */
package com.ixnevel.quiz.multigame.free

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.model.Diff
import com.ixnevel.quiz.model.Diffable
import com.ixnevel.quiz.utils.setPlayerImage

class FreeMatchAdapter : RecyclerView.Adapter<FreeMatchAdapter.ViewHolder>() {

    /**
     * The list is typed as Diffable, but it is only ever filled through the items setter, so every
     * element is a RoomEntity and the casts below hold.
     */
    private val differ = AsyncListDiffer<Diffable>(this, Diff())

    var items: List<RoomEntity> = emptyList()
        set(value) {
            // Each room is copied so the differ holds its own instances rather than the caller's.
            val roomEntityList = value.map { it.copy() }
            field = roomEntityList
            differ.submitList(roomEntityList)
        }

    var onClickPlayerImage: ((RoomEntity) -> Unit) = {}
    var onClickRule: ((RoomEntity) -> Unit) = {}
    var onClickDescription: ((RoomEntity) -> Unit) = {}
    var onClickReport: ((RoomEntity) -> Unit) = {}
    var onClickEnterRoom: ((RoomEntity) -> Unit) = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.viewholder_free_match, parent, false)
        // Callbacks are read once here, so a callback assigned later on the adapter does not reach
        // holders already created.
        return ViewHolder(view).also {
            it.onClickPlayerImage = onClickPlayerImage
            it.onClickRule = onClickRule
            it.onClickDescription = onClickDescription
            it.onClickReport = onClickReport
            it.onClickEnterRoom = onClickEnterRoom
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val room = differ.currentList[position] as RoomEntity
        holder.bind(room)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // The base implementation calls the two-argument onBindViewHolder, which does a full
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val room = differ.currentList[position] as RoomEntity
            // Every payload is read, and each must be a list of RoomChangePayload. Any other
            // shape casts to null and changes nothing.
            val payload = payloads.flatMap { it as? List<RoomChangePayload> ?: listOf() }
            payload.forEach { payloadType ->
                when (payloadType) {
                    RoomChangePayload.QUIZ_NAME -> holder.setQuizName(room.quizName)
                    RoomChangePayload.DESCRIPTION -> holder.setDescription(room.description)
                    RoomChangePayload.QUIZ_NUM -> holder.setQuizNum(room.currentQuizNum, room.totalQuizNum)
                    RoomChangePayload.PLAYER_NUM -> holder.setPlayerNum(room.playerNum, room.maxPlayerNum)
                    else -> {}
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Stays null until the first bind, so a click before then does nothing. It is replaced on
         * each rebind as the holder is reused.
         */
        private var room: RoomEntity? = null

        var onClickPlayerImage: ((RoomEntity) -> Unit) = {}
        var onClickRule: ((RoomEntity) -> Unit) = {}
        var onClickDescription: ((RoomEntity) -> Unit) = {}
        var onClickReport: ((RoomEntity) -> Unit) = {}
        var onClickEnterRoom: ((RoomEntity) -> Unit) = {}

        /**
         * The views are found and their listeners set once per holder. Each listener reads the
         * current room when it fires, not the room bound at creation.
         */
        init {
            itemView.findViewById<TextView>(R.id.quizNameTextView).isSelected = true
            itemView.findViewById<TextView>(R.id.descriptionTextView).isSelected = true
            itemView.findViewById<ImageButton>(R.id.reportButton).setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorLightGray))

            itemView.findViewById<RoundedImageView>(R.id.playerImageView).setOnClickListener {
                room?.let { onClickPlayerImage(it) }
            }
            itemView.findViewById<Button>(R.id.ruleButton).setOnClickListener {
                room?.let { onClickRule(it) }
            }
            itemView.findViewById<TextView>(R.id.descriptionTextView).setOnClickListener {
                room?.let { onClickDescription(it) }
            }
            itemView.findViewById<ImageButton>(R.id.reportButton).setOnClickListener {
                room?.let { onClickReport(it) }
            }
            itemView.findViewById<Button>(R.id.enterRoomButton).setOnClickListener {
                room?.let { onClickEnterRoom(it) }
            }
        }

        /**
         * Only this method stores the room, so a payload-only update refreshes the text but leaves
         * the stored room unchanged for click callbacks.
         */
        fun bind(room: RoomEntity) {
            this.room = room

            val playerImageView = itemView.findViewById<RoundedImageView>(R.id.playerImageView)
            playerImageView.setPlayerImage(room.leaderImage)
            itemView.findViewById<TextView>(R.id.quizNameTextView).text = room.quizName
            itemView.findViewById<TextView>(R.id.descriptionTextView).apply {
                // A null description hides the view. An empty string keeps it visible with no
                // text.
                visibility = if (room.description == null) View.GONE else View.VISIBLE
                // Line breaks become spaces, so "a\nb" is shown as "a b".
                text = room.description?.lines()?.joinToString(" ")
            }
            itemView.findViewById<TextView>(R.id.quizNumTextView).text = StringBuilder()
                .apply {
                    // A current number of zero or less omits the progress part: current 3 and
                    // total 10 give "3 / 10 問", while current 0 gives "10 問".
                    if (room.currentQuizNum > 0) {
                        append(room.currentQuizNum)
                        append(" / ")
                    }
                }
                .append(room.totalQuizNum)
                .append(" 問")
                .toString()
            itemView.findViewById<TextView>(R.id.playerNumTextView).text = StringBuilder()
                .apply {
                    // A maximum of zero or less shows only the count: 4 players with a maximum of
                    // 8 give "4 / 8 人", while a maximum of 0 gives "4 人".
                    if (room.maxPlayerNum > 0) {
                        append(room.playerNum)
                        append(" / ")
                        append(room.maxPlayerNum)
                    } else {
                        append(room.playerNum)
                    }
                }
                .append(" 人")
                .toString()
        }

        fun setQuizName(quizName: String) {
            itemView.findViewById<TextView>(R.id.quizNameTextView).text = quizName
        }

        /**
         * This must match the description step in bind, so a partial update looks the same as a
         * full bind.
         */
        fun setDescription(description: String?) {
            itemView.findViewById<TextView>(R.id.descriptionTextView).apply {
                visibility = if (description == null) View.GONE else View.VISIBLE
                text = description?.lines()?.joinToString(" ")
            }
        }

        /**
         * This produces the same text as bind, built with a template instead of a StringBuilder. A
         * change to one format must be made in both places.
         */
        fun setQuizNum(currentQuizNum: Int, totalQuizNum: Int) {
            itemView.findViewById<TextView>(R.id.quizNumTextView).text = if (currentQuizNum > 0) {
                "$currentQuizNum / $totalQuizNum 問"
            } else {
                "$totalQuizNum 問"
            }
        }

        /**
         * This has the same rule as bind: a maximum of zero or less drops the " / max" part.
         */
        fun setPlayerNum(playerNum: Int, maxPlayerNum: Int) {
            itemView.findViewById<TextView>(R.id.playerNumTextView).apply {
                text = if (maxPlayerNum > 0) {
                    "$playerNum / $maxPlayerNum 人"
                } else {
                    "$playerNum 人"
                }
            }
        }
    }
}
