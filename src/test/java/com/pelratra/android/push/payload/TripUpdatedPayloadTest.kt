/*
 * Parses a trip-updated push with Gson and posts it. Koin supplies the trip details intent
 * factory, trampoline schedulers and a tracker that records actions. The trip summaries factory
 * throws when resolved, so a push carrying a trip id must never ask for it. The test reads the
 * notification right after generateNotification returns. It checks the channel, the opened trip,
 * the scroll targets parsed from strings and the single tracked action.
 */
package com.pelratra.android.push.payload

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.push.tracking.PushNotificationTracker.PushTrackingAction
import com.google.gson.Gson
import com.pelratra.android.push.PushConstants
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.details.TripDetailsActivity
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A trip-updated push, as the server sends it, posted on the trips channel and opening that trip at the changed event. */
@RunWith(RobolectricTestRunner::class)
class TripUpdatedPayloadTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Only the action of each tracking call is kept.
     */
    private val events = mutableListOf<String?>()

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        // Every scheduler is trampoline, so Rx work runs on the test thread.
        val schedulers = object : SchedulersProvider {
            override fun main(): Scheduler = Schedulers.trampoline()
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        val tracking = object : TrackingManager {
            override fun trackGAEvent(category: String, action: String, label: String?, value: Number?) {
                events.add(action)
            }
        }
        startKoin {
            modules(module {
                single<TripDetailsIntentBuilder> { TripDetailsIntentFactory() }
                // error(...) throws IllegalStateException as soon as Koin resolves this
                // definition, which fails the test with this message.
                single<TripSummariesIntentFactory> { error("a push with a trip id opens that trip") }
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
    fun tripUpdatedPushOpensTheTripAtTheChangedEvent() {
        // The ids arrive as JSON strings and are checked below as int extras: "260574485" becomes
        // 260574485, "1" becomes 1 and "2" becomes 2.
        Gson().fromJson(
            """{"pushId":"p-7","encodedTripId":"CnIQz2","tripEventId":"260574485","legN":"1","segN":"2","type":"updatedTrip",
               "title":"Trip updated","message":"Your hotel booking has been added to your trip."}""",
            TripUpdatedPayload::class.java,
        ).generateNotification(context)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The tag is the title; the id is the trip-updated constant.
        val notification = shadowOf(manager).getNotification("Trip updated", PushConstants.TRIP_UPDATED_NOTIFICATION_ID)
        assertEquals("trips", notification.channelId)

        // The last saved intent is the one that opens.
        val open = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(TripDetailsActivity::class.java.name, open.component?.className)
        assertEquals("CnIQz2", open.getStringExtra(TripDetailsActivity.KEY_TRIP_ID))
        // The -1 defaults make any missing scroll extra fail.
        assertEquals(260574485, open.getIntExtra(TripDetailsActivity.KEY_EVENT_ID_TO_SCROLL, -1))
        assertEquals(1, open.getIntExtra(TripDetailsActivity.KEY_LEG_NUMBER_TO_SCROLL, -1))
        assertEquals(2, open.getIntExtra(TripDetailsActivity.KEY_SEGMENT_NUMBER_TO_SCROLL, -1))
        assertEquals("Your hotel booking has been added to your trip.", open.getStringExtra(PushConstants.KEY_NOTIFICATION_MESSAGE))
        assertEquals("p-7", open.getStringExtra(PushConstants.KEY_PUSH_ID))
        // Exactly one action is tracked, the TRIP_UPDATED one.
        assertEquals(listOf(PushTrackingAction.TRIP_UPDATED.actionName), events)
    }
}
