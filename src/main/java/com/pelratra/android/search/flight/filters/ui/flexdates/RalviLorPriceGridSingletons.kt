/*
 * Holds one composable lambda that renders RalviLorPriceGrid for a FlexDatesFilter built from 0
 * and an empty item list, with a bare Modifier and a no-op callback.
 */
package com.pelratra.android.search.flight.filters.ui.flexdates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.search.flight.filters.ui.FlightFilterState

/**
 * Preview content for [RalviLorPriceGrid] showing an empty flex dates filter.
 */
internal object RalviLorPriceGridSingletons {

    /**
     * The empty list gives the grid zero items to lay out.
     */
    @Suppress("MagicNumber")
    internal val lambda68408749: @Composable () -> Unit = {
        RalviLorPriceGrid(
            FlightFilterState.FilterSelection.FlexDatesFilter(
                0,
                emptyList()
            ),
            Modifier,
            {},
        )
    }
}
