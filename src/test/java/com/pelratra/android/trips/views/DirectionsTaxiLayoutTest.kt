package com.pelratra.android.trips.views

import android.view.ContextThemeWrapper
import android.view.View
import app.trips.display.GsonHolder
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.Place
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The directions row of a trip event's place, as an event's details layout sets it up before the user's location is
 * known: a tap on it asks the screen's location finder for the location.
 */
@RunWith(RobolectricTestRunner::class)
class DirectionsTaxiLayoutTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aTapOnThePlacesDirectionsAsksForTheLocationWhileItIsUnknown() {
        val context = ContextThemeWrapper(screens.app, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val place = GsonHolder.TRIPS_GSON.fromJson(
            """{"name": "Harborside Parking", "rawAddress": "1 Harborside Dr, Boston", "latitude": 42.364, "longitude": -71.025}""",
            Place::class.java,
        )
        var asked = 0
        val layout = DirectionsTaxiLayout(context).apply { setLocationFinder { asked++ } }

        layout.setupDistanceViews(null, place, EventType.PARKING)
        layout.findViewById<View>(R.id.trips_event_place_get_directions_container)!!.performClick()

        assertEquals(1, asked)
        assertNull(shadowOf(screens.app).nextStartedActivity)
    }
}
