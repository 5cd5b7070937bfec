/*
 * Holds a composable preview that renders FlightFilterAllContent with an empty AllFilter and a
 * no-op callback.
 */
package com.pelratra.android.search.flight.filters.ui

import S.l
import androidx.compose.runtime.Composable

internal object FlightFilterAllContentSingletons {
    val previewContent: @Composable () -> Unit = {
        val allFilter = FlightFilterState.AllFilter(emptyList())
        FlightFilterAllContent(allFilter, l()) {}
    }
}
