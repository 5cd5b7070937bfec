package com.pelratra.android.search.cars.data.iris.network

import app.search.state.SearchStateStore
import carsearch.CarSearchState

/**
 * The current car search for every screen and job that shows or polls it (results, filters,
 * details, the poller).
 */
interface CarSearchStateRepository : SearchStateStore<CarSearchState> {

    /** The state of the current search; setting it hands the new state on to [searchFlow]. */
    var searchState: CarSearchState
}
