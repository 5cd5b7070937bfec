/*
 * Shows the private deals login banner: the holder binds the banner layout to its view once and
 * puts each PrivateDealsLoginItem into that binding as its model.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.HotelDealsBannerBinding

class HotelDealsItemViewHolder(itemView: View) : ItemViewHolder<PrivateDealsLoginItem>(itemView) {
    /**
     * Binding once here means a recycled holder only swaps the model on later binds.
     */
    private val binding: HotelDealsBannerBinding = HotelDealsBannerBinding.bind(itemView)

    override fun bind(data: PrivateDealsLoginItem) {
        binding.setModel(data)
    }
}
