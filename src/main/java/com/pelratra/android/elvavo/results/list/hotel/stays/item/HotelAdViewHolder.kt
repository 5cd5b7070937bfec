/*
 * Binds a TravelPolicyBanner model onto the stays policies banner layout for a list row.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.StaysPoliciesBannerBinding

class HotelAdViewHolder(itemView: View): ItemViewHolder<TravelPolicyBanner>(itemView) {

    /**
     * The binding is created once per holder, and bind only swaps its model.
     */
    private val binding = StaysPoliciesBannerBinding.bind(itemView)

    override fun bind(data: TravelPolicyBanner) {
        binding.model = data
    }
}
