package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightFilterData

/**
 * Flight filter changes.
 *
 * @property previousState flight filter data before the recent change
 * @property newState current flight filter data upon the recent change
 * @property searchId unique search identifier
 * @property isLoggedIn whether the user is signed in or not
 * @property request [StreamingFlightSearchRequest] of the search
 */
data class FlightsFilterChange(
    val previousState: FlightFilterData?,
    val newState: FlightFilterData,
    val searchId: String,
    val isLoggedIn: Boolean,
    val request: StreamingFlightSearchRequest?
)
