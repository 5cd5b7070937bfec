/*
 * Connects a banner row to its data-binding layout: the binding is created once per view holder,
 * and each bind call swaps in the new model.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.SearchStaysCheaperOptionsFilteredBannerBinding

class PrepaidStaysBadgeViewHolder(itemView: View) : ItemViewHolder<HiddenResultsBanner>(itemView) {

    private val binding = SearchStaysCheaperOptionsFilteredBannerBinding.bind(itemView)

    /**
     * Assigning the model is the only step, so the layout's binding expressions render every
     * field.
     */
    override fun bind(data: HiddenResultsBanner) {
        binding.model = data
    }
}
