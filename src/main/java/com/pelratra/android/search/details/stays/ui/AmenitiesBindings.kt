/*
 * Wires the amenities section of the details screen. setup attaches the show-all click and a fresh
 * AmenitiesAdapter, and bindTo later fills that adapter and the button from a model, so setup must
 * run first.
 */
package com.pelratra.android.search.details.stays.ui

import androidx.core.view.isVisible
import com.pelratra.android.search.details.stays.databinding.StaysDetailsAmenitiesBinding
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsShowAllAmenitiesModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel

internal fun StaysDetailsAmenitiesBinding.setup(viewModel: StaysDetailsViewModel?) {
    showAll.setOnClickListener { viewModel?.onShowAllAmenitiesClicked() }
    iconAmenities.run { adapter = AmenitiesAdapter() }
}

/**
 * If no AmenitiesAdapter is attached, the cast yields null and the list update is skipped. A null
 * model clears the list and hides an empty show-all button.
 */
internal fun StaysDetailsAmenitiesBinding.bindTo(
    model: StaysDetailsShowAllAmenitiesModel?
) {
    (iconAmenities.adapter as? AmenitiesAdapter)?.submitList(
        model?.topAmenityItems ?: emptyList()
    )

    showAll.apply {
        text = model?.showAllAmenitiesText ?: ""
        isVisible = model?.isShowAllAmenitiesVisible
            ?: false
    }
}
