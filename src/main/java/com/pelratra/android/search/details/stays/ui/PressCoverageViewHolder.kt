/*
 * View holder that inflates the press coverage carousel item layout and fills it from a pull-quote
 * model. Each bind loads the outlet logo from a URL, sets its accessibility description and sets
 * the quote text.
 */
package com.pelratra.android.search.details.stays.ui

import android.view.ViewGroup
import com.pelratra.android.core.ui.tooling.widget.image.ImageBindings
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.LayoutViewHolder
import com.pelratra.android.search.details.stays.StaysResourceIds
import com.pelratra.android.search.details.stays.databinding.PressCoverageBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsPullQuoteModel

internal class PressCoverageViewHolder(parent: ViewGroup) : LayoutViewHolder<StaysDetailsPullQuoteModel>(parent, StaysResourceIds.layout.stays_details_press_coverage_carousel_item) {
    val binding: PressCoverageBinding = PressCoverageBinding.bind(itemView)
    override fun bind(data: StaysDetailsPullQuoteModel) {
        with(binding) {
            with(ImageBindings) {
                // The same placeholder resource is passed as both placeholder and error image, so
                // a logo that fails to load looks the same as one still loading.
                logo.setImageUrl(placeholderResource = data.getImagePlaceholderResId(), imageUrl = data.logoPath, errorResource = data.getImagePlaceholderResId())
            }
            // Screen readers announce the attribution, since the logo itself is only an image.
            logo.contentDescription = data.logoAttribution
            pressCoverageDescription.setText(data.description)
        }
    }
}
