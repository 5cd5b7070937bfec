/*
 * Defines the flight search repository contract: given search parameters, it returns an Rx
 * Observable of poll states that carry flight poll responses.
 */
package com.pelratra.android.search.flight.data

import com.pelratra.android.search.flight.data.model.FlightSearchParameters
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import io.reactivex.rxjava3.core.Observable
import search.poll.PollState

interface FlightSearchRepository {
    fun search(searchParameters: FlightSearchParameters): Observable<PollState<GenericFlightPollResponse>>
}
