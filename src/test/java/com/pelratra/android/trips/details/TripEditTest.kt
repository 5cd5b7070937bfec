package com.pelratra.android.trips.details

import androidx.test.core.app.ApplicationProvider
import app.di.TripsFeatureModule
import business.BusinessRepository
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.trips.TripNotesDownloader
import com.pelratra.android.trips.boardingpass.BoardingPassRepository
import com.pelratra.android.trips.controllers.BookingReceiptController
import com.pelratra.android.trips.repository.TripsSummaryRepository
import tracking.TrackingManager
import com.google.gson.JsonParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsException
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Editing a trip, through the trip details controller over its travel service calls against the
 * stand-in: the renamed trip comes back, is stored as the app stores trips, and the trips list
 * names it; an unknown trip is refused and nothing is stored.
 */
@RunWith(RobolectricTestRunner::class)
class TripEditTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient
    private val storedTrips = mutableMapOf<String, TripDetailsResponse>()
    private val summaries = mutableListOf<TripSummary>()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-trip-edit")
        startKoin {
            modules(screenTestModule(), TripsFeatureModule.module, module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get<LoginController>()) }
                single<TripsSummaryRoomDao> { Summaries(summaries) }
                single<TripDao> {
                    proxy { name, args ->
                        if (name == "saveTrip") {
                            val trip = args!![0] as TripDetailsResponse
                            storedTrips[trip.trip!!.encodedTripId] = trip
                            Unit
                        } else null
                    }
                }
                single<TripsPreferences2> { proxy { _, _ -> null } }
                // What an edit does not reach: receipts, notes, business details, boarding passes, tracking.
                single<BookingReceiptController> { proxy { _, _ -> null } }
                single<TrackingManager> { proxy { _, _ -> null } }
                single { TripNotesDownloader() }
                single<BusinessRepository> { proxy { _, _ -> null } }
                single<PriceAlertsRepository> { proxy { _, _ -> null } }
                single<TripsSummaryRepository> { proxy { _, _ -> null } }
                single<LockedDownApprovalHelper> { proxy { _, _ -> null } }
                single<BoardingPassRepository> { proxy { _, _ -> null } }
                singleOf(::TripsDetailsControllerImpl) bind TripsDetailsController::class
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private fun newTrip(name: String): String {
        val body = FormBody.Builder().add("name", name).add("startDate", "2027-05-10").add("endDate", "2027-05-14").build()
        val answer = client.newCall(Request.Builder().url(standIn.url + "trips/json/v3/edit/trip").post(body).build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("trip").get("encodedTripId").asString
    }

    @Test
    fun renamingATripStoresItAndListsItUnderItsNewName() {
        val tripId = newTrip("Lisbon")
        val controller = getKoin().get<TripsDetailsController>()

        val response = controller.editTrip(mapOf("encodedTripId" to tripId, "name" to "Lisbon in May"),
            ApplicationProvider.getApplicationContext()).blockingGet()

        assertEquals("Lisbon in May", response.trip!!.tripName)
        assertEquals("Lisbon in May", storedTrips.getValue(tripId).trip!!.tripName)
        // The dates were not sent, so they stay as they were.
        assertEquals(response.trip!!.startTimestamp, storedTrips.getValue(tripId).trip!!.startTimestamp)
        assertEquals(listOf("Lisbon in May"), summaries.filter { it.encodedTripId == tripId }.map { it.tripName })
    }

    @Test
    fun editingAnUnknownTripFailsAndStoresNothing() {
        val controller = getKoin().get<TripsDetailsController>()

        val error = runCatching {
            controller.editTrip(mapOf("encodedTripId" to "no-such-trip", "name" to "Nowhere"), ApplicationProvider.getApplicationContext()).blockingGet()
        }.exceptionOrNull()

        assertTrue(error is TripsException)
        assertEquals("TRIP_NOT_FOUND", (error as TripsException).errorCode)
        assertTrue(storedTrips.isEmpty())
    }

    /** The summaries table, kept in memory. */
    private class Summaries(private val trips: MutableList<TripSummary>) : TripsSummaryRoomDao() {
        override suspend fun deleteTrip(id: String) { trips.removeAll { it.encodedTripId == id } }
        override suspend fun deleteAllTrips() = trips.clear()
        override suspend fun deleteAllGeneralDisplayMessages() = Unit
        override suspend fun saveTrips(tripsSummaries: List<TripSummary>) { trips.addAll(tripsSummaries) }
        override suspend fun getAllTrips(): List<TripSummary> = trips.toList()
        override suspend fun saveGeneralDisplayMessages(displayMessages: List<TripsGeneralDisplayMessage>) = Unit
        override suspend fun getDisplayMessages(): List<TripsGeneralDisplayMessage> = emptyList()
        override suspend fun getUpcomingTrips(): List<TripSummary> = trips.toList()
        override suspend fun getPastTrips(): List<TripSummary> = emptyList()
        override fun getTripsCount(): Flow<Int> = flowOf(trips.size)
        override suspend fun getWishlistTrips(): List<TripSummary> = emptyList()
    }
}
