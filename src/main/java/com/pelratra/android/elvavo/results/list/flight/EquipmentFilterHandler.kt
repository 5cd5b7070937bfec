/*
 * Implements FlightFilter for the equipment option list in FlightFilterData: visibility and reset
 * are handed to OptionFilter helpers, while whether the filter is active is worked out here by
 * scanning that list.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

object EquipmentFilterHandler : FlightFilter {

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
            OptionFilter.isAnyEnabled(flightFilterData.equipment)

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        val equipmentFilters = flightFilterData.equipment
        if (equipmentFilters.isNullOrEmpty()) {
            return false
        }
        // Null entries are skipped, and the first active option returns true at once, so a list
        // like [null, inactive, active] yields true and an all-inactive list falls through to
        // false.
        equipmentFilters.forEach { if (it != null && it.isActive) return true }
        return false
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) =
            OptionFilter.resetAll(flightFilterData.equipment)

}
