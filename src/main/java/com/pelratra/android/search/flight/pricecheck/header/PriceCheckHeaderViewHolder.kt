/*
 * Fills a price check header row from its item: each of the two texts is set, and its view is
 * shown only when the item's value is non-null, so an absent line takes no space in the layout.
 */
package com.pelratra.android.search.flight.pricecheck.header

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.flight.R

/**
 * The [PriceCheckHeaderItem]'s view holder: a missing text hides its view.
 */
class PriceCheckHeaderViewHolder(itemView: View) : ItemViewHolder<PriceCheckHeaderItem>(itemView) {

    /**
     * The !! makes a layout without either id fail when the holder is built, rather than later in
     * bind.
     */
    private val header: TextView = itemView.findViewById<TextView>(R.id.header)!!
    private val subHeader: TextView = itemView.findViewById<TextView>(R.id.subHeader)!!

    override fun bind(data: PriceCheckHeaderItem) {
        header.text = data.header
        header.isVisible = data.header != null
        subHeader.text = data.subHeader
        subHeader.isVisible = data.subHeader != null
    }
}
