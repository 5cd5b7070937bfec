/*
 * Supplies a composable preview that renders FlightPriceRangeFilter with fixed sample prices,
 * labels and a range, and ignores change callbacks.
 */
package com.pelratra.android.search.flight.filters.ui

import androidx.compose.runtime.Composable

internal object FlightPriceRangeFilterSingletons {
    /**
     * The sample has 13 prices from 100 to 500 with repeats, nine labels, and IntRange(0, 9) as
     * the range argument.
     */
    val previewContent: @Composable () -> Unit = {
        val prices = listOf(100.0f, 200.0f, 200.0f, 200.0f, 200.0f, 200.0f, 300.0f, 300.0f, 300.0f, 400.0f, 400.0f, 400.0f, 500.0f)
        val priceLabels = listOf("$24", "$24", "$24", "$24", "$24", "$1,722", "$1,722", "$1,722", "$1,722")
        val priceRangeFilter = FlightFilterState.FilterSelection.PriceRangeFilter(prices, "Average price per person is $46", IntRange(0, 9), priceLabels)
        FlightPriceRangeFilter(priceRangeFilter) {}
    }
}
