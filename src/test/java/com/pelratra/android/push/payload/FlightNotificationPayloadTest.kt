/*
 * Parses a flight push with Gson and lets it post its own notification. Koin supplies a flight
 * tracker DAO with no flights, the real tracker controller and trip intent builders, trampoline
 * schedulers and a tracking manager that records actions. The post and the event come from another
 * thread, so the test polls the shadow NotificationManager and events until both are present or 30
 * seconds pass. It then checks the channel, the stack of intents and the extras of the intent
 * opened last.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.google.gson.Gson
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.flighttracker.controller.FlightTrackerControllerImpl
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.trips.MainActivityTripsLauncher
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.database.room.daos.FlightTrackerDao
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import intents.IntentFactory
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import tracking.TrackingManager
import java.util.concurrent.CopyOnWriteArrayList

/** A flight push that names a trip but no tracked flight: looked up in the flight tracker, then shown on the urgent channel opening that trip. */
@RunWith(RobolectricTestRunner::class)
class FlightNotificationPayloadTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Copy-on-write, because the payload's thread adds to this list while the test thread reads it
     * in the wait loop.
     */
    private val events = CopyOnWriteArrayList<String?>()

    /** The flight tracker's table with no flight in it: nothing is tracked by hand. */
    private val noTrackedFlights = object : FlightTrackerDao() {
        // Every id gives null, so the lookup finds no tracked flight for the push.
        override suspend fun getFlight(id: String): FlightTrackerResponse? = null
        override suspend fun deleteFlight(flight: FlightTrackerResponse) = Unit
        // Saving and updating throw, so the test fails if the push path tries to write a flight.
        override suspend fun saveFlight(flight: FlightTrackerResponse) = throw UnsupportedOperationException()
        override suspend fun updateFlight(flight: FlightTrackerResponse) = throw UnsupportedOperationException()
        override suspend fun deleteTripTrackedFlights(tripId: String?) = Unit
        override suspend fun deleteTripsTrackedFlights() = Unit
        override suspend fun deleteAll() = Unit
        override suspend fun getTripTrackedFlights(tripId: String?): List<FlightTrackerResponse> = emptyList()
        override suspend fun getTripsTrackedFlights(): List<FlightTrackerResponse> = emptyList()
        override suspend fun getManuallyTrackedFlights(): List<FlightTrackerResponse> = emptyList()
        // Emits a single 0 and then completes.
        override fun getTrackedFlightsCount(): Flow<Int> = flowOf(0)
        override suspend fun getAllTrackedFlights(): List<FlightTrackerResponse> = emptyList()
    }

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        // Trampoline runs each task on the subscribing thread, after any task already running
        // there, so Rx work does not hop threads.
        val schedulers = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
                // Only the action is kept, and the final assert compares it against the FLIGHT
                // action name.
                events.add(action)
            }
        }
        startKoin {
            modules(module {
                single<FlightTrackerDao> { noTrackedFlights }
                single<FlightTrackerController> { FlightTrackerControllerImpl.newInstance(context) }
                single<TripDetailsIntentBuilder> { TripDetailsIntentFactory() }
                single<TripSummariesIntentFactory> { MainActivityTripsLauncher(MainActivityIntentBuilderImpl(IntentFactory())) }
                single<SchedulersProvider> { schedulers }
                single<TrackingManager> { tracking }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun flightPushWithATripAndNoTrackerOpensTheTrip() {
        // The JSON names a trip (tid) and an event (teid) but no tracked flight. The teid string
        // "4711" is checked below as the int extra 4711.
        Gson().fromJson(
            """{"pushId":"p-9","type":"flight","title":"Gate change","body":"Your flight now leaves from gate B12.","tid":"CnIQz2","teid":"4711"}""",
            FlightNotificationPayload::class.java,
        ).generateNotification(context)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The loop waits at most 30 seconds, then falls through to the asserts.
        val deadline = System.currentTimeMillis() + 30_000
        // The payload's thread records the event just after it posts the notification.
        while ((shadowOf(manager).getNotification("Gate change", 1) == null || events.isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // The notification is read again after the loop; assertNotNull fails here when the
        // deadline ran out.
        val notification = shadowOf(manager).getNotification("Gate change", 1)
        assertNotNull(notification)
        assertEquals("urgent", notification.channelId)

        val stack = shadowOf(notification.contentIntent).savedIntents
        // Three intents are expected, two MainActivity entries and then TripDetailsActivity, so
        // Back from the trip goes through the main screens.
        assertEquals(listOf(MainActivity::class.java.name, MainActivity::class.java.name, TripDetailsActivity::class.java.name),
            stack.map { it.component?.className })
        val open = stack.last()
        assertEquals(TripDetailsActivity::class.java.name, open.component?.className)
        assertEquals("CnIQz2", open.getStringExtra(TripDetailsActivity.KEY_TRIP_ID))
        // The -1 default makes a missing extra fail with a value the push cannot give.
        assertEquals(4711, open.getIntExtra(TripDetailsActivity.KEY_EVENT_ID_TO_SCROLL, -1))
        assertEquals("Your flight now leaves from gate B12.", open.getStringExtra("com.pelratra.android.push.payload.GcmPayload.KEY_NOTIFICATION_MESSAGE"))
        // toList takes a snapshot, and the assert demands exactly one FLIGHT action with no
        // extras.
        assertEquals(listOf(PushTrackingAction.FLIGHT.actionName), events.toList())
    }
}
