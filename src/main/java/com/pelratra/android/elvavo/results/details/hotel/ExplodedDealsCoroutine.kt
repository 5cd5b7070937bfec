/*
 * Applies a new list of deal items and an optional details response to the summary fragment. It
 * chooses the locked or unlocked private-deals banner, forwards the highlighted provider and
 * whether any items exist to the view models, and refreshes the adapter and the disclaimer. The
 * shimmer stops only once a response is present.
 */
package com.pelratra.android.elvavo.results.details.hotel

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse

internal fun HotelResultDetailsSummaryFragment.explodedDealsCoroutine(
    items: List<AdapterItem>,
    response: HotelDetailsResponse?,
) {
    // With an empty list neither banner changes, and the locked-banner check takes priority over
    // the unlocked one.
    if (items.isNotEmpty()) {
        if (shouldShowLockedPrivateDealsBanner(response)) {
            binding?.pvLockedBanner?.signInBtn?.setOnClickListener { openSignUpActivity() }
            binding?.pvLockedBanner?.bannerPVLocked?.setOnClickListener { openSignUpActivity() }
            binding?.pvUnlockedBanner?.root?.isGone = true
            binding?.pvLockedBanner?.root?.isVisible = true
        } else if (shouldShowUnlockedPrivateDealsBanner(response)) {
            binding?.pvLockedBanner?.root?.isGone = true
            binding?.pvUnlockedBanner?.root?.isVisible = true
        }
    }

    activityModel.updateHighlightedProvider(response?.highlightedProvider)
    datesPickerViewModel?.detailsResponseAvailableWithProviders?.value = items.isNotEmpty()
    explodedDealsAdapter?.updateItems(items)
    frenchTermsDisclaimerHeader?.root?.isVisible = legalConfig.isFrenchRankingCriteriaDisclaimerRequired() &&
            items.isNotEmpty()

    if (response != null) {
        toggleShimmerLoading(false)
    }
}
