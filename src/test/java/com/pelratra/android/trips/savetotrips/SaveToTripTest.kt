package com.pelratra.android.trips.savetotrips

import com.google.gson.JsonParser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.database.TripDao
import com.pelratra.android.trips.database.room.daos.TripsSummaryRoomDao
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.models.summaries.TripsGeneralDisplayMessage
import com.pelratra.android.trips.repository.SavedItemsRepository
import app.di.PriceAlertsTripsModule
import app.di.TripsFeatureModule
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Saving a stay search's result to a trip, through the saved items repository and the
 * save-for-later controller as the trips modules bind them, against the travel service stand-in:
 * the trip comes back with the result as its saved stay event, stored as the app stores trips, and
 * the saved stays list names it.
 */
@RunWith(RobolectricTestRunner::class)
class SaveToTripTest {

    private lateinit var standIn: TravelServiceStandIn
    private lateinit var client: OkHttpClient
    private val storedTrips = mutableMapOf<String, TripDetailsResponse>()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-save")
        startKoin {
            modules(screenTestModule(), PriceAlertsTripsModule.module, TripsFeatureModule.module, module {
                single<ApiServicesFactory> { standIn.services(client) }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get<LoginController>()) }
                single<TripsSummaryRoomDao> { Summaries() }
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
                // A saved stay has no flights to remind of checking in for.
                single<TripsDetailsController> { proxy { name, _ -> if (name == "getTripUpcomingFlights") Observable.empty<Any>() else null } }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    private fun post(path: String, json: String?, form: String = ""): String {
        val body = json?.toRequestBody("application/json".toMediaType())
            ?: form.toRequestBody("application/x-www-form-urlencoded".toMediaType())
        return client.newCall(Request.Builder().url(standIn.url + path).post(body).build()).execute().use { it.body!!.string() }
    }

    @Test
    fun aStayResultIsSavedToTheTripAndListedAsSaved() {
        val tripId = JsonParser.parseString(post("trips/json/v3/edit/trip", null, "name=New+York"))
            .asJsonObject.getAsJsonObject("trip").get("encodedTripId").asString
        val search = """{"userSearchParams": {"searchLocation": {"locationType": "city", "locationQuery": "NYC"},
            "checkin": "2027-05-10", "checkout": "2027-05-13", "rooms": 1}}"""
        val searchId = JsonParser.parseString(post("i/api/search/dynamic/hotels/poll", search)).asJsonObject.get("searchId").asString

        val repository = getKoin().get<SavedItemsRepository>()
        val saved = repository.saveForLater(searchId, "h-nyc-1", tripId, "New York").blockingGet()

        assertEquals(tripId to "New York", saved)
        val stay = storedTrips.getValue(tripId).trip!!.eventDetails!!.single() as HotelDetails
        assertTrue(stay.isSavedAndNotBooked)
        assertEquals("h-nyc-1", stay.resultId)
        // Three nights at the stay's nightly rate.
        assertEquals(289.0 * 3, stay.originalTotalPrice.toDouble(), 0.001)
        val listed = repository.getSavedItemsForProduct(ProductType.HOTEL, null, null).blockingGet().saved
        assertEquals(listOf("h-nyc-1"), listed.map { it.resultId })
        assertEquals(tripId, listed.single().encodedTripId)
        assertTrue(repository.getSavedItemsForProduct(ProductType.FLIGHT, null, null).blockingGet().saved.isEmpty())
    }

    /** The summaries table, kept in memory. */
    private class Summaries : TripsSummaryRoomDao() {
        private val trips = mutableListOf<TripSummary>()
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
