package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import com.pelratra.android.elvavo.model.car.CarPollResponse
import functions.BiFunction2

/**
 * Requires each incoming state to be a PreFilteringCarSearchState; any other implementation fails
 * the cast.
 */
internal object SearchStateReducer : BiFunction2<CarSearchState, CarPollResponse?, CarSearchState> {
    override fun apply(searchState: CarSearchState, response: CarPollResponse?): CarSearchState {
        return (searchState as PreFilteringCarSearchState).onPollResponseWithPreFiltering(response)
    }
}
