/*
 * Renders one hotel filter's body by matching the concrete HotelsFilterState.Content subtype and
 * handing it to the composable built for that filter kind. Each composable's UI callbacks become
 * HotelFilterAction values sent through eventSink. The enabled flag is forwarded as useNonLazyList
 * or wrap. The option and price filters also receive sheetState::expand as a callback to run on
 * initial load.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.pelratra.android.search.filters.ui.OptionSelectionFilter

/**
 * The opt-in is required because SheetState belongs to the experimental Material3 bottom sheet
 * API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun StayFilterIndividualContent(
    uiState: HotelsFilterState.Content,
    enabled: Boolean = false,
    sheetState: SheetState,
    eventSink: (HotelFilterAction) -> Unit,
) {
    // Property-name and hotel-chain selections share StayIdentityOptionFilter and differ only by
    // the HotelGroupingType they pass.
    when (uiState) {
        is HotelsFilterState.Content.YourFilter -> {
            // For YourFilter only item clicks produce an action, and ToggleYourFilter carries just
            // the item id. The select-all, clear-all and expand-items callbacks are empty lambdas
            // here.
            OptionSelectionFilter(
                state = uiState.uiState,
                useNonLazyList = enabled,
                onInitialLoad = sheetState::expand,
                onSelectAll = {},
                onClearAll = {},
                onClick = { item ->
                    HotelFilterAction.ToggleYourFilter(item.id as String).let(eventSink)
                },
                onClickExpandItems = {},
            )
        }

        is HotelsFilterState.Content.OptionSelection -> {
            // Every action from this branch includes uiState.optionFilterType, so the receiver can
            // tell which option group it targets. For example, clicking an item with id "a" sends
            // ToggleItem("a", optionFilterType).
            OptionSelectionFilter(
                state = uiState.uiState,
                useNonLazyList = enabled,
                onInitialLoad = sheetState::expand,
                onSelectAll = { HotelFilterAction.SelectAll(uiState.optionFilterType).let(eventSink) },
                onClearAll = { HotelFilterAction.ClearAll(uiState.optionFilterType).let(eventSink) },
                onClick = { item ->
                    HotelFilterAction.ToggleItem(item.id as String, uiState.optionFilterType).let(eventSink)
                },
                onClickExpandItems = { eventSink(HotelFilterAction.ToggleExpandedSelectionMode(uiState.optionFilterType)) },
            )
        }
        is HotelsFilterState.Content.ReviewScoreFilter -> StayReviewScoreFilter(uiState, eventSink)
        is HotelsFilterState.Content.HotelClassFilter -> StayHotelClassFilter(uiState, eventSink)
        is HotelsFilterState.Content.PropertyNamesSelection -> StayIdentityOptionFilter(
            labelRes = uiState.placeholderRes,
            items = uiState.items,
            showChips = uiState.showChips,
            filterType = HotelGroupingType.PROPERTY_NAME,
            wrap = enabled,
            eventSink = eventSink
        )
        is HotelsFilterState.Content.HotelChainsSelection -> StayIdentityOptionFilter(
            labelRes = uiState.placeholderRes,
            items = uiState.items,
            showChips = uiState.showChips,
            filterType = HotelGroupingType.HOTEL_CHAIN,
            wrap = enabled,
            eventSink = eventSink
        )
        is HotelsFilterState.Content.PriceRangeFilter -> StayPriceRangeFilter(uiState, sheetState::expand, eventSink)
        is HotelsFilterState.Content.LocationFilter -> StayLocationFilter(uiState, eventSink)
    }
}
