package app.trips.display

import com.pelratra.android.trips.models.details.events.TransitTravelSegment
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Trip events keep their times as wall-clock times written as if they were UTC ("timezone
 * independent"): 14:05 at the departure airport is stored as 14:05 UTC. These helpers turn flight
 * tracker times into that form and say which dates the live status service (and the tracker) can
 * answer for.
 */
object TimezoneIndependentTimes {

    /** The live status service answers for flights from this many days ago... */
    private const val FLIGHTSTATS_DAYS_BEFORE = 7L

    /** ...up to this many days ahead; other dates go to the schedule lookup. */
    private const val FLIGHTSTATS_DAYS_AFTER = 3L

    /** A flight can be tracked from this many days after it left... */
    private const val TRACKABLE_DAYS_BEFORE = 3L

    /** ...up to this many days ahead. */
    private const val TRACKABLE_DAYS_AFTER = 330L

    private val SERVER_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @JvmStatic
    fun getServerDateFormat(): DateTimeFormatter = SERVER_DATE_FORMAT

    @JvmStatic
    fun isSupportedByFlightstats(date: LocalDate): Boolean {
        val today = LocalDate.now()
        return !date.isBefore(today.minusDays(FLIGHTSTATS_DAYS_BEFORE)) && !date.isAfter(today.plusDays(FLIGHTSTATS_DAYS_AFTER))
    }

    /** A date text the service can't read is not supported. */
    @JvmStatic
    fun isSupportedByFlightstats(serverFormattedDate: String?): Boolean =
        serverFormattedDate?.let { runCatching { LocalDate.parse(it, SERVER_DATE_FORMAT) }.getOrNull() }
            ?.let { isSupportedByFlightstats(it) } ?: false

    @JvmStatic
    fun isWithinValidDateRange(date: LocalDate?): Boolean {
        if (date == null) return false
        val today = LocalDate.now()
        return !date.isBefore(today.minusDays(TRACKABLE_DAYS_BEFORE)) && !date.isAfter(today.plusDays(TRACKABLE_DAYS_AFTER))
    }

    /** For a timezone-independent departure timestamp of a trip segment. */
    @JvmStatic
    fun isFlightWithinValidRange(timezoneIndependentDeparture: Long): Boolean =
        isWithinValidDateRange(Instant.ofEpochMilli(timezoneIndependentDeparture).atZone(ZoneOffset.UTC).toLocalDate())

    @JvmStatic
    fun isFlightOutOfValidRange(flight: FlightTrackerResponse): Boolean =
        !isWithinValidDateRange(flight.scheduledDepartureGateLocalDate)

    @JvmStatic
    fun getScheduledTimezoneIndependentDepartureTime(flight: FlightTrackerResponse): Long =
        toTimezoneIndependent(flight.scheduledDepartureGateDateTime)

    @JvmStatic
    fun getScheduledTimezoneIndependentArrivalTime(flight: FlightTrackerResponse): Long =
        toTimezoneIndependent(flight.scheduledArrivalGateDateTime)

    @JvmStatic
    fun getUpdatedTimezoneIndependentDepartureTime(flight: FlightTrackerResponse): Long =
        toTimezoneIndependent(flight.updatedDepartureGateDateTime)

    @JvmStatic
    fun getUpdatedTimezoneIndependentArrivalTime(flight: FlightTrackerResponse): Long =
        toTimezoneIndependent(flight.updatedArrivalGateDateTime)

    /** The real time between the updated gate departure and arrival, in milliseconds. */
    @JvmStatic
    fun getUpdatedFlightDuration(flight: FlightTrackerResponse): Long =
        flight.updatedArrivalGateDateTime.toInstant().toEpochMilli() - flight.updatedDepartureGateDateTime.toInstant().toEpochMilli()

    /**
     * Whether a tracked flight is the trip's flight segment: same marketing airline and flight
     * number, from the same airport, on the same local departure date.
     */
    @JvmStatic
    fun isSameFlight(flight: FlightTrackerResponse, segment: TransitTravelSegment): Boolean =
        flight.airlineCode == segment.marketingAirlineCode &&
            flight.flightNumber == segment.marketingCarrierNumber &&
            flight.departureAirportCode == segment.departureAirportCode &&
            flight.scheduledDepartureGateLocalDate == segment.departureDate

    private fun toTimezoneIndependent(dateTime: ZonedDateTime): Long =
        dateTime.toLocalDateTime().toInstant(ZoneOffset.UTC).toEpochMilli()
}
