/*
 * Groups a flight-details request and its response with the optional details context, details
 * state and search state into one immutable value, and the data class supplies equality and
 * copy().
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.results.details.flight.viewmodels.FlightDetailsState
import com.pelratra.android.elvavo.service.flight.FlightSearchState

data class FlightDetailTrackingContext(
    val request: FlightDetailsRequest,
    val response: FlightDetailsResponse,
    val detailsContext: FlightDetailsContext?,

    val detailsState: FlightDetailsState?,
    val searchState: FlightSearchState?,
)
