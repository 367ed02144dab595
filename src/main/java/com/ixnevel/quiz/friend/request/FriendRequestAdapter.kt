/*
 * Lists incoming friend requests in a ListView-style BaseAdapter, one Player per row. getView
 * reuses row views through the tag, binds the player, and wires that row's approve, delete and
 * image taps to the outer OnClickListener with the row position. Callers replace items and then
 * refresh the list.
 */
package com.ixnevel.quiz.friend.request

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage

class FriendRequestAdapter(private val onClickListener: OnClickListener): BaseAdapter() {

    var items = listOf<Player>()

    override fun getCount(): Int = items.count()

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A recycled convertView carries its ViewHolder in tag, so the child lookups and click wiring
     * in the ViewHolder init run once per inflated view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        val holder: ViewHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.viewholder_friend_request, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val player = getItem(position) as Player
        holder.bind(player)
        // A fresh listener is set on every bind, replacing the one from the row's previous
        // position. For example, a view recycled from row 2 to row 7 then reports 7.
        holder.setOnClickListener(object: ViewHolder.OnClickListener {
            override fun onClickApproveButton() {
                onClickListener.onClickApproveButton(position)
            }

            override fun onClickDeleteButton() {
                onClickListener.onClickDeleteButton(position)
            }

            override fun onClickPlayerImage() {
                onClickListener.onClickPlayerImage(position)
            }
        })

        return view
    }

    interface OnClickListener {
        fun onClickApproveButton(position: Int)
        fun onClickDeleteButton(position: Int)
        fun onClickPlayerImage(position: Int)
    }

    /**
     * The button listeners are attached once in init and forward to whichever onClickListener was
     * set most recently; before one is set, taps do nothing.
     */
    class ViewHolder(private val view: View) {

        private var onClickListener: OnClickListener? = null

        init {
            view.findViewById<Button>(R.id.approveButton).setOnClickListener {
                onClickListener?.onClickApproveButton()
            }

            view.findViewById<Button>(R.id.deleteButton).setOnClickListener {
                onClickListener?.onClickDeleteButton()
            }

            view.findViewById<RoundedImageView>(R.id.playerImage).setOnClickListener {
                onClickListener?.onClickPlayerImage()
            }
        }

        fun setOnClickListener(listener: OnClickListener) {
            onClickListener = listener
        }

        /**
         * Only the image and name are bound, so the approve and delete buttons look the same for
         * every player.
         */
        fun bind(player: Player) {
            view.findViewById<RoundedImageView>(R.id.playerImage).apply {
                setPlayerImage(this, player.image)
            }

            view.findViewById<TextView>(R.id.playerNameTextView).apply {
                text = player.name
            }
        }

        interface OnClickListener {
            fun onClickApproveButton()
            fun onClickDeleteButton()
            fun onClickPlayerImage()
        }
    }
}
