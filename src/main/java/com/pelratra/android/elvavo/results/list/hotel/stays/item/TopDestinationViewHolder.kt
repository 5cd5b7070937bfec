/*
 * Attaches a top-destinations model to its data-binding layout, creating the binding once per view
 * holder and replacing the model on each bind.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.SearchStaysTopDestinationsBinding

class TopDestinationViewHolder(itemView: View) : ItemViewHolder<TopDestinationsViewModel>(itemView) {

    private val binding = SearchStaysTopDestinationsBinding.bind(itemView)

    /**
     * The holder is typed to the list-level TopDestinationsViewModel, not to a single destination
     * tile.
     */
    override fun bind(data: TopDestinationsViewModel) {
        binding.model = data
    }
}
