/*
 * Pairs a flight search state with a run id; by default, a not-started state and a random UUID.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.service.flight.FlightSearchState
import java.util.UUID

data class FlightSearchData(
    val state: FlightSearchState = FlightSearchState.createNotStarted(),
    val searchRunningId: UUID = UUID.randomUUID(),
)
