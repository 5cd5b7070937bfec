package app.flightstatus

import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.network.requests.FlightStatusRequest

/**
 * Turns a trip's flight segments into flight status queries: marketing airline and flight number,
 * local departure date and route of each segment.
 */
object FlightStatusRequestBuilder {

    @JvmStatic
    fun buildFlightStatusRequests(segments: List<TransitTravelSegment>): List<FlightStatusRequest> =
        segments.map { segment ->
            FlightStatusRequest(
                segment.marketingAirlineCode,
                segment.marketingCarrierNumber,
                segment.departureDate,
                segment.departureAirportCode,
                segment.arrivalAirportCode,
                null,
            )
        }
}
