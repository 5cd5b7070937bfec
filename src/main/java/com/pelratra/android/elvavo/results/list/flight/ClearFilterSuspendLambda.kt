/*
 * Clears one chip's filter through the filter repository. A type key resets only that filter type,
 * while a your-filter key calls resetYourFilter without passing its id.
 */
package com.pelratra.android.elvavo.results.list.flight

import flight.filter.FlightFilterKey

internal suspend fun FlightSearchResultsViewModel.clearFilterSuspendLambda(flightFilterKey: FlightFilterKey) {
    when (flightFilterKey) {
        is FlightFilterKey.FlightFilterTypeKey -> flightFilterRepository.resetFilter(flightFilterKey.type)
        is FlightFilterKey.YourFilterKey -> flightFilterRepository.resetYourFilter()
    }
}
