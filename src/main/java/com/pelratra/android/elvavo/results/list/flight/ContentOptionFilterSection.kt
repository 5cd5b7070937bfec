/*
 * Supplies the flight filter section driven by the whiskyContent option filters. It reports
 * whether the section is visible and whether any of its options is active, and it clears those
 * options through the shared OptionFilter helpers.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object ContentOptionFilterSection : FlightFilter {

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        OptionFilter.resetAll(flightFilterData.whiskyContent)
    }

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // A null option list becomes empty here, so the section then counts as inactive.
        val optionFilters = flightFilterData.whiskyContent.orEmpty()
        return optionFilters.any { it.isActive }
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return OptionFilter.isAnyEnabled(flightFilterData.whiskyContent)
    }
}
