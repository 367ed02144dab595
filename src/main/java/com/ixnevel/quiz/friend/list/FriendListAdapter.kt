/*
 * Binds the friend list to a RecyclerView through a multi-choice base adapter. Callers set items
 * and the click callbacks, which default to no-ops, and must notify the adapter themselves. Each
 * row shows a player's image, name, unread badge, fuzzy login time and a nested label list. The
 * base class's single-click-mode flag is passed to each row as its editing flag, which swaps the
 * badge for a check icon. The base class drives selection through setActive.
 */
package com.ixnevel.quiz.friend.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter
import com.ixnevel.quiz.R
import com.ixnevel.quiz.friend.label.FriendLabelAdapter
import com.ixnevel.quiz.online.Player
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.toFuzzy
import kotlinx.android.synthetic.main.viewholder_friend_list.view.*

class FriendListAdapter: MultiChoiceAdapter<FriendListAdapter.ViewHolder>() {
  // Replacing this list does not notify the adapter, and positions index straight into it.
  var items: List<Player> = listOf()
  var onClickItem: ((Player) -> Unit) = {}
  var onClickPlayerImage: ((Player) -> Unit) = {}

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each holder owns one label adapter and one horizontal layout manager, created once and
     * reused on every bind.
     */
    private val labelAdapter = FriendLabelAdapter()
    private val labelLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

    init {
      itemView.labelRecyclerView.adapter = labelAdapter
      itemView.labelRecyclerView.layoutManager = labelLayoutManager
    }

    fun bind(player: Player, isEditing: Boolean, onClickPlayerImage: (Player) -> Unit) {
      val context = itemView.context

      itemView.playerImage.setPlayerImage(player.image)
      itemView.playerImage.setOnClickListener { onClickPlayerImage(player) }
      itemView.playerNameTextView.text = player.name
      // A negative unread count is clamped to 0; for example, -3 becomes 0 and the badge is
      // hidden.
      val unreadNum = if (player.unreadNum > 0) player.unreadNum else 0
      itemView.badgeTextView.visibility = if (unreadNum == 0 || isEditing) View.GONE else View.VISIBLE
      itemView.badgeTextView.text = unreadNum.toString()
      itemView.dateTextView.text = player.loggedInAt.toFuzzy(context)

      val labels = player.friendLabels
      // Null labels become an empty list, so a recycled row does not keep the labels of its
      // previous player.
      itemView.labelRecyclerView.visibility = if (labels != null && labels.isNotEmpty()) View.VISIBLE else View.GONE
      labelAdapter.items = labels ?: listOf()
      labelAdapter.notifyDataSetChanged()

      itemView.checkImageView.visibility = if (isEditing) View.VISIBLE else View.GONE
      // The right area stays visible if either the badge or the check can show. Unread 2 while not
      // editing shows it, unread 0 while editing shows it, and unread 0 while not editing hides
      // it.
      itemView.rightView.visibility = if (unreadNum == 0 && !isEditing) View.GONE else View.VISIBLE
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendListAdapter.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.viewholder_friend_list, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The base class binds first, then the row content is filled.
    super.onBindViewHolder(holder, position)
    holder.bind(items[position], isInSingleClickMode, onClickPlayerImage)
    holder.itemView.setOnLongClickListener(null)
  }

  override fun getItemCount(): Int = items.size

  // Reads items at the position captured when the listener was made, at click time.
  override fun defaultItemViewClickListener(holder: ViewHolder, position: Int): View.OnClickListener {
    return View.OnClickListener {
      val player = items[position]
      onClickItem(player)
    }
  }

  // Called by the base class with a row's selection state; switches the check icon between its on
  // and off images.
  override fun setActive(view: View, state: Boolean) {
    val imageResource = if (state) R.drawable.multi_check_on else R.drawable.multi_check_off
    view.checkImageView.setImageResource(imageResource)
  }
}
