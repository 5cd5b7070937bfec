/*
 * Reads FlightTrackerResponse objects from JSON with a plain Gson and checks the values derived
 * from them: the stored key, the status from the status code, delays and lateness text, cache
 * expiry, parcelling and the departures schedule order. Every flight comes from one helper, so
 * flights differ only in number, departure date and status code, unless a test overwrites fields
 * afterwards.
 */
package com.pelratra.android.trips.models.flightTracker

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.flighttracker.FlightStatus
import com.pelratra.android.newflighttracker.schedule.ScheduleSortOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class FlightTrackerResponseTest {

    /**
     * Gate times are 10:00 and 12:00 UTC on the given date, as epoch milliseconds. Both time zones
     * are UTC, so the local date is the given date. Every flight has a fixed 15-minute departure
     * gate delay.
     */
    private fun flight(number: String, departure: LocalDate, statusCode: String = "S") = Gson().fromJson(
        """{"airlineCode": "XA", "flightNumber": "$number", "statusCode": "$statusCode",
            "departureAirportCode": "AAA", "arrivalAirportCode": "BBB",
            "departureTimeZoneId": "UTC", "arrivalTimeZoneId": "UTC",
            "scheduledDepartureGateTime": ${departure.atTime(10, 0).toInstant(ZoneOffset.UTC).toEpochMilli()},
            "scheduledArrivalGateTime": ${departure.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli()},
            "departureGateDelayMinutes": 15}""",
        FlightTrackerResponse::class.java
    )

    @Test
    fun theStoredKeyIsAirlineFlightAirportAndLocalDate() {
        val response = flight("101", LocalDate.of(2026, 3, 4))
        // The key joins airline, flight number, departure airport and local departure date, e.g.
        // XA, 101, AAA and 2026-03-04.
        assertEquals("XA-101-AAA-2026-03-04", response.generateEncodedString())
        assertEquals("XA-101-AAA-2026-03-04", response.encodedString)
    }

    @Test
    fun statusAndDelaysComeFromTheServiceFields() {
        val response = flight("101", LocalDate.now(), statusCode = "C")
        assertEquals(FlightTrackerResponse.FlightStatus.CANCELED, response.statusType)
        assertTrue(response.isCanceled())
        assertFalse(response.showCountdown())
        assertTrue(response.isDepartureGateDelayed())
        // A status code the enum does not know maps to UNKNOWN instead of failing.
        assertEquals(FlightTrackerResponse.FlightStatus.UNKNOWN, flight("1", LocalDate.now(), "??").statusType)
        // The JSON sets no responseTimestamp, so the cache counts as expired until the timestamp
        // is set to now.
        assertTrue(response.cacheHasExpired())
        response.responseTimestamp = System.currentTimeMillis()
        assertFalse(response.cacheHasExpired())
    }

    @Test
    fun aFlightPastItsGateDepartureWithItsArrivalGateDelayedReadsLate() {
        val now = System.currentTimeMillis()
        val response = flight("101", LocalDate.now(), statusCode = "A").apply {
            // Departure is an hour past and arrival an hour ahead, so the flight is between gates.
            // The 45-minute arrival delay reads as "45m".
            scheduledDepartureGateTime = now - 3_600_000
            scheduledArrivalGateTime = now + 3_600_000
            arrivalGateDelayMinutes = 45
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(R.string.FLIGHT_TRACKER_STATUS_LATE, "45m"),
            FlightStatus.ACTIVE.getShortDescription(context, true, response))
    }

    @Test
    fun aParcelledStatusKeepsItsFields() {
        val response = flight("101", LocalDate.of(2026, 3, 4))
        response.airplaneLatitude = 1.5
        val parcel = Parcel.obtain()
        response.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = FlightTrackerResponse.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(response.generateEncodedString(), back.generateEncodedString())
        assertEquals(1.5, back.airplaneLatitude!!, 0.0)
        assertEquals(15, back.departureGateDelayMinutes)
    }

    @Test
    fun scheduleSortsByDepartureTimeThenFlightNumber() {
        val day = LocalDate.of(2026, 3, 4)
        // Flights 200 and 100 both depart at 10:00 on the same day, so flight number breaks the
        // tie. Flight 300 leaves a day later and sorts last.
        val flights = listOf(flight("300", day.plusDays(1)), flight("200", day), flight("100", day))
        val sorted = flights.sortedWith(ScheduleSortOption.DATETIME_ASCENDING_DEPARTURESTAB.getComparator(null))
        assertEquals(listOf("100", "200", "300"), sorted.map { it.flightNumber })
    }
}
