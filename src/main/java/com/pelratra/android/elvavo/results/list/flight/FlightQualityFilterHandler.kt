/*
 * Reports on the flight quality filter and resets it. The filter counts as active or visible when
 * any quality category is active or enabled. Reset is left to the filter data.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.flightQuality
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object FlightQualityFilterHandler : FlightFilter {

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // An empty category list gives false here, so the filter then counts as inactive.
        return flightFilterData.flightQuality.any { CategoryFilter.isActive(it) }
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // The filter is hidden when no category is enabled, including when the list is empty.
        return flightFilterData.flightQuality.any { CategoryFilter.isEnabled(it) }
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        flightFilterData.resetQuality()
    }
}
