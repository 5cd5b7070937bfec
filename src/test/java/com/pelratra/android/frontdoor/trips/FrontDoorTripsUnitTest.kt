package com.pelratra.android.frontdoor.trips

import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.util.TripDateFormatter
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The front door's trips unit: a trip created as the new trip screen creates it (Paris, from today), with an event,
 * shows its card, named and dated, with its destination's picture as the stand-in gives it.
 */
@RunWith(RobolectricTestRunner::class)
class FrontDoorTripsUnitTest {

    private val screens = AppScreens(session = "device-front-door-trips")

    @After
    fun stop() = screens.close()

    @Test
    fun aTripFromTodayShowsItsCard() {
        assertTrue(screens.signIn("lea@example.com", "rue-de-rivoli-4"))
        val start = LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val end = start + TimeUnit.DAYS.toMillis(2)
        val trips = getKoin().get<TripsDetailsController>()
        val trip = trips.editTrip(mapOf("name" to "Paris in spring", "destination" to "Paris", "destinationId" to "L:PAR",
            "startDate" to "$start", "endDate" to "$end"), null).blockingGet().tripDetailsResponse.trip.encodedTripId
        // The unit shows trips with events: one added, and the trip's details stored again as the app refreshes them.
        screens.post("trips/json/v3/edit/customEvent", "encodedTripId" to trip, "header" to "Louvre visit", "startTimestamp" to "$start")
        trips.refreshTripDetails(trip, null).blockingFirst()

        val unit = getKoin().get<TripsFrontDoorViewModel>()
        // The unit's cards are built while shown, as its layout observes them.
        unit.adapterItems.observeForever { }
        unit.update()
        assertTrue(screens.idleUntil { unit.adapterItems.value?.isNotEmpty() == true })
        val card = unit.adapterItems.value!!.single() as FrontDoorTripItem
        assertEquals("Paris in spring", card.tripName)
        assertEquals(TripDateFormatter.tripDates(start, end), card.tripDates)
        assertTrue(card.tripImageUrl, card.tripImageUrl!!.endsWith("/rimg/dimg/city/PAR.jpg"))
    }
}
