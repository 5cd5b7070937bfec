package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.pelratra.android.search.filters.ui.OptionSelectionFilter

/**
 * enabled defaults to false, which also turns off text search in the property name and hotel chain
 * lists.
 */
@Composable
internal fun StayFilterIndividualContent(
    uiState: HotelsFilterState.Content,
    enabled: Boolean = false,
    sheetState: SheetState,
    eventSink: (HotelFilterAction) -> Unit,
) {
    when (uiState) {
        is HotelsFilterState.Content.YourFilter -> {
            // Only per-item toggles reach eventSink here; select all, clear all and expanded
            // selection mode do nothing for this filter. item.id is cast to String, so a
            // non-String id throws ClassCastException.
            OptionSelectionFilter(
                uiState = uiState.uiState,
                enabled = enabled,
                onSearch = sheetState::expand,
                onSelectAll = {},
                onClearAll = {},
                onItemClick = { item ->
                    HotelFilterAction.ToggleYourFilterAction(item.id as String).let(eventSink)
                },
                onExpandSelectionModeClick = {},
            )
        }

        is HotelsFilterState.Content.OptionSelection -> {
            // Every action carries optionFilterType so one eventSink can tell which option filter
            // it targets. Starting a search expands the sheet, as the price range filter does.
            OptionSelectionFilter(
                uiState = uiState.uiState,
                enabled = enabled,
                onSearch = sheetState::expand,
                onSelectAll = { HotelFilterAction.SelectAllAction(uiState.optionFilterType).let(eventSink) },
                onClearAll = { HotelFilterAction.ClearAllAction(uiState.optionFilterType).let(eventSink) },
                onItemClick = { item ->
                    HotelFilterAction.ToggleItemAction(item.id as String, uiState.optionFilterType).let(eventSink)
                },
                onExpandSelectionModeClick = { eventSink(HotelFilterAction.ToggleExpandedSelectionModeAction(uiState.optionFilterType)) },
            )
        }
        is HotelsFilterState.Content.ReviewScoreFilter -> StayReviewScoreFilter(uiState, eventSink)
        is HotelsFilterState.Content.HotelClassFilter -> StayHotelClassFilter(uiState, eventSink)
        is HotelsFilterState.Content.PropertyNamesSelection -> StayIdentityOptionFilter(
            placeholderRes = uiState.placeholderRes,
            items = uiState.items,
            showChips = uiState.showChips,
            groupingType = HotelGroupingType.PROPERTY_NAME,
            enableTextSearch = enabled,
            onItemToggle = eventSink
        )
        is HotelsFilterState.Content.HotelChainsSelection -> StayIdentityOptionFilter(
            placeholderRes = uiState.placeholderRes,
            items = uiState.items,
            showChips = uiState.showChips,
            groupingType = HotelGroupingType.HOTEL_CHAIN,
            enableTextSearch = enabled,
            onItemToggle = eventSink
        )
        is HotelsFilterState.Content.PriceRangeFilter -> StayPriceRangeFilter(uiState, sheetState::expand, eventSink)
        is HotelsFilterState.Content.LocationFilter -> StayLocationFilter(uiState, eventSink)
    }
}
