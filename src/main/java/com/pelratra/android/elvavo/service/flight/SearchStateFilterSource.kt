/*
 * Adapts a flight search state into tracking filter information, reading each value from the state
 * on every access. FlightTrackingDataBuilder supplies the extension functions for available and
 * applied filters, brought into scope with with().
 */
package com.pelratra.android.elvavo.service.flight

import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.SearchFilterInfo
import tracking.FlightTrackingDataBuilder

internal class SearchStateFilterSource(private val searchState: FlightSearchState) : SearchFilterInfo {

    override val currencyCode: String
        get() = searchState.currencyCode

    override val isStateSafe: Boolean
        get() = searchState.isSearchSafe()

    /**
     * Reports the sort's enum name.
     */
    override val sorting: String
        get() = searchState.sort.name

    override val availableFilters: List<String>
        get() = with(FlightTrackingDataBuilder) { searchState.getAvailableFilters() }

    override val filtersApplied: List<AppliedFilter>
        get() = with(FlightTrackingDataBuilder) { searchState.getFiltersApplied() }
}
