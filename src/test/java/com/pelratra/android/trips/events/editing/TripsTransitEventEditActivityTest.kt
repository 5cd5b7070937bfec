package com.pelratra.android.trips.events.editing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.network2.NetworkInfoProvider
import app.pricing.PriceDisplayConfig
import app.settings.ApplicationSettings
import app.user2.BooleanLiveData
import app.user2.CurrentUserViewModel
import app.user2.FlagLiveData
import com.google.gson.GsonBuilder
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.AdminSettingsNavigator
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LatinNumberController
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.view.UserPromptChecker
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.user.login.DistinctStateLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.ReadablePreferences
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
import explore.search.AccountTracker
import explore.search.IntentProvider
import intents.IntentFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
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
import pendingaction.PendingActionServiceController
import playservices.PlayServicesAvailability
import schedulers.SchedulersProvider
import tracking.ActivityTrackingListener
import user.UserResources

/**
 * The train event's edit screen, as the train event screen opens it: the form shows the segment,
 * the booking details and the travelers, a date picked in the calendar comes back into it, and
 * the edits are what the save sends.
 */
@RunWith(RobolectricTestRunner::class)
class TripsTransitEventEditActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    private val departure = LocalDate.of(2027, 3, 4).atTime(9, 15).toInstant(ZoneOffset.UTC).toEpochMilli()
    private val arrival = LocalDate.of(2027, 3, 4).atTime(13, 40).toInstant(ZoneOffset.UTC).toEpochMilli()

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
        val schedulers = object : SchedulersProvider {
            override fun main() = AndroidSchedulers.mainThread()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        val preferences = proxy<BasePreferences> { _, _ -> null }
        val editService = TripsEventEditRepositoryImpl(
            app, UnusedSummaries(), proxy { _, _ -> null }, proxy { _, _ -> null }, proxy { _, _ -> null },
            proxy { _, _ -> null }, CoroutineDispatchers(),
        )
        startKoin {
            modules(module {
                single<Context> { app }
                single { app }
                single<TripEventEditService> { editService }
                single<TripsPreferences2> { proxy { _, _ -> null } }
                single<AppConfiguration> { DefaultAppConfig() }
                single<LoginController> { proxy { _, _ -> null } }
                single<LoginStateLiveData> { DistinctStateLiveData() }
                single<LoginChallengeLauncher> { proxy { _, _ -> null } }
                single<AppFeatureConfig> { proxy { _, _ -> null } }
                single<ApplicationSettings> { proxy { _, _ -> null } }
                single { CurrentUserViewModel() }
                single { BooleanLiveData() }
                single { FlagLiveData() }
                single { LocationLiveData() }
                single { PendingActionServiceController() }
                single { CoroutineDispatchers() }
                single<SchedulersProvider> { schedulers }
                single<MainActivityIntentBuilder> { MainActivityIntentBuilderImpl(IntentFactory()) }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
                single { preferences }
                single<ReadablePreferences> { preferences }
                single { proxy<ActivityTrackingListener> { _, _ -> null } }
                single { proxy<IntentProvider> { _, _ -> null } }
                single { proxy<LocationProvider> { _, _ -> null } }
                single { proxy<I18NUtils> { _, _ -> null } }
                single { proxy<UserPromptChecker> { _, _ -> null } }
                single { proxy<AdminSettingsNavigator> { _, _ -> null } }
                single { proxy<LatinNumberController> { _, _ -> null } }
                single { proxy<LegalSettings> { _, _ -> null } }
                single { proxy<PriceDisplayConfig> { _, _ -> null } }
                single { proxy<UserResources> { _, _ -> null } }
                single { proxy<AccountTracker> { _, _ -> null } }
                single { proxy<PlayServicesAvailability> { _, _ -> null } }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aTrainSegmentIsEditedAndTheSaveSendsTheEdits() {
        val gson = GsonBuilder().registerTypeAdapter(TransitSegment::class.java, TransitTravelSegmentDeserializer()).create()
        val train = gson.fromJson(trainJson, TransitDetails::class.java)
        val event = TripEventDetails("trip9", train, 0, 0, Permissions(isOwner = true, isEditor = true))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        TripsTransitEventEditActivity.startActivityForResult(host, event, 0)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(TripsTransitEventEditActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val form = screen.findViewById<ViewGroup>(R.id.trips_event_edit_container)!!.getChildAt(0) as TripsTransitEventEditView
        val number = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.trips_transit_event_edit_carrier_number)!!
        assertEquals("9421", number.editText!!.text.toString())
        number.editText!!.setText("9425")
        // The departure day picked in the calendar comes back to the screen as its result.
        val picked = DateSelectorResults.createDateTimeResult(LocalDate.of(2027, 3, 5), LocalTime.NOON)
        screen.onActivityResult(app.resources.getInteger(R.integer.REQUEST_START_DATE_PICKER), Activity.RESULT_OK, picked)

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
        val booking = form.bookingDetailRequest
        assertEquals("bookingDetail", booking.editType)
        assertEquals("ABC123", booking.parameters["referenceNumber"])
        assertEquals("Rail Shop", booking.parameters["merchantName"])
        val travelers = form.travelersRequest!!
        assertEquals("31", travelers.eventId)
        assertEquals(listOf("Ada Byron"), travelers.names)
        assertEquals(listOf("T-1"), travelers.ticketNumbers)
        assertEquals(listOf("L-9"), travelers.loyaltyNumbers)
    }

    /** The summaries table: the segment form never touches it. */
    private class UnusedSummaries : TripsSummaryRoomDao() {
        override suspend fun deleteTrip(id: String) = error("unused")
        override suspend fun deleteAllTrips() = error("unused")
        override suspend fun deleteAllGeneralDisplayMessages() = error("unused")
        override suspend fun saveTrips(tripsSummaries: List<TripSummary>) = error("unused")
        override suspend fun getAllTrips(): List<TripSummary> = error("unused")
        override suspend fun saveGeneralDisplayMessages(displayMessages: List<TripsGeneralDisplayMessage>) = error("unused")
        override suspend fun getDisplayMessages(): List<TripsGeneralDisplayMessage> = error("unused")
        override suspend fun getUpcomingTrips(): List<TripSummary> = error("unused")
        override suspend fun getPastTrips(): List<TripSummary> = error("unused")
        override fun getTripsCount(): Flow<Int> = error("unused")
        override suspend fun getWishlistTrips(): List<TripSummary> = error("unused")
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, args) ?: defaultFor(method.returnType)
            }
        } as T

    private fun defaultFor(type: Class<*>): Any? = when (type) {
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        java.lang.Double.TYPE -> 0.0
        else -> null
    }
}
