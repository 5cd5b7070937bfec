/*
 * In-memory CarSearchStateRepository that holds the state in a MutableStateFlow, starting in the
 * not-started state. The setter and clearSearchState both write through updateSearchState, so
 * every change is an atomic replace of the SearchStateData wrapper seen by collectors of
 * searchFlow.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.CarSearchState
import app.search.state.SearchStateData
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.elvavo.service.car.CarElvaVoState2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class CarSearchStateHolder : CarSearchStateRepository {

    private val search = MutableStateFlow(SearchStateData(CarElvaVoState2.createNotStarted()))
    override val searchFlow = search.asStateFlow()

    override var searchState: CarSearchState
        get() = search.value.state
        set(searchState) {
            // Assigning rebuilds the given state through CarSearchStateBuilder instead of storing
            // the passed object directly.
            updateSearchState { CarElvaVoState2.CarSearchStateBuilder(searchState).build() }
        }

    override fun clearSearchState() {
        updateSearchState { CarElvaVoState2.createNotStarted() }
    }

    override fun updateSearchState(update: (CarSearchState) -> CarSearchState) {
        // MutableStateFlow.update retries the lambda if another thread changed the value first, so
        // update can run more than once and should have no side effects.
        search.update { currentSearch ->
            SearchStateData(update(currentSearch.state))
        }
    }
}
