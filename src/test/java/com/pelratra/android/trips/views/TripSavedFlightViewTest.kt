/*
 * Parses a flight event through the trips Gson into TransitDetails, inflates the saved-flight
 * layout, binds the flight and compares the leg's duration text with what the app's
 * DurationFormatter gives. The one leg holds three segments: a 60-minute flight, a 45-minute
 * layover and a 150-minute flight. The timestamps agree: 1809766800000 − 1809763200000 is 60
 * minutes, the gap to the next departure is 45, and the second flight takes 150.
 */
package com.pelratra.android.trips.views

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import app.datetime.DurationFormatter
import app.trips.display.GsonHolder
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.details.R as TripDetailsR
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.TransitDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * A flight saved to a trip, as the trip's saved items group shows it: each leg's row gives the leg's duration.
 */
@RunWith(RobolectricTestRunner::class)
class TripSavedFlightViewTest {

    /**
     * AppScreens provides the application and the Koin graph the formatter comes from. It is
     * closed after each test.
     */
    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aLegWithALayoverShowsTheWholeLegsDuration() {
        // Boston to New York (60 minutes), 45 minutes there, then on to Chicago (150 minutes).
        val flight = GsonHolder.TRIPS_GSON.fromJson(
            """{"type": "FLIGHT", "tripEventId": 7, "currencyCode": "USD", "originalUnitPrice": 189, "originalTotalPrice": 189,
                "updatedUnitPrice": 189, "updatedTotalPrice": 189, "legs": [{"segments": [
                {"layover": false, "departureAirportCode": "BOS", "arrivalAirportCode": "JFK", "departureTimestamp": 1809763200000,
                 "arrivalTimestamp": 1809766800000, "durationMinutes": 60, "departurePlace": {}, "arrivalPlace": {}},
                {"layover": true, "durationMinutes": 45},
                {"layover": false, "departureAirportCode": "JFK", "arrivalAirportCode": "ORD", "departureTimestamp": 1809769500000,
                 "arrivalTimestamp": 1809778500000, "durationMinutes": 150, "departurePlace": {}, "arrivalPlace": {}}]}]}""",
            EventDetails::class.java,
        ) as TransitDetails
        // The layout is inflated in a Material theme rather than the bare application context.
        val context = ContextThemeWrapper(screens.app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        // With a null parent the view is inflated without layout params from a parent. The cast
        // requires the layout's root to be a TripSavedFlightView.
        val view = LayoutInflater.from(context).inflate(R.layout.trip_detail_saved_flight, null) as TripSavedFlightView

        view.bind(flight)

        val duration = view.findViewById<TextView>(TripDetailsR.id.duration)!!
        // 60 + 45 + 150 = 255, so the row must count the layover as well as both flights. The text
        // is produced by the same Koin formatter, so the test does not fix its format.
        assertEquals(getKoin().get<DurationFormatter>().duration(255), duration.text.toString())
    }
}
