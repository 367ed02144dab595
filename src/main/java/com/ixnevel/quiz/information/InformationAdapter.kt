/*
 * A ListView adapter that shows Information records, inflating a row only when no recycled view is
 * given and keeping each row's ViewHolder in its tag.
 */
package com.ixnevel.quiz.information

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.ixnevel.quiz.R
import kotlinx.android.synthetic.main.viewholder_information.view.*

class InformationAdapter : BaseAdapter() {

    // Assigning a new list does not refresh the view by itself; notifyDataSetChanged must be
    // called on this adapter.
    var items: List<Information> = listOf()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position is used as the ID, so IDs do not stay tied to a record when the list
        // changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            view = inflater.inflate(R.layout.viewholder_information, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // A recycled row already holds the ViewHolder set when it was first inflated.
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position) as Information
        holder.bind(item)

        return view
    }

    class ViewHolder(private val view: View) {

        fun bind(information: Information) {
            view.informationTextView.text = information.message

            // The diamond badge shows only for a POINT action whose actionedAt is still null.
            view.diamondView.visibility = if(information.actionType == InformationActionType.POINT && information.actionedAt == null) View.VISIBLE else View.GONE

            view.diamondNumText.text = information.point.toString()
        }
    }
}
