/*
 * Defines the closed set of user events a hotel filter screen can emit. Events with no payload are
 * data objects, so every use shares one instance, while the rest are data classes whose fields
 * name their target, such as an option id, a StayFilterOption group, a price range or a grouping
 * type. Because the interface is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.pelratra.android.search.hotels.filters.ui

import hotel.filter.config.IdentityFilterSelection
import hotel.filter.config.PriceMode
import kotlin.ranges.IntRange

sealed interface HotelFilterAction {
    data object ResetFilter : HotelFilterAction

    data object ShowResults : HotelFilterAction

    data class UpdatePriceMode(val priceMode: PriceMode) : HotelFilterAction

    /**
     * The IntRange includes both of its end values.
     */
    data class UpdatePriceSelectionFinished(val range: IntRange) : HotelFilterAction

    data class ToggleItem(val id: String, val optionFilter: StayFilterOption) : HotelFilterAction

    data class SelectAll(val optionFilter: StayFilterOption) : HotelFilterAction

    data class ClearAll(val optionFilter: StayFilterOption) : HotelFilterAction

    data object OpenSmartyForLocation : HotelFilterAction

    data class OpenSmarty(val filterType: HotelGroupingType) : HotelFilterAction

    data class ToggleYourFilter(val id: String) : HotelFilterAction

    data object ToggleOnlyHotelCity : HotelFilterAction

    data class RemoveIdentityItem(val item: IdentityFilterSelection, val filter: HotelGroupingType) : HotelFilterAction

    data class ToggleReviewScoreItem(val id: String) : HotelFilterAction

    data class ToggleHotelClassItem(val id: String) : HotelFilterAction

    data object DismissSheet : HotelFilterAction

    data object ShowOmnibusDirectiveDisclaimer : HotelFilterAction

    data class ToggleExpandedSelectionMode(val optionFilter: StayFilterOption) : HotelFilterAction

    data class SelectDistanceOption(val index: Int) : HotelFilterAction
}
