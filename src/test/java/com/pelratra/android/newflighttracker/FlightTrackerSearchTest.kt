package com.pelratra.android.newflighttracker

import android.content.Intent
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The flight tracker as the trips screen opens it (its search screen): a flight searched by airline
 * and number is found by the stand-in's flight status call, kept as a tracked flight, and its status
 * screen opens on its route and day.
 */
@RunWith(RobolectricTestRunner::class)
class FlightTrackerSearchTest {

    private val screens = AppScreens(session = "device-flight-tracker")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aFlightFoundByItsNumberIsTrackedAndItsStatusScreenOpens() {
        val search = screens.open(FlightTrackerSearchActivity::class.java, Intent(app, FlightTrackerSearchActivity::class.java))

        // As the search by flight form sends it.
        search.performFlightSearch(SearchByFlightRequest("UA", "412", LocalDate.now(ZoneOffset.UTC).plusDays(2)))
        assertTrue(screens.idleUntil { search.isFinishing })

        val tracked = getKoin().get<FlightTrackerController>().getAllTrackedFlights().blockingGet().single()
        assertEquals("412", tracked.flightNumber)
        val opened = shadowOf(search).nextStartedActivity!!
        assertEquals(FlightTrackerFlightDetailActivity::class.java.name, opened.component!!.className)

        val status = screens.open(FlightTrackerFlightDetailActivity::class.java, opened)
        val route = listOf(tracked.departureAirportCode!!, tracked.arrivalAirportCode!!)
        screens.idleUntil { route.all { it in status.supportActionBar?.title.toString() } }
        assertTrue(status.supportActionBar?.title.toString(), route.all { it in status.supportActionBar?.title.toString() })
        // Its day, in the date form the screen names.
        assertTrue(screens.idleUntil { !status.supportActionBar?.subtitle.isNullOrEmpty() })
    }
}
