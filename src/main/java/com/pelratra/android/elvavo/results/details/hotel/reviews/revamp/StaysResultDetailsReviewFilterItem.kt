/*
 * Describes one reviewer-type filter entry with its review count and selection flag, bound through
 * the stay_details_reviews_sort_bar_filter_item layout, and forwards clicks to the onFilterUpdate
 * callback.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem.BindingGenerator

data class StaysResultDetailsReviewFilterItem(
    val reviewerType: StayResultDetailsReviewerType,
    val reviewCount: Int,
    var isSelected: Boolean,
    private val onFilterUpdate: (StayResultDetailsReviewerType) -> Unit
) : AdapterItem {

    /**
     * Reports only reviewerType to the callback and leaves isSelected unchanged.
     */
    fun onFilterItemClicked() {
        onFilterUpdate(reviewerType)
    }

    val category = reviewerType.localizedName

    override val bindingGenerator: BindingGenerator get() {
        return BindingGenerator(AppResources.LayoutIds.stay_details_reviews_sort_bar_filter_item, 56)
    }
}
