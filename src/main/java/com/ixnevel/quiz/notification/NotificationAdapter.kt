package com.ixnevel.quiz.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixnevel.quiz.R
import com.ixnevel.quiz.utils.setPlayerImage
import com.ixnevel.quiz.utils.toFuzzy
import kotlinx.android.synthetic.main.viewholder_notification.view.*

/**
 * ListView adapter for the notification popup. A tap on a row's image is reported with the row
 * position.
 */
class NotificationAdapter(private val onClickListener: OnClickListener) : BaseAdapter() {

    private var items = listOf<Notification>()

    /**
     * Setting a new list does not notify the adapter by itself.
     */
    fun setItems(items: List<Notification>) {
        this.items = items
    }

    override fun getCount(): Int = items.count()

    override fun getItem(position: Int): Any = items[position]

    // Ids are the positions, so they aren't stable across list changes.
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder
        val view: View

        // Reuse the recycled row and its holder from the tag; only new rows are inflated.
        if (convertView == null) {
            view = inflater.inflate(R.layout.viewholder_notification, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        holder.bind(getItem(position) as Notification)
        // Replaced on every getView, so a recycled row reports its current position.
        view.notificationImageView.setOnClickListener {
            onClickListener.onClickImage(position)
        }

        return view
    }

    interface OnClickListener {
        fun onClickImage(position: Int)
    }

    class ViewHolder(private val view: View) {

        fun bind(notification: Notification) {
            view.notificationImageView.setPlayerImage(notification.image)
            view.messageTextView.text = notification.message
            view.dateTextView.text = notification.createdAt.toFuzzy(view.context)
        }
    }
}
