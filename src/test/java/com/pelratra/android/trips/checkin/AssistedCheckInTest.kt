package com.pelratra.android.trips.checkin

import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.checkin.controllers.AssistedCheckInController
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import trips.api.TripsService

/**
 * Check-in of a trip's flight as the flight's details screen runs it, through the app's check-in controller and
 * the stand-in: the leg's check-in texts are first refused with what check-in lacks (no traveler profile, no
 * booking reference); once the missing-info screen's values are sent, the texts are fetched, kept and read back.
 */
@RunWith(RobolectricTestRunner::class)
class AssistedCheckInTest {

    private val screens = AppScreens(session = "device-trip-check-in")

    @After
    fun stop() = screens.close()

    /** Runs [work] off the main thread while the main looper runs, as the controller's calls switch threads. */
    private fun <T> done(work: () -> T): T {
        val result = CompletableFuture.supplyAsync { work() }
        assertTrue(screens.idleUntil { result.isDone })
        return result.get()
    }

    @Test
    fun checkInAsksForWhatIsMissingThenGivesTheLegsText() {
        assertTrue(screens.signIn("rui@example.com", "torre-de-belem"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Boston", "startDate" to "2027-06-01", "endDate" to "2027-06-04")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val day = LocalDate.of(2027, 6, 2).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val flight = runBlocking {
            getKoin().get<TripsService>().editTripEvent(
                "flightSegment",
                mapOf(
                    "encodedTripId" to tripId, "airlineCode" to "AA", "flightNumber" to "1492",
                    "departureAirportCode" to "JFK", "arrivalAirportCode" to "BOS",
                    "departureDate" to "$day", "departureHour" to "9", "departureMinute" to "15",
                    "arrivalDate" to "$day", "arrivalHour" to "10", "arrivalMinute" to "40",
                ),
            )
        }.tripDetailsResponse.trip.eventDetails!!.single()
        val eventId = flight.tripEventId.toLong()
        val checkIn = getKoin().get<AssistedCheckInController>()

        val refused = done { runCatching { checkIn.fetchAndSaveCheckInTemplates(tripId, eventId, 0).blockingAwait() }.exceptionOrNull() }
        val errors = checkIn.extractCheckInError(refused!!)!!
        assertTrue(errors.hasTravelerNoFoundError())
        assertTrue(errors.hasReferenceNumberError())
        assertFalse(errors.hasFlightNumberError())

        done {
            checkIn.updateMissingCheckInInfo(tripId, eventId, 0, 0, "Rui", "", "Costa", "rui@example.com", "QZ7PL", "", "", errors)
                .blockingAwait()
        }
        done { checkIn.fetchAndSaveCheckInTemplates(tripId, eventId, 0).blockingAwait() }
        val texts = done { checkIn.getCheckInTemplates(tripId, eventId, 0).blockingGet() }
        assertEquals(1, texts.size)
        assertTrue(texts[0], listOf("Rui Costa", "rui@example.com", "QZ7PL", "AA 1492", "JFK", "BOS").all { it in texts[0] })
    }
}
