/*
 * Pairs one poll state with its filter data and exposes the response, search id and extras read
 * from that state.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.SearchResultExtras
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import search.poll.PollState

data class IrisFlightSearchSession(
    val state: PollState<GenericFlightPollResponse>,
    val filterData: FlightFilterData?,
) {
    val response: GenericFlightPollResponse?
        get() = state.responseOrNull
    /**
     * searchId and searchExtras are read once at construction, while response calls responseOrNull
     * on every access. Both are null when that call returns null.
     */
    val searchId = response?.searchId
    val searchExtras: SearchResultExtras? = response?.searchExtras
}
