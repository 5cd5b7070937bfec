/*
 * Describes the states of the hotel filter UI: a list of all filters, loading, failure, or one of
 * several content variants that each carry ready-to-render data for a single filter kind. Every
 * state also implements DateCardState, so any of them can be passed wherever that type is
 * expected. Because the hierarchy is sealed, a when over HotelsFilterState can be exhaustive
 * without an else branch.
 */
package com.pelratra.android.search.hotels.filters.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.DropDownItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.search.filters.ui.OptionSelectionFilterUiState
import hotel.filter.config.IdentityFilterSelection
import kotlin.ranges.IntRange
import datecard.DateCardState

sealed interface HotelsFilterState : DateCardState {

    data class AllFilter(
        val filterItems: List<StayIndividualFilterItem>
    ) : HotelsFilterState

    data object Failed : HotelsFilterState

    /**
     * Groups the single-filter variants so that a when can handle all of them in one branch,
     * separate from AllFilter, Loading and Failed.
     */
    sealed interface Content : HotelsFilterState {
        /**
         * Has the same fields as PropertyNamesSelection but is kept as a distinct type so that the
         * two states can be told apart.
         */
        data class HotelChainsSelection(
            val items: List<IdentityFilterSelection>,
            val placeholderRes: Int,
            val showChips: Boolean
        ) : Content

        data class HotelClassFilter(
            val items: List<HotelClassItem>,
            val isStarsEnabled: Boolean
        ) : Content

        data class LocationFilter(
            val selectedLocationName: String,
            val distances: List<DropDownItem>,
            val selectedDistanceText: String,
            val onlyHotelsInCity: ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem
        ) : Content

        /**
         * Unlike YourFilter, this carries a StayFilterOption that says which option filter the
         * shared uiState belongs to.
         */
        data class OptionSelection(
            val optionFilterType: StayFilterOption,
            val uiState: OptionSelectionFilterUiState
        ) : Content

        data class PriceRangeFilter(
            val priceCountData: List<Float>,
            val priceModeItems: List<DropDownItem>,
            val selectedPriceModeText: String,
            val selectionRange: IntRange,
            val formattedPrices: List<String>
        ) : Content

        data class PropertyNamesSelection(
            val items: List<IdentityFilterSelection>,
            val placeholderRes: Int,
            val showChips: Boolean
        ) : Content

        data class ReviewScoreFilter(
            val items: List<ReviewScoreItem>,
            val showOmnibusDirectiveDisclaimer: Boolean,
        ) : Content

        data class YourFilter(
            val uiState: OptionSelectionFilterUiState
        ) : Content
    }

    data object Loading : HotelsFilterState
}
