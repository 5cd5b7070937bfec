/*
 * Checks that TripShareController refuses to share a trip with a recipient that is not an e-mail
 * address. start() builds a Koin graph from the screen-test module, the trips feature module and
 * an override module. The override module points the API services at a TravelServiceStandIn over
 * one device-session client. It also replaces TripDao, TripsPreferences2 and
 * TripsDetailsController with proxies backed by this class's fields. The test makes a trip by
 * posting to the service directly, calls the controller, and checks both the error code and that
 * nothing reached the DAO map. stop() must end Koin so the next test can start it again.
 */
package com.pelratra.android.trips.share

import androidx.test.core.app.ApplicationProvider
import app.di.TripsFeatureModule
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
import com.pelratra.android.trips.details.TripsDetailsController
import io.reactivex.rxjava3.core.Observable
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.android.trips.share.controllers.TripShareController
import com.pelratra.android.trips.share.controllers.TripShareControllerImpl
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
 * Sharing a trip, through the trip share controller over its travel service calls against the
 * stand-in: an address that is none is refused (the sharing itself: TripShareScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
class TripShareTest {

    /**
     * Made fresh in start() and closed in stop().
     */
    private lateinit var standIn: TravelServiceStandIn
    /**
     * The same client goes to standIn.services in the graph and to newTrip(), so the trip and the
     * controller's calls share one device session.
     */
    private lateinit var client: OkHttpClient
    /**
     * Backs the TripDao proxy, keyed by encodedTripId: saveTrip writes to it and getTrip reads it.
     * A refused share must leave it empty.
     */
    private val storedTrips = mutableMapOf<String, TripDetailsResponse>()
    /**
     * Backs the TripsPreferences2 proxy; each saveSharingRecipients call replaces the whole list.
     */
    private var savedRecipients: List<TripSharingRecipient> = emptyList()

    @Before
    fun start() {
        // Set before the Koin graph is built, so anything that reads the property while the
        // modules start already sees it.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        client = standIn.deviceSessionClient("device-trip-share")
        startKoin {
            modules(screenTestModule(), TripsFeatureModule.module, module {
                // Every service the feature resolves through this factory calls the
                // TravelServiceStandIn with the session client.
                single<ApiServicesFactory> { standIn.services(client) }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get<LoginController>()) }
                single<TripDao> {
                    // Only saveTrip and getTrip are answered; every other DAO method returns null.
                    // saveTrip throws on a response with no trip, because of the !! on trip.
                    proxy { name, args ->
                        when (name) {
                            "saveTrip" -> (args!![0] as TripDetailsResponse).let { storedTrips[it.trip!!.encodedTripId] = it; Unit }
                            "getTrip" -> storedTrips[args!![0] as String]
                            else -> null
                        }
                    }
                }
                single<TripsPreferences2> {
                    // getSharingRecipients returns the field and saveSharingRecipients overwrites
                    // it; any other preference method returns null.
                    proxy { name, args ->
                        when (name) {
                            "getSharingRecipients" -> savedRecipients
                            "saveSharingRecipients" -> { @Suppress("UNCHECKED_CAST") run { savedRecipients = args!![0] as List<TripSharingRecipient> }; Unit }
                            else -> null
                        }
                    }
                }
                // A shared trip has no flights to remind of checking in for.
                single<TripsDetailsController> { proxy { name, _ -> if (name == "getTripUpcomingFlights") Observable.empty<Any>() else null } }
                // The class under test, built by constructor injection from the bindings above and
                // registered under its interface, so getKoin().get<TripShareController>() returns
                // this implementation.
                singleOf(::TripShareControllerImpl) bind TripShareController::class
            })
        }
    }

    @After
    fun stop() {
        // Koin must be stopped before the next test's startKoin, which fails if a context is still
        // running.
        stopKoin()
        standIn.close()
    }

    /**
     * Posts a form with only a name through the session client and returns trip.encodedTripId from
     * the JSON reply.
     */
    private fun newTrip(): String {
        val body = FormBody.Builder().add("name", "Rome").build()
        // use closes the response once the body is read; a reply with no body throws on the !!.
        val answer = client.newCall(Request.Builder().url(standIn.url + "trips/json/v3/edit/trip").post(body).build()).execute().use { it.body!!.string() }
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("trip").get("encodedTripId").asString
    }

    @Test
    fun sharingWithSomethingThatIsNoAddressIsRefused() {
        val tripId = newTrip()
        val controller = getKoin().get<TripShareController>()

        // runCatching turns the exception from blockingGet into a value. A successful share gives
        // null here, and the cast below then fails the test.
        val error = runCatching {
            // "ana" has no @ or domain, so it is not an e-mail address.
            controller.shareTripWithEditorPermission(tripId, "ana", false, ApplicationProvider.getApplicationContext()).blockingGet()
        }.exceptionOrNull()

        assertEquals("INVALID_RECIPIENT", (error as TripsException).errorCode)
        // No trip was written to the DAO, so a refused share saves nothing locally.
        assertTrue(storedTrips.isEmpty())
    }
}
