package com.pelratra.android.trips.boardingpass

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.BoardingPassService
import boardingpass.BoardingPass
import com.google.gson.GsonBuilder
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.net.client.BasicServiceStrategyImpl
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import tracking.TrackingManager

/**
 * A trip's details name the boarding passes of its flights: the new ones are fetched from the
 * travel service, kept with the flight's tracker key, and announced in one notification; passes
 * already kept and unchanged are not announced again.
 */
@RunWith(RobolectricTestRunner::class)
class BoardingPassControllerImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    /** The trips database's boarding passes, as the app keeps them. */
    private val stored = mutableMapOf<String, BoardingPass>()
    /**
     * Passes are keyed by encodedId, and a save overwrites any pass with the same id.
     */
    private val tripDao = object : TripDao {
        override suspend fun getBoardingPass(boardingPassId: String): BoardingPass? = stored[boardingPassId]
        // A pass is returned only when one of its segments matches both airports; a pass with null
        // segments matches none. For example, the JFK/LHR pass is found for JFK→LHR but not for
        // LHR→JFK.
        override suspend fun getBoardingPassForSegment(boardingPassId: String, departureAirportCode: String, arrivalAirportCode: String) =
            stored[boardingPassId]?.takeIf { pass -> pass.segments.orEmpty().any { it.departureAirportCode == departureAirportCode && it.arrivalAirportCode == arrivalAirportCode } }
        override suspend fun saveBoardingPass(boardingPass: BoardingPass) { stored[boardingPass.encodedId] = boardingPass }
        // The trip methods are not expected in these tests, so any call throws and fails the test.
        override fun getTripDetailsFlow(tripId: String): Flow<TripDetailsResponse> = throw UnsupportedOperationException()
        override suspend fun getTrip(tripId: String): TripDetailsResponse? = throw UnsupportedOperationException()
        override suspend fun isTripCached(tripId: String): Boolean = throw UnsupportedOperationException()
        override suspend fun getAllUpcomingTripsSingle(): List<TripDetails> = throw UnsupportedOperationException()
        override suspend fun saveTrip(tripDetailsResponse: TripDetailsResponse) = throw UnsupportedOperationException()
        override suspend fun saveTripNote(newNote: TripNote) = throw UnsupportedOperationException()
        override suspend fun deleteTrip(tripId: String) = throw UnsupportedOperationException()
        override suspend fun deleteTripNote(tripNoteId: String) = throw UnsupportedOperationException()
        override suspend fun findTripIdBySearchResultId(resultId: String): String? = throw UnsupportedOperationException()
        override suspend fun deleteAll() = throw UnsupportedOperationException()
    }

    /** The analytics events sent, as category/action. */
    private val tracked = mutableListOf<String>()

    @Before
    fun startStandIn() {
        standIn = TravelServiceStandIn()
        // Every call on this proxy returns null. Calls named trackGAEvent are also recorded as
        // first argument/second argument, for example "trips-boarding-pass/boarding-pass-created".
        val tracking = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingManager::class.java)) { _, method, args ->
            if (method.name == "trackGAEvent") tracked += "${args!![0]}/${args[1]}"
            null
        } as TrackingManager
        // The tracking proxy is the only object registered in this Koin graph.
        startKoin { modules(module { single { tracking } }) }
    }

    @After
    fun stopStandIn() {
        stopKoin()
        standIn.close()
    }

    /** A controller on the stand-in and a trip to London with one flight of two boarding passes. */
    private fun controllerAndLondonTrip(): Pair<BoardingPassControllerImpl, TripDetailsResponse> {
        val service = BasicServiceStrategyImpl().newService(BoardingPassService::class, ConverterFactoryStrategy.Default.factory, standIn.url, OkHttpClient())
        // This proxy answers true only for Feature_Trips and false for every other method.
        val features = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            method.name == "Feature_Trips"
        } as AppFeatureConfig
        val controller = BoardingPassControllerImpl(app, service, tripDao, TripDetailsIntentFactory(), features,
            CoroutineDispatchers(Dispatchers.Main, Dispatchers.Unconfined, Dispatchers.Unconfined))
        // The departure is one week ahead: 7 × 24 × 3,600,000 = 604,800,000 ms after now.
        val departure = System.currentTimeMillis() + 7 * 24 * 3600_000L
        // The segment deserializer is registered so that the segments inside legs parse through
        // it. The JSON holds one leg with one segment, which names two pass ids.
        val flight = GsonBuilder().registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer()).create().fromJson("""
            {"tripEventId": 7, "type": "FLIGHT", "legs": [{"segments": [
                {"layover": false, "marketingAirlineCode": "BA", "marketingCarrierNumber": "178",
                 "departureAirportCode": "JFK", "arrivalAirportCode": "LHR", "departureTimestamp": $departure,
                 "boardingPassMetas": [{"boardingPassId": "BPJFKLHR01"}, {"boardingPassId": "BPJFKLHR02"}]}]}]}
        """, TransitDetails::class.java)
        return controller to TripDetailsResponse(TripDetails().apply {
            encodedTripId = "trip1"
            tripName = "London"
            eventDetails = listOf(flight)
        })
    }

    @Test
    fun newPassesOfAFlightAreKeptAndAnnouncedOnce() {
        val (controller, trip) = controllerAndLondonTrip()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // The controller runs to completion inside runBlocking, with two of its dispatchers
        // Unconfined.
        runBlocking { controller.processBoardingPass(trip) }

        // Both passes are stored under the ids the trip named.
        assertEquals(setOf("BPJFKLHR01", "BPJFKLHR02"), stored.keys)
        // One "created" event is tracked per pass.
        assertEquals(List(2) { "trips-boarding-pass/boarding-pass-created" }, tracked)
        // The expected key is a fixed string (carrier, number, departure airport and a date), so
        // it does not follow the departure computed above.
        assertEquals("BA-178-JFK-20270601", stored.getValue("BPJFKLHR02").segments!!.single().flightStatusId)
        // Two passes give a single notification.
        val shown = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_TITLE), shown.extras.getString(Notification.EXTRA_TITLE))
        // The multiple-passes, single-flight message is formatted with the trip name, "London".
        assertEquals(
            app.getString(R.string.TRIPS_BOARDING_PASSES_NOTIFICATION_MESSAGE_MULTIPLE_BOARDINGPASSES_SINGLE_FLIGHT, "London"),
            shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
        )

        // The passes are now kept and unchanged, so a second run adds no notification and no
        // tracked event.
        runBlocking { controller.processBoardingPass(trip) }
        assertEquals(1, notifications.allNotifications.size)
        assertEquals(2, tracked.size)
    }

    @Test
    fun passesThatDifferFromTheKeptOnesAreAnnouncedAsUpdated() {
        val (controller, trip) = controllerAndLondonTrip()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        runBlocking { controller.processBoardingPass(trip) }

        // The kept copies are older versions of the passes the service now gives.
        stored.replaceAll { _, pass -> pass.copy(imageData = "older image").also { it.segments = pass.segments } }
        runBlocking { controller.processBoardingPass(trip) }

        // The second run appends one "updated" event per pass after the two "created" events.
        assertEquals(List(2) { "trips-boarding-pass/boarding-pass-created" } + List(2) { "trips-boarding-pass/boarding-pass-updated" }, tracked)
        // single() shows that after both runs the shadow holds one notification, and its title is
        // the updated one.
        assertEquals(
            app.getString(R.string.TRIPS_BOARDING_PASSES_UPDATED_NOTIFICATION_TITLE),
            notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE),
        )
    }
}
