package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult

/**
 * One leg's view on the flight details screen: first configured from the result's leg at legIndex,
 * then given the details answer's leg at the same index.
 */
interface FlightLegView {

    fun configure(result: MergedFlightSearchResult?, legIndex: Int)

    fun readDetailsResponse(response: FlightDetailsResponse, legnum: Int, showCarryOnWarning: Boolean)
}
