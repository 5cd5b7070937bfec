/*
 * Maps a FlightTrackerResponse onto the FlightTrackerNotification sent in notification requests.
 */
package trips.flighttracker.notification

import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse

/**
 * The id comes from generateEncodedString, and the dates are the scheduled gate times as
 * LocalDateTime text. Each !! throws a NullPointerException when that code or number is null.
 */
fun FlightTrackerResponse.toNotificationModel(): FlightTrackerNotification {
    return FlightTrackerNotification(
        identifier = FlightTrackerNotificationIdentifier(flightTrackerId = this.generateEncodedString()),
        endDate = this.scheduledArrivalGateDateTime.toLocalDateTime().toString(),
        startDate = this.scheduledDepartureGateDateTime.toLocalDateTime().toString(),
        airlineCode = this.airlineCode!!,
        flightNumber = this.flightNumber!!,
        originAirportCode = this.departureAirportCode!!,
        arrivalAirportCode = this.arrivalAirportCode!!
    )
}
