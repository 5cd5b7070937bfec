/*
 * Checks which id the flight tracker source gives, using an in-memory DAO that answers from a
 * fixed list. Each call to sourceOver puts that DAO into a fresh Koin context, builds the
 * controller over the app context and wraps it in the source, which the test then invokes as a
 * function. Because each call starts Koin, a second call in the same test needs stopKoin first,
 * and tearDown stops whatever context is left.
 */
package com.pelratra.android.flighttracker.controller

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The splash screen's active flight tracker id, read through the flight tracker controller's table of hand-tracked flights. */
@RunWith(RobolectricTestRunner::class)
class FlightTrackerSuspendingStringSourceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Airline and departure airport are fixed and only the number, status code and scheduled
     * departure vary, so every expected id starts with XA-number-AMS.
     */
    private fun flight(number: String, status: String, departure: Long) = FlightTrackerResponse().apply {
        airlineCode = "XA"
        flightNumber = number
        departureAirportCode = "AMS"
        departureTimeZoneId = "Europe/Amsterdam"
        statusCode = status
        scheduledDepartureGateTime = departure
    }

    private fun sourceOver(flights: List<FlightTrackerResponse>): FlightTrackerSuspendingStringSource {
        val dao = object : FlightTrackerDao() {
            // Flights are looked up by their encodedString; saves and updates throw, and the
            // deletes do nothing.
            override suspend fun getFlight(id: String): FlightTrackerResponse? = flights.firstOrNull { it.encodedString == id }
            override suspend fun deleteFlight(flight: FlightTrackerResponse) = Unit
            override suspend fun saveFlight(flight: FlightTrackerResponse) = throw UnsupportedOperationException()
            override suspend fun updateFlight(flight: FlightTrackerResponse) = throw UnsupportedOperationException()
            override suspend fun deleteTripTrackedFlights(tripId: String?) = Unit
            override suspend fun deleteTripsTrackedFlights() = Unit
            override suspend fun deleteAll() = Unit
            override suspend fun getTripTrackedFlights(tripId: String?): List<FlightTrackerResponse> = emptyList()
            override suspend fun getTripsTrackedFlights(): List<FlightTrackerResponse> = emptyList()
            override suspend fun getManuallyTrackedFlights(): List<FlightTrackerResponse> = flights
            override fun getTrackedFlightsCount(): Flow<Int> = flowOf(flights.size)
            override suspend fun getAllTrackedFlights(): List<FlightTrackerResponse> = flights
        }
        // Koin is started only once the DAO exists; startKoin throws while another context is
        // running, which is why the test calls stopKoin between its two sources.
        startKoin { modules(module { single<FlightTrackerDao> { dao } }) }
        return FlightTrackerSuspendingStringSource(FlightTrackerControllerImpl.newInstance(context))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun givesTheEarliestFlightStillToLandOrNothing() = runBlocking {
        // Departures are in epoch milliseconds, whole days apart. Earlier (day 19,999) comes
        // before later (day 20,000), so the id is built from flight 100. Landed (day 19,000) is
        // the earliest of all yet is passed over, and with only it left the source gives the empty
        // string.
        val day = 86_400_000L
        val later = flight("200", "S", 20_000 * day)
        val earlier = flight("100", "A", 19_999 * day)
        val landed = flight("50", "L", 19_000 * day)
        assertEquals("XA-100-AMS-" + earlier.departureDateServerFormatted, sourceOver(listOf(later, landed, earlier))())
        stopKoin()
        assertEquals("", sourceOver(listOf(landed))())
    }
}
