/*
 * Binds a row view to its data by passing the whole item to the generated data binding as its
 * model.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.StaysItemBinding

class StackedWarningsViewHolder(
    itemView: View
) : ItemViewHolder<HotelStaysNoResultsItems>(itemView) {

    /**
     * Bound once per view holder and reused by every later bind call.
     */
    private val binding = StaysItemBinding.bind(itemView)

    override fun bind(data: HotelStaysNoResultsItems) {
        binding.model = data
    }
}
