/*
 * Forwards a search state downstream only when it is not a fatal or poll error and isSearchSafe
 * holds. All other states are dropped without any signal to the collector.
 */
package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData

import com.pelratra.android.elvavo.service.flight.FlightSearchState

import kotlinx.coroutines.flow.FlowCollector

class FilteredSearchCollector(private val collector: FlowCollector<SearchStateData<FlightSearchState>>) : FlowCollector<SearchStateData<FlightSearchState>> {
    override suspend fun emit(value: SearchStateData<FlightSearchState>) {
        if (!value.state.isFatalOrPollError() && value.state.isSearchSafe()) {
            collector.emit(value)
        }
    }
}
