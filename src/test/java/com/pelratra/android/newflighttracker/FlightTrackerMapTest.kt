package com.pelratra.android.newflighttracker

import android.content.Intent
import com.pelratra.android.flighttracker.detail.FlightTrackerFlightDetailActivity
import com.pelratra.android.newflighttracker.flight.SearchByFlightRequest
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceMap
import com.pelratra.android.testing.proxy
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServicesAvailability

/**
 * A tracked flight's status screen on a phone with Play services (without them the screen draws a static map
 * picture instead) and the device's map renderer of stubs/device: its map shows the flight's two airports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMap.OfFragment::class])
class FlightTrackerMapTest {

    private val screens = AppScreens("device-flight-tracker-map", false, module {
        factory<PlayServicesAvailability> { proxy { name, _ -> if (name == "isGoogleMapsReady") true else null } }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun theStatusScreensMapShowsTheFlightsAirports() {
        val search = screens.open(FlightTrackerSearchActivity::class.java, Intent(screens.app, FlightTrackerSearchActivity::class.java))
        search.performFlightSearch(SearchByFlightRequest("B6", "178", LocalDate.now(ZoneOffset.UTC).plusDays(2)))
        assertTrue(screens.idleUntil { search.isFinishing })
        screens.open(FlightTrackerFlightDetailActivity::class.java, shadowOf(search).nextStartedActivity)

        // Blue Six 178 flies from JFK to LaGuardia.
        val airports = listOf(40.6413 to -73.7781, 40.7769 to -73.874)
        assertTrue(screens.idleUntil { DeviceMap.last().markers().size >= 2 })
        val pins = DeviceMap.last().markers().map { it.position }
        assertTrue(pins.toString(), airports.all { (lat, lng) -> pins.any { Math.abs(it.latitude - lat) < 0.01 && Math.abs(it.longitude - lng) < 0.01 } })
        // The camera frames the route.
        assertTrue(DeviceMap.last().camera().toString(), DeviceMap.last().camera().zoom > 8f)
    }
}
