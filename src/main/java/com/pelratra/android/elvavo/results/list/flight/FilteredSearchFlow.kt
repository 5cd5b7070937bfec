package com.pelratra.android.elvavo.results.list.flight

import app.search.state.SearchStateData

import com.pelratra.android.elvavo.service.flight.FlightSearchState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the search states that are neither a fatal or poll error nor unsafe.
 */
class FilteredSearchFlow(private val source: Flow<SearchStateData<FlightSearchState>>): Flow<SearchStateData<FlightSearchState>> {

    /**
     * Cold flow: each collect subscribes to the source again and filters on the collector's
     * coroutine.
     */
    override suspend fun collect(collector: FlowCollector<SearchStateData<FlightSearchState>>) {
        source.collect(
            FilteredSearchCollector(collector)
        )
    }
}
