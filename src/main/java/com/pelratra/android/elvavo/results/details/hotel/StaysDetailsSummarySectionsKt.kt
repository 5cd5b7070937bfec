/*
 * Binds each summary section of the stay details screen from its nullable section model. Every
 * section's header and content take visibility from the same isVisible flag, and a null model
 * hides them. List sections push content into their RecyclerView only when the attached adapter
 * has the expected type. The overview section is split: bindOverview only toggles visibility,
 * while setOverviewComposeContent installs the composable that reads the view model directly.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.core.view.isVisible
import com.pelratra.android.databinding.SummaryBinding
import com.pelratra.android.search.details.stays.ui.PressCoverageAdapter
import com.pelratra.android.search.details.stays.ui.SimilarStayAdapter
import com.pelratra.android.search.details.stays.ui.bindTo
import com.pelratra.android.search.details.stays.ui.compose.RenbeZaOverviewComposeView
import com.pelratra.android.search.details.stays.ui.model.RenbeZaOverviewUiState
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsFormItem
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsPoliciesSectionModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsPullQuotesSectionModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsShowAllAmenitiesItem
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsSimilarStaysSectionModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsViewModel
import com.pelratra.android.search.details.stays.ui.model.orEmpty

fun SummaryBinding.bindAmenities(model: StaysDetailsShowAllAmenitiesItem?) {
    amenitiesHeader.isVisible = model?.isVisible ?: false
    amenitiesContent.root.isVisible = model?.isVisible ?: false
    // Content is bound even when the section is hidden, and a null model passes null to bindTo,
    // unlike the email and policies sections, which substitute orEmpty.
    amenitiesContent.bindTo(model?.content)
}

fun SummaryBinding.bindEmailCollection(model: StaysDetailsFormItem?) {
    stayInTouchHeader.isVisible = model?.isVisible ?: false
    hotelDetailsEmailCollectionView.root.isVisible = model?.isVisible ?: false
    // orEmpty supplies an empty model when the model or its content is null, so the form is still
    // bound.
    hotelDetailsEmailCollectionView.bindTo(model?.content.orEmpty())
}

fun SummaryBinding.bindOverview(uiState: RenbeZaOverviewUiState?) {
    // Only visibility is set here. The Compose view shows nothing until setOverviewComposeContent
    // has been called.
    hotelDetailsOverviewComposeView.isVisible = uiState?.isVisible ?: false
}

fun SummaryBinding.bindPolicies(model: StaysDetailsPoliciesSectionModel?) {
    policiesHeader.isVisible = model?.isVisible ?: false
    policies.root.isVisible = model?.isVisible ?: false
    policies.bindTo(model?.content.orEmpty())
}

/**
 * If the list has no adapter or one of another type, the safe cast yields null and the list is
 * left unchanged without an error.
 */
fun SummaryBinding.bindPressCoverage(model: StaysDetailsPullQuotesSectionModel?) {
    pressCoverageHeader.isVisible = model?.isVisible ?: false
    pressCoverageList.isVisible = model?.isVisible ?: false
    (pressCoverageList.adapter as? PressCoverageAdapter)?.submitList(model?.content)
}

/**
 * Uses a separate header and list from the regular similar-stays section, though both take the
 * same model type.
 */
fun SummaryBinding.bindSimilarStaysForUnavailableStay(model: StaysDetailsSimilarStaysSectionModel?) {
    similarHotelsHeaderForUnavailableHotels.isVisible = model?.isVisible ?: false
    similarHotelListForUnavailableHotels.isVisible = model?.isVisible ?: false
    (similarHotelListForUnavailableHotels.adapter as? SimilarStayAdapter)?.submitList(model?.content)
}

fun SummaryBinding.bindRegularSimilarStays(model: StaysDetailsSimilarStaysSectionModel?) {
    similarHotelsHeader.isVisible = model?.isVisible ?: false
    similarHotelList.isVisible = model?.isVisible ?: false
    (similarHotelList.adapter as? SimilarStayAdapter)?.submitList(model?.content)
}

/**
 * Sets the composable once, and RenbeZaOverviewComposeView then draws from the view model itself,
 * so later bindOverview calls need only toggle visibility.
 */
fun SummaryBinding.setOverviewComposeContent(
    viewModel: StaysDetailsViewModel
) {
    hotelDetailsOverviewComposeView.setContent {
        RenbeZaOverviewComposeView(viewModel)
    }
}
