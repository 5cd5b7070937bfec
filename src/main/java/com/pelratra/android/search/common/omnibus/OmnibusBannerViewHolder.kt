/*
 * View holder for the omnibus banner row that gives each bound row a fresh model and the banner
 * type's message.
 */
package com.pelratra.android.search.common.omnibus

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.common.databinding.SearchResultsListitemEuOmnibusDirectiveBannerBinding

class OmnibusBannerViewHolder(
    itemView: View,
    private val omnibusBannerType: OmnibusBannerType,
    private val onDismiss: () -> Unit
) : ItemViewHolder<OmnibusBannerData>(itemView) {

    private val binding: SearchResultsListitemEuOmnibusDirectiveBannerBinding =
        SearchResultsListitemEuOmnibusDirectiveBannerBinding.bind(itemView)

    override fun bind(data: OmnibusBannerData) {
        // The data object carries no state, so each bind builds a new model from the dismiss
        // callback alone. Setting that model on the binding sends the layout's clicks to its
        // listeners.
        val viewModel = OmnibusBannerModel(onDismiss)
        binding.model = viewModel
        binding.title.setText(omnibusBannerType.messageResId)
    }
}
