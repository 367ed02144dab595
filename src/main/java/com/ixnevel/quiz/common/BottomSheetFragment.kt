/*
 * Shows a bottom sheet that lists tappable actions in a RecyclerView, each with a string-resource
 * title and a callback. setActions stores the list, with a trailing cancel entry, in a field that
 * the inner adapter and view holders read directly. Tapping a row runs its callback and then
 * dismisses the sheet. The actions are kept only in memory and are not saved in arguments.
 */
package com.ixnevel.quiz.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixnevel.quiz.R

class BottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * The action defaults to a no-op, which the appended cancel entry relies on: tapping it only
     * closes the sheet.
     */
    data class Action(
        val titleId: Int,
        val action: () -> Unit = {}
    )

    /**
     * The adapter is created with the fragment, so setActions can notify it before the view
     * exists.
     */
    private val adapter = Adapter()
    private var actions: List<Action> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
        }
    }

    // A cancel entry is always appended after the given actions.
    fun setActions(actions: List<Action>) {
        // Two given actions give three rows. Each call replaces the whole list and redraws it.
        this.actions = actions + Action(R.string.cancel)
        adapter.notifyDataSetChanged()
    }

    private inner class Adapter :
        RecyclerView.Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position indexes actions directly, and getItemCount reads the same list, so the
            // two always agree.
            holder.bind(actions[position])
        }

        override fun getItemCount(): Int = actions.size
    }

    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        RecyclerView.ViewHolder(
            inflater.inflate(
                R.layout.viewholder_bottom_sheet,
                parent,
                false
            )
        ) {
        init {
            itemView.setOnClickListener {
                // getOrNull skips the callback when adapterPosition is -1 or out of range, but the
                // sheet is still dismissed. A found action runs before the dismiss.
                actions.getOrNull(adapterPosition)?.action?.invoke()
                dismiss()
            }
        }

        fun bind(action: Action) {
            // titleId must be a string resource, resolved through the fragment's getString.
            itemView.findViewById<TextView>(R.id.textView).setText(
                getString(action.titleId)
            )
        }
    }

    companion object {
        /**
         * No arguments are set, so the caller must call setActions on the returned instance to
         * fill the list.
         */
        fun newInstance() = BottomSheetFragment()
    }
}
