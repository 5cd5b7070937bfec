/*
 * Events the sort sheet sends upward: close the sheet, or apply a chosen sort type.
 */
package com.pelratra.android.search.flight.sort.ui

import com.pelratra.android.search.flight.data.model.SortType as FlightSort

internal sealed interface FlightSortEvent {
    data object DismissSheet : FlightSortEvent

    data class UpdateSort(val sort: FlightSort) : FlightSortEvent
}
