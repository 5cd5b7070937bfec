/*
 * Turns the active filter state of a FlightSearchState into request values: a stops keyword,
 * departure and arrival time bounds, a flex-option keyword and airline values. Each getter returns
 * null when activeFilterState or the filter it reads is null. Time bounds come from the first
 * active range only and are stringified with toString.
 */
package com.pelratra.android.elvavo.model.flight

import com.pelratra.android.search.filters.model.FilterSummary
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.elvavo.service.flight.FlightSearchState

private const val FLEX_OPTION = "flexoptions"

private const val NONSTOP = "nonstop"

private const val ONE_STOP = "onestop"

private const val ANY = "twoplusstops"

internal fun FlightSearchState.getRangedStops(): List<String>? {
    val stops = mutableListOf<String>()
    val rangedStopsFilter = activeFilterState?.rangedStops
    // With an active summary every option with a value qualifies; otherwise only selected options
    // do.
    val isSummaryActive = FilterSummary(rangedStopsFilter).isActive

    // Only the first stops option is inspected; every path returns from the function.
    return activeFilterState?.rangedStops?.map { filter ->
        if ((isSummaryActive || filter.isSelected) && filter.value != null) {
            // NONSTOP and ONE_STOP return a one-keyword list. An unqualified or unmatched first
            // option returns an empty list, as does an empty options list through map.
            when (filter.value) {
                StopsFilterType.NONSTOP.serverValue -> {
                    stops.add(NONSTOP)
                    return stops
                }

                StopsFilterType.ONE_STOP.serverValue -> {
                    stops.add(ONE_STOP)
                    return stops
                }

                // ANY adds the two-plus-stops keyword and then reaches the return below, so the
                // list never holds more than one entry.
                StopsFilterType.ANY.serverValue -> stops.add(ANY)
            }
        }
        return stops
    }
}

internal fun FlightSearchState.getDepartureTimeMinimum(): String? {
    val departuresFilter = activeFilterState?.departures
    return departuresFilter?.filter { it.isActive }?.map { it.userSelectedMinimum.toString() }?.firstOrNull()
}

internal fun FlightSearchState.getDepartureTimeMaximum(): String? {
    val departuresFilter = activeFilterState?.departures
    val departures = departuresFilter?.filter { it.isActive }?.map { it.userSelectedMaximum.toString() }

    return departures?.firstOrNull()
}

internal fun FlightSearchState.getArrivalLandingTimeMin(): String? {
    val arrivalFilter = activeFilterState?.arrivals
    return arrivalFilter?.filter { it.isActive }?.map { it.userSelectedMinimum.toString() }?.firstOrNull()
}

internal fun FlightSearchState.getArrivalLandingTimeMax(): String? {
    val arrivalFilter = activeFilterState?.arrivals
    return arrivalFilter?.filter { it.isActive }?.map { it.userSelectedMaximum.toString() }?.firstOrNull()
}

internal fun FlightSearchState.getFlexOption(): String? {
    // The result is the fixed flexoptions keyword, not a value read from the filter.
    return activeFilterState?.flexOption?.takeIf { it.isActive }?.let { FLEX_OPTION }
}

internal fun FlightSearchState.getAirlines(): List<String>? {
    val filterState = activeFilterState ?: return null
    val airlineFilter = filterState.airlines
    return airlineFilter?.filter {

        // Keeps the values of unselected airlines, and only while the airline summary is active;
        // an inactive summary yields an empty list, not null, and the summary is rebuilt from the
        // same list for each airline.
        FilterSummary(filterState.airlines).isActive &&
                !it.isSelected &&
                it.value != null }?.map { it.value.toString() }
}
