/*
 * Creates the generated binding for the row view once, at construction, and on each bind sets the
 * SearchSummaryItem as the binding's model.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.HotelStaysItemSearchSummaryBindingBase

internal class SearchSummaryViewHolder(itemView: View) : ItemViewHolder<SearchSummaryItem>(itemView) {

    private val binding = HotelStaysItemSearchSummaryBindingBase.bind(itemView)

    override fun bind(data: SearchSummaryItem) {
        binding.setModel(data)
    }
}
