package boardingpass

import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

/**
 * One flight of a boarding pass (table boarding_pass_segment). An id of 0 means "not stored yet".
 * tripData and flightStatus are not columns: the DAO loads them for a stored segment.
 *
 * Two segments are equal when they describe the same flight (airline, flight number, route and
 * day), whatever their row ids: the DAO matches incoming segments to stored ones this way.
 */
class BoardingPassSegment(
    var id: Long,
    var boardingPassId: String?,
    val confirmationNumber: String?,
    val departureCityName: String?,
    val departureAirportCode: String?,
    val departureTimezoneId: String?,
    val arrivalCityName: String?,
    val arrivalAirportCode: String?,
    val airlineCode: String?,
    val airlineName: String?,
    val flightNumber: String?,
    val dateOfFlight: String?,
    val dateOfFlightTimestamp: Long?,
    val seatNumber: String?,
    val isTsaPrecheck: Boolean,
    val cabinClassName: String?,
    var flightStatusId: String?,
) {
    var tripData: BoardingPassTripData? = null
    var flightStatus: FlightTrackerResponse? = null

    /** The departure time the trip gives for this flight, else the flight's date; 0 when neither is known. */
    val departureTimestamp: Long
        get() = tripData?.departureTimestamp ?: dateOfFlightTimestamp ?: 0L

    override fun equals(other: Any?): Boolean =
        other is BoardingPassSegment &&
            airlineCode == other.airlineCode &&
            flightNumber == other.flightNumber &&
            departureAirportCode == other.departureAirportCode &&
            arrivalAirportCode == other.arrivalAirportCode &&
            dateOfFlight == other.dateOfFlight

    /** This flight of the pass is the trip's [segment]: same departure and arrival airports. */
    fun matchesTravelSegment(segment: TransitTravelSegment): Boolean =
        departureAirportCode == segment.departureAirportCode && arrivalAirportCode == segment.arrivalAirportCode

    override fun hashCode(): Int = listOf(airlineCode, flightNumber, departureAirportCode, arrivalAirportCode, dateOfFlight).hashCode()
}
