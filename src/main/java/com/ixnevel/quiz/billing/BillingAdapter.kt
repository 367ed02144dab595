/*
 * Lists billing products in a RecyclerView, with one row per product showing its image,
 * description and price. Rows come from the list last given to setProducts. A tap on a row passes
 * that product to onItemClicked, which is empty here; a subclass overrides it to act on the tap.
 */
package com.ixnevel.quiz.billing

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnevel.quiz.R

internal open class BillingAdapter : RecyclerView.Adapter<BillingAdapter.ViewHolder>() {

    private var items: List<Product> = emptyList()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // getOrNull covers a NO_POSITION (-1) or stale position after the list changes, so
                // such a tap does nothing.
                items.getOrNull(adapterPosition)?.let { onItemClicked(it) }
            }
        }

        fun bind(product: Product) {
            // The product's image field is used as a drawable resource name and looked up by that
            // name in this app's package at run time.
            val productImageId =
                itemView.context.resources.getIdentifier(
                    product.image,
                    "drawable",
                    itemView.context.packageName
                )
            itemView.findViewById<ImageView>(R.id.billingImageView).setImageDrawable(
                itemView.context.getDrawable(
                    productImageId
                )
            )

            itemView.findViewById<TextView>(R.id.descriptionTextView).text = product.description
            itemView.findViewById<TextView>(R.id.priceTextView).text = product.priceString
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.viewholder_billing, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setProducts(products: List<Product>) {
        // An equal list, compared element by element, skips the rebind; any other list replaces
        // items and redraws every row.
        if (products == items) { return }
        items = products
        notifyDataSetChanged()
    }

    /**
     * Called with the tapped product; the default does nothing.
     */
    open fun onItemClicked(product: Product) {}
}
