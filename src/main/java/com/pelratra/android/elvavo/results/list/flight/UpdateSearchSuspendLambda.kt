/*
 * Asks the view model's flight search job scheduler to update the search.
 */
package com.pelratra.android.elvavo.results.list.flight

internal fun FlightSearchResultsViewModel.updateSearchSuspendLambda() {
    this.flightSearchJobScheduler.updateSearch()
}
