/*
 * Checks that the train edit form turns a parsed train event, and the edits made to it, into the
 * requests that a save would send. The event is parsed from JSON with the app's segment
 * deserializer. The screen is opened the way the app opens it, through its own
 * startActivityForResult. The test changes the carrier number and the departure day, then reads
 * the segment, booking and traveler requests from the form view. The edit service is a real
 * TripsEventEditRepositoryImpl, but every collaborator it gets is either a handler that returns
 * null or a summaries table that throws on each call, so only request-building code can run
 * without failing. Koin is started before the screen is built and stopped after each test.
 */
package com.pelratra.android.trips.events.editing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.GsonBuilder
import com.pelratra.android.R
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.events.editing.views.TripsTransitEventEditView
import com.pelratra.android.trips.models.details.Permissions
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.TransitSegment
import com.pelratra.android.trips.models.details.events.TripEventDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import com.pelratra.android.trips.network.deserializers.TransitTravelSegmentDeserializer
import com.pelratra.core.coroutines.CoroutineDispatchers
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The train event's edit screen, as the train event screen opens it: the form shows the segment,
 * the booking details and the travelers, a date picked in the calendar comes back into it, and
 * the edits are what the save sends.
 */
@RunWith(RobolectricTestRunner::class)
class TripsTransitEventEditActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Both instants are read as UTC, so the assertions expect departure hour 9 and minute 15, and
     * arrival hour 13, from these values.
     */
    private val departure = LocalDate.of(2027, 3, 4).atTime(9, 15).toInstant(ZoneOffset.UTC).toEpochMilli()
    private val arrival = LocalDate.of(2027, 3, 4).atTime(13, 40).toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * The event has one leg with one segment, and its values come back in the assertions: 31 as
     * "31", QX7, 9421, ABC123 and Rail Shop.
     */
    private val trainJson = """
        {"tripEventId": 31, "type": "TRAIN", "confirmationNumber": "QX7",
         "bookingDetail": {"merchantName": "Rail Shop", "referenceNumber": "ABC123"},
         "travelers": [{"name": "Ada Byron", "ticketNumber": "T-1", "loyaltyNumber": "L-9"}],
         "legs": [{"segments": [
            {"layover": false, "marketingCarrierName": "Rail X", "marketingCarrierNumber": "9421",
             "departureTimestamp": $departure, "arrivalTimestamp": $arrival,
             "departurePlace": {"name": "Central", "city": "Alphaville"},
             "arrivalPlace": {"name": "North", "city": "Betatown"}}
         ]}]}
    """

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        // Each collaborator the form should not reach is given a handler that returns null for
        // every call.
        val editService = TripsEventEditRepositoryImpl(
            app, UnusedSummaries(), proxy { _, _ -> null }, proxy { _, _ -> null }, proxy { _, _ -> null },
            proxy { _, _ -> null }, CoroutineDispatchers(),
        )
        startKoin {
            modules(screenTestModule(), module {
                single<TripEventEditService> { editService }
                single<TripsPreferences2> { proxy { _, _ -> null } }
            })
        }
    }

    @After
    fun stop() {
        // Stopping Koin lets the next test's startKoin run on a fresh context.
        stopKoin()
    }

    @Test
    fun aTrainSegmentIsEditedAndTheSaveSendsTheEdits() {
        // The deserializer is registered so that the legs' segments are read by the app's
        // TransitTravelSegmentDeserializer, not by Gson's default reflection.
        val gson = GsonBuilder().registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer()).create()
        val train = gson.fromJson(trainJson, TransitDetails::class.java)
        val event = TripEventDetails("trip9", train, 0, 0, Permissions(isOwner = true, isEditor = true))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The intent is built by the screen's own launcher and taken from the host's shadow with
        // request code 0, so its extras match what the app sends.
        TripsTransitEventEditActivity.startActivityForResult(host, event, 0)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(TripsTransitEventEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The form is the container's first child; its request properties are what the save reads.
        val form = screen.findViewById<ViewGroup>(R.id.trips_event_edit_container)!!.getChildAt(0) as TripsTransitEventEditView
        val number = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.trips_transit_event_edit_carrier_number)!!
        assertEquals("9421", number.editText!!.text.toString())
        number.editText!!.setText("9425")
        // The departure day picked in the calendar comes back to the screen as its result.
        val picked = DateSelectorResults.createDateTimeResult(LocalDate.of(2027, 3, 5), LocalTime.NOON)
        // The request code comes from the same integer resource the screen reads, so the result
        // reaches the start date handler.
        screen.onActivityResult(app.resources.getInteger(R.integer.REQUEST_START_DATE_PICKER), Activity.RESULT_OK, picked)

        // A train still saves as "flightSegment", with its number under "flightNumber". Only the
        // day of the picked date is used: the departure moves from March 4 to March 5 but keeps
        // 09:15 UTC, not the picked noon. The arrival is not edited, so it stays at its original
        // timestamp.
        val segment = form.eventSaveRequest
        assertEquals("flightSegment", segment.editType)
        assertEquals("31", segment.parameters["tripEventId"])
        assertEquals("QX7", segment.parameters["confirmationNumber"])
        assertEquals("9425", segment.parameters["flightNumber"])
        val newDeparture = LocalDate.of(2027, 3, 5).atTime(9, 15).toInstant(ZoneOffset.UTC).toEpochMilli()
        assertEquals(newDeparture.toString(), segment.parameters["departureDate"])
        assertEquals("9", segment.parameters["departureHour"])
        assertEquals("15", segment.parameters["departureMinute"])
        assertEquals(arrival.toString(), segment.parameters["arrivalDate"])
        assertEquals("13", segment.parameters["arrivalHour"])
        // The booking request keeps the parsed reference and merchant unchanged.
        val booking = form.bookingDetailRequest
        assertEquals("bookingDetail", booking.editType)
        assertEquals("ABC123", booking.parameters["referenceNumber"])
        assertEquals("Rail Shop", booking.parameters["merchantName"])
        // The !! fails the test if the form builds no traveler request. The three lists run in
        // parallel, one entry for each traveler.
        val travelers = form.travelersRequest!!
        assertEquals("31", travelers.eventId)
        assertEquals(listOf("Ada Byron"), travelers.names)
        assertEquals(listOf("T-1"), travelers.ticketNumbers)
        assertEquals(listOf("L-9"), travelers.loyaltyNumbers)
    }

    /** The summaries table: the segment form never touches it. */
    private class UnusedSummaries : TripsSummaryRoomDao() {
        /**
         * Every member throws "unused", so any call the repository makes to this table fails the
         * test.
         */
        override suspend fun deleteTrip(id: String) = error("unused")
        override suspend fun deleteAllTrips() = error("unused")
        override suspend fun deleteAllGeneralDisplayMessages() = error("unused")
        override suspend fun saveTrips(tripsSummaries: List<TripSummary>) = error("unused")
        override suspend fun getAllTrips(): List<TripSummary> = error("unused")
        override suspend fun saveGeneralDisplayMessages(displayMessages: List<TripsGeneralDisplayMessage>) = error("unused")
        override suspend fun getDisplayMessages(): List<TripsGeneralDisplayMessage> = error("unused")
        override suspend fun getUpcomingTrips(): List<TripSummary> = error("unused")
        override suspend fun getPastTrips(): List<TripSummary> = error("unused")
        /**
         * This one is not a suspend function, so it throws when it is called rather than when its
         * flow is collected.
         */
        override fun getTripsCount(): Flow<Int> = error("unused")
        override suspend fun getWishlistTrips(): List<TripSummary> = error("unused")
    }
}
