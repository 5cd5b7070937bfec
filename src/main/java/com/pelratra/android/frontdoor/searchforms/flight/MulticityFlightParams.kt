/*
 * Holds one editable multi-city leg and converts it to and from StreamingFlightSearchRequestLeg,
 * mapping origin, destination, departure date and flex field for field.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import java.time.LocalDate

data class MulticityFlightParams(
    var origin: FlightSearchAirportParams?,
    var destination: FlightSearchAirportParams?,
    var departureDate: LocalDate,
    var departureFlex: DatePickerFlexibleDateOption
) {
    /**
     * Copies the four fields of an existing request leg so they can then be edited through the var
     * properties.
     */
    constructor(searchRequest: StreamingFlightSearchRequestLeg) : this(
        origin = searchRequest.origin,
        destination = searchRequest.destination,
        departureDate = searchRequest.departureDate,
        departureFlex = searchRequest.departureFlex
    )

    fun toSearchRequest(): StreamingFlightSearchRequestLeg {
        return StreamingFlightSearchRequestLeg(
            origin,
            destination,
            departureDate,
            departureFlex
        )
    }

    fun toSearchRequestForLogging(): StreamingFlightSearchRequestLeg {
        // Builds through StreamingFlightSearchRequestLeg.Builder and buildUnsafe rather than the
        // four-argument constructor used by toSearchRequest, setting the same four fields.
        return StreamingFlightSearchRequestLeg.Builder().apply {
            this.origin = this@MulticityFlightParams.origin
            this.destination = this@MulticityFlightParams.destination
            this.departureDate = this@MulticityFlightParams.departureDate
            this.departureFlex = this@MulticityFlightParams.departureFlex
        }.buildUnsafe()
    }
}
