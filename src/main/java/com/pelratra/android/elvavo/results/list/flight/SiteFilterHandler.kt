/*
 * Implements FlightFilter for the sites option list in FlightFilterData, and none of its methods
 * reads searchState. Visibility and reset are handed to OptionFilter.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object SiteFilterHandler : FlightFilter {

    override fun isFilterActive(
        searchState: FlightSearchState,
        flightFilterData: FlightFilterData
    ): Boolean = flightFilterData.sites?.any { it?.isActive == true } == true

    override fun isVisible(
        searchState: FlightSearchState,
        flightFilterData: FlightFilterData
    ): Boolean = OptionFilter.isAnyEnabled(flightFilterData.sites)

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        OptionFilter.resetAll(flightFilterData.sites)
    }
}
