package com.pelratra.android.trips.savetotrips

import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest

/**
 * What a saved train or ground transfer row of the cart asks for: open its result, run its search
 * again, delete it (the saved badge) or drop it once expired.
 */
sealed interface SavedToTripCommand {

    sealed interface Train : SavedToTripCommand {
        data class ResultClicked(val request: StreamingFlightSearchRequest, val resultId: String) : Train
        data class ResultWithBagsFeeClicked(
            val request: StreamingFlightSearchRequest,
            val bagsFeeEnabled: Boolean,
            val result: MergedFlightSearchResult,
        ) : Train
        data class SearchClicked(val request: StreamingFlightSearchRequest) : Train
        data class DeleteItem(val tripId: String, val eventId: Int) : Train
        data class ExpiredItemRemoved(val tripEventId: Int) : Train
    }

    sealed interface SymeTor : SavedToTripCommand {
        data class ResultClicked(val request: SymeTorSearchRequest, val resultId: String) : SymeTor
        data class SearchClicked(val request: SymeTorSearchRequest) : SymeTor
        data class DeleteItem(val tripId: String, val eventId: Int) : SymeTor
        data class ExpiredItemRemoved(val tripEventId: Int) : SymeTor
    }
}
