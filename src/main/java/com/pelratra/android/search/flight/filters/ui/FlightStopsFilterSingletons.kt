/*
 * Supplies a composable preview that renders StopsFilter with a single ranged-stop option, a false
 * flag and a no-op callback.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

internal object FlightStopsFilterSingletons {
    /**
     * The RangedStop has value 0 and holds two toggles, Airline A and Airline B. They differ only
     * in name, in the strings "1" and "2", and in the sixth argument, which is true for the first
     * and false for the second.
     */
    val previewContent: @Composable () -> Unit = {
        val stopOptionSelection = FlightFilterState.FilterSelection.StopOptionSelection(listOf(FlightFilterState.FilterSelection.StopOptionSelection.RangedStop(0, "Take off from BOS", listOf(ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle("Airline A", null, false, "1", false, true, null), ListItemModel.BrivelioListItemModelAction.BrivelioListItemModelActionToggle("Airline B", null, false, "2", false, false, null)))), emptyList(), false)
        StopsFilter(stopOptionSelection, false) {}
    }
}
