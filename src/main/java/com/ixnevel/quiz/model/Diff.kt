/*
 * DiffUtil callback that passes each check to the old item's Diffable methods, so each item type
 * decides its own identity, content equality and change payload.
 */
package com.ixnevel.quiz.model

import androidx.recyclerview.widget.DiffUtil

class Diff : DiffUtil.ItemCallback<Diffable>() {

    override fun areItemsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return oldItem.isTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: Diffable, newItem: Diffable): Boolean {
        return oldItem.isContentsTheSame(newItem)
    }

    override fun getChangePayload(oldItem: Diffable, newItem: Diffable): Any? {
        return oldItem.payloadChanged(newItem)
    }
}
