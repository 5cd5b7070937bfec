/*
 * Renders the hotel filter bottom sheet: a shared frame takes its title, reset state and result
 * count from SearchFilterState, while the body switches on HotelsFilterState. Every button and
 * child interaction becomes a HotelFilterAction passed to eventSink, so this composable keeps no
 * state of its own.
 */
package com.pelratra.android.search.hotels.filters.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.search.filters.ui.SearchFilterBottomSheetContent
import com.pelratra.android.search.filters.ui.SearchFilterErrorView
import com.pelratra.android.search.filters.ui.SearchFilterLoadingView
import com.pelratra.android.search.filters.ui.SearchFilterState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StayFilterSheetContent(
    uiState: HotelsFilterState,
    commonUiState: SearchFilterState,
    sheetState: SheetState,
    eventSink: (HotelFilterAction) -> Unit,
) {
    // Dismiss, reset and show-results clicks map one-to-one to DismissSheet, ResetFilter and
    // ShowResults, and reset is enabled only while the common state reports isActive.
    SearchFilterBottomSheetContent(
        sheetState = sheetState,
        containerColor = BrivelioThemeAccessors.colorScheme.elevationOneSurface,
        title = commonUiState.title,
        isResetEnabled = commonUiState.isActive,
        resultsCount = commonUiState.numberOfResults,
        onDismissClick = { eventSink(HotelFilterAction.DismissSheet) },
        onResetClick = { eventSink(HotelFilterAction.ResetFilter) },
        onShowResultsClick = { eventSink(HotelFilterAction.ShowResults) },
    ) {
        // Failed and Loading are matched by value, while AllFilter and Content are matched by type
        // with is, because those carry uiState data that is forwarded to the child views.
        when (uiState) {
            HotelsFilterState.Failed -> SearchFilterErrorView()
            HotelsFilterState.Loading -> SearchFilterLoadingView()
            is HotelsFilterState.AllFilter -> StayFilterAllContent(uiState, sheetState, eventSink)
            is HotelsFilterState.Content ->
                Box(
                    modifier =
                        Modifier.padding(
                            vertical = BrivelioThemeAccessors.gap.medium
                        ),
                ) {

                    // A single filter sits inside vertical medium-gap padding, and the all-filters
                    // view gets no such wrapper.
                    StayFilterIndividualContent(
                        uiState = uiState,
                        enabled = false,
                        sheetState = sheetState,
                        eventSink = eventSink
                    )
                }
        }
    }
}
