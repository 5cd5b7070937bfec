/*
 * Renders the body of the flight filter sheet. The shared SearchFilterBottomSheetContent frame
 * takes its title, reset enabling and result count from the common SearchFilterState. Its inner
 * content switches on the flight-specific FlightFilterState. Dismiss, reset and show-results
 * clicks become FilterAction events on eventSink, and the same sink and sheet state are passed on
 * to whichever flight content is shown.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme as AppTheme
import com.pelratra.android.search.filters.ui.SearchFilterBottomSheetContent
import com.pelratra.android.search.filters.ui.SearchFilterErrorView
import com.pelratra.android.search.filters.ui.SearchFilterLoadingView
import com.pelratra.android.search.filters.ui.SearchFilterState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FlightFilterSheetContent(
    uiState: FlightFilterState,
    commonUiState: SearchFilterState,
    sheetState: SheetState,
    eventSink: (FilterAction) -> Unit
) {
    // with makes title, isActive and numberOfResults of commonUiState readable unqualified below.
    with(commonUiState) {
        SearchFilterBottomSheetContent(
            sheetState = sheetState,
            containerColor = AppTheme.colorScheme.elevationOneSurface,
            title = title,
            isResetEnabled = isActive,
            resultsCount = numberOfResults,
            onDismissClick = {
                eventSink(FilterAction.DismissSheet)
            },
            onResetClick = {
                eventSink(FilterAction.ResetFilter)
            },
            onShowResultsClick = {
                eventSink(FilterAction.ApplyFilter)
            },
            content = {
                when (uiState) {
                    // Loading and Failed are matched by equality, while the other two branches are
                    // type checks on states that carry data.
                    FlightFilterState.Loading -> {
                        SearchFilterLoadingView()
                    }
                    FlightFilterState.Failed -> {
                        SearchFilterErrorView()
                    }
                    is FlightFilterState.AllFilter -> {
                        // Shows every filter together, using the full AllFilter state.
                        FlightFilterAllContent(
                            uiState = uiState,
                            sheetState = sheetState,
                            eventSink = eventSink
                        )
                    }
                    is FlightFilterState.FilterSelection -> {
                        // A single selected filter gets the theme's medium gap as vertical
                        // padding, no horizontal padding, and top-start alignment.
                        Box(
                            modifier = Modifier.padding(
                                horizontal = 0.dp,
                                vertical = AppTheme.gap.medium
                            ),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // navigationEnabled is fixed to false for a single selection, while
                            // the AllFilter branch passes no such flag.
                            FlightFilterIndividualContent(
                                uiState = uiState,
                                navigationEnabled = false,
                                sheetState = sheetState,
                                eventSink = eventSink
                            )
                        }
                    }
                }
            }
        )
    }
}
