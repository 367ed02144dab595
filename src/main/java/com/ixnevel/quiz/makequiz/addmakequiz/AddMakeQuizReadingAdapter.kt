/*
 * Shows a list of readings in a RecyclerView, followed by one trailing "add" cell. getItemCount
 * reserves an extra slot, getItemViewType marks that last slot, and onCreateViewHolder and
 * onBindViewHolder pick the matching holder type. Both holders report clicks through the same
 * onItemClicked callback, passing the bound position, so a position equal to items.size means the
 * add cell was tapped.
 */
package com.ixnevel.quiz.makequiz.addmakequiz

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R
import com.ixnevel.quiz.databinding.ViewholderAddReadingBinding
import com.ixnevel.quiz.databinding.ViewholderReadingBinding
import com.ixnevel.quiz.makequiz.model.MakeQuizReading

class AddMakeQuizReadingAdapter(private val onItemClicked: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter, so whoever replaces items has to trigger a
     * refresh.
     */
    var items = listOf<MakeQuizReading>()


    // The position after the last reading holds the "add reading" item
    override fun getItemViewType(position: Int) = if (position == items.size) TYPE_ADD_READING
                    else TYPE_READING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_ADD_READING -> ViewHolderAddReading(
                ViewholderAddReadingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            TYPE_READING -> ViewHolderReading(
                ViewholderReadingBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == TYPE_READING) {
            val reading = items[position]
            (holder as ViewHolderReading).bindTo(reading, position)
        }

        if (holder.itemViewType == TYPE_ADD_READING) {
            (holder as ViewHolderAddReading).setOnClickListener(position)
        }
    }

    /**
     * One extra slot for the add cell; with an empty list the count is 1 and position 0 is the add
     * cell.
     */
    override fun getItemCount() = items.size + 1

    inner class ViewHolderReading(private val binding: ViewholderReadingBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * The text turns red when the reading fails validation and uses the normal text colour
         * otherwise.
         */
        fun bindTo(reading: MakeQuizReading, position: Int) {
            binding.charTextView.text = reading.correctChar
            binding.charTextView.setTextColor(ContextCompat.getColor(
                binding.root.context, if (reading.hasValidationError()) R.color.colorRed else R.color.colorText
            ))

            // The position is captured at bind time, and each rebind replaces the listener with
            // the current position.
            binding.root.setOnClickListener {
                onItemClicked.invoke(position)
            }
        }
    }

    inner class ViewHolderAddReading(private val binding: ViewholderAddReadingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setOnClickListener(position: Int) {
            // Here position is always items.size, which lets the callback tell an add request
            // apart from a tap on a reading.
            binding.root.setOnClickListener {
                onItemClicked.invoke(position)
            }
        }
    }

    companion object {
        private const val TYPE_READING = 0
        private const val TYPE_ADD_READING = 1
    }
}
