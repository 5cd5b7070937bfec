package com.pelratra.android.elvavo.service.car

import carsearch.CarSearchState
import com.pelratra.android.elvavo.model.car.CarPollResponse
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Requires each incoming state to be a CarElvaVoState2 (the state that pre-filters polls); any
 * other implementation fails the cast.
 */
internal object SearchStateReducer : BiFunction<CarSearchState, CarPollResponse, CarSearchState> {
    override fun apply(searchState: CarSearchState, response: CarPollResponse): CarSearchState {
        return (searchState as CarElvaVoState2).onPollResponseWithPreFiltering(response)
    }
}
