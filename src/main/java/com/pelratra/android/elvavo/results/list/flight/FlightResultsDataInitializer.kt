/*
 * Declares a single step that fills the flight results item list from the search state, view model
 * and callbacks.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.content.Context
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import search.results2.SearchResultItem

interface FlightResultsDataInitializer {

    /**
     * Works by adding to the caller's mutable list in place, since the method returns nothing.
     */
    fun initializeDataObjects(
        dataObjects: MutableList<SearchResultItem>,
        context: Context,
        searchState: FlightSearchState,
        viewModel: FlightSearchResultsViewModel,
        callbacks: FlightResultsCallbacks2
    )
}
