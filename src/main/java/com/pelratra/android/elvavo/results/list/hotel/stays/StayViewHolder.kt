/*
 * Shows a StayItem in a recycled row by handing it to the row's data binding.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.HotelStayNarrowContentBinding

internal class StayViewHolder(itemView: View) : ItemViewHolder<StayItem>(itemView) {

    /**
     * Bound once in the constructor and reused for every later bind.
     */
    private val binding: HotelStayNarrowContentBinding = HotelStayNarrowContentBinding.bind(itemView)

    override fun bind(data: StayItem) {
        binding.model = data
    }
}
