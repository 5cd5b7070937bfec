/*
 * Holds a composable lambda that renders FlightBagsFilter with a fixed BagsFilter selection of two
 * unselected counter rows, each at count 2, and a no-op action callback.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import icons.AppIcons

/**
 * As an object, the lambda is created once and shared; internal limits it to this module.
 */
object FlightBagsFilterSingletons {
    // Sample bags filter with carry-on and checked bag entries
    internal val sampleBagsFilterContent: @Composable () -> Unit = {
        FlightBagsFilter(
            FlightFilterState.FilterSelection.BagsFilter(
                true,
                ListItemModel.Content.Counter(
                    title = "Carry-on bags",
                    isSelected = false,
                    icon = AppIcons.Baggage.bagCarryon,
                    count = 2
                ),
                ListItemModel.Content.Counter(
                    title = "Checked Bags",
                    isSelected = false,
                    icon = AppIcons.Baggage.bagChecked,
                    count = 2
                )
            ),
            {}
        )
    }
}
