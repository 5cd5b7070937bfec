package com.pelratra.android.trips.details

import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tripsapi.TripsDetailsRetrofitService

/**
 * A trip's notifications, as a signed-in user turns them off on the trip details screen: its options menu's alerts
 * item offers to disable them while they are on; the stand-in keeps the user's choice with the trip, and the item
 * then offers to enable them.
 */
@RunWith(RobolectricTestRunner::class)
class TripNotificationsTest {

    private val screens = AppScreens(session = "device-trip-notifications")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aTripsAlertsTurnedOffFromItsMenuStayOff() {
        assertTrue(screens.signIn("omar@example.com", "night-train"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Porto", "startDate" to "2027-09-03", "endDate" to "2027-09-06")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val alerts = { shadowOf(details).optionsMenu?.findItem(R.id.enable_disable_trip_notifications)?.takeIf { it.isVisible }?.title?.toString() }

        assertTrue(screens.idleUntil { alerts() == app.getString(R.string.TRIPS_DISABLE_ALERTS) })
        shadowOf(details).optionsMenu.performIdentifierAction(R.id.enable_disable_trip_notifications, 0)

        assertTrue(alerts(), screens.idleUntil { alerts() == app.getString(R.string.TRIPS_ENABLE_ALERTS) })
        val stored = runBlocking { getKoin().get<TripsDetailsRetrofitService>().getTrip(tripId, emptyMap()) }.trip
        assertEquals(false, stored.userNotificationPreferences?.isNotificationsEnabled)
    }
}
