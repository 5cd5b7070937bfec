/*
 * Shows a FiltersDisclaimerBanner in a list row by copying its message into the disclaimer text
 * view.
 */
package com.pelratra.android.elvavo.results.list.car

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.FiltersDisclaimerBannerBinding

internal class FiltersDisclaimerViewHolder(itemView: View) : ItemViewHolder<FiltersDisclaimerBanner>(itemView) {

    /**
     * The binding is made once, when the holder is constructed, so each later bind on a recycled
     * row reuses the same view references.
     */
    private val binding = FiltersDisclaimerBannerBinding.bind(itemView)

    override fun bind(data: FiltersDisclaimerBanner) {
        binding.filtersDisclaimerText.setText(data.message)
    }
}
