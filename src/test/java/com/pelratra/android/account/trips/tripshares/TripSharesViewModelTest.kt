/*
 * Checks trip shares between two accounts created on one TravelServiceStandIn: one account is used
 * directly through its own services, and the signed-in one is bound in Koin. In signIn, the first
 * account adds the signed-in user as a new-trip share and then creates a trip, so that trip
 * already has the signed-in user as a recipient. The first test drives TripSharesViewModel from
 * the profile module and records every state it emits along with every job submitted to a proxied
 * JobManager. The second test uses PreferencesApi directly in the opposite direction. Recipients
 * are read through TripShareRetrofitService for whichever account is passed in.
 */
package com.pelratra.android.account.trips.tripshares

import android.os.Looper
import app.di.ProfileModule
import app.di.TripsFeatureModule
import app.user2.CurrentUser
import com.google.gson.Gson
import com.pelratra.android.core.jobs.BackgroundJob
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.preferences.TripsPreferencesControllerImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import services.TripsPreferenceService
import tripsapi.TripsDetailsRetrofitService
import tripshare.TripShareRetrofitService

/**
 * The users who share their new trips with the signed-in user, as the profile module builds the
 * screen's view model: another account's share is listed from the travel service stand-in, and
 * removing it with its existing trips empties the list, unshares that account's trip and refreshes the
 * trip summaries. And the signed-in user's own new-trip share, deleted with its existing trips as the
 * new-trip shares screen's controller sends it, unshares the user's trip.
 */
@RunWith(RobolectricTestRunner::class)
class TripSharesViewModelTest {

    /**
     * Replaced in every signIn and closed in stop.
     */
    private lateinit var standIn: TravelServiceStandIn
    /**
     * Collects every BackgroundJob the proxied JobManager receives, for the first test's job
     * check.
     */
    private val submittedJobs = mutableListOf<BackgroundJob>()
    /**
     * The other account's services. They stay outside Koin and are used only directly by this
     * test.
     */
    private lateinit var ada: ApiServicesFactory

    /**
     * Answers the login calls as the signed-in account, and returns null for any other name.
     */
    private val signedIn: LoginController = proxy { name, _ ->
        when (name) {
            "getCurrentUser" -> CurrentUser(email = "lena@example.com", isSignedIn = true)
            "isUserSignedIn" -> true
            else -> null
        }
    }

    @Before
    fun signIn() {
        standIn = TravelServiceStandIn()
        ada = standIn.services(standIn.deviceSessionClient("ada-shares-test"))
        ada.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical-engine", false).blockingGet()
        // The share is added before the trip is created below, and the test later finds the
        // signed-in user among that trip's recipients.
        runBlocking { ada.newService(TripsPreferenceService::class).addNewTripShare("lena@example.com", false) }
        createTrip(ada, "Rome")

        // The signed-in account's services, which are the only ones bound in Koin.
        val services = standIn.services(standIn.deviceSessionClient("lena-shares-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("lena@example.com", "differential", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), TripsFeatureModule.module, ProfileModule.module, module {
                single<ApiServicesFactory> { services }
                single { Gson() }
                // A factory, so each consumer gets its own CompositeDisposable rather than a
                // shared one.
                factory { CompositeDisposable() }
                // Appends each submitJob call's first argument and returns null for every call,
                // whatever its name.
                single<JobManager> { proxy { name, args -> if (name == "submitJob") submittedJobs += args!![0] as BackgroundJob; null } }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get()) }
                // As app.di.TripsKoinModule binds it (this test leaves that module out).
                single<PreferencesApi> { TripsPreferencesControllerImpl(proxy { _, _ -> null }, get(), get(), get(), get(), proxy { _, _ -> null }, get()) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun aShareWithMeIsListedAndRemoved() {
        val model = KoinJavaComponent.get<TripSharesViewModel>(TripSharesViewModel::class.java)
        val states = mutableListOf<TripSharesViewModel.TripSharesState>()
        // observeForever needs no lifecycle owner, and each emitted state is appended, so
        // states.last() is always the newest.
        model.getLiveState().observeForever { states += it }

        model.fetchShareTripsWithMe()
        // The first emitted state carries the fetched list, which the next lines check.
        awaitTrue { states.isNotEmpty() }
        assertEquals(TripSharesViewModel.ErrorType.NONE, states.last().errorType)
        assertEquals(listOf("ada@example.com"), states.last().emails)
        // The other account's trip already lists the signed-in user before any removal.
        assertEquals(listOf("lena@example.com"), recipients(ada))

        // The second argument is true, the case the test name ties to the sharer's existing trips.
        model.deleteEmailThatSharesTripsWithMe("ada@example.com", true)
        // Waits for both a second state and a submitted job, since either may come first.
        awaitTrue { states.size > 1 && submittedJobs.isNotEmpty() }
        assertEquals(emptyList<String>(), states.last().emails)
        assertEquals(emptyList<String>(), recipients(ada))
        // single also fails when more than one job was submitted.
        assertTrue(submittedJobs.single() is TripRefreshSummariesJob)
    }

    @Test
    fun aNewTripShareDeletedWithTheExistingTripsUnsharesThem() {
        // The signed-in account's services, taken from Koin.
        val lena = KoinJavaComponent.get<ApiServicesFactory>(ApiServicesFactory::class.java)
        val preferences = KoinJavaComponent.get<PreferencesApi>(PreferencesApi::class.java)
        // The share is added before the trip is created, so the trip comes out shared with the
        // other account.
        preferences.addNewTripShare("ada@example.com", true).blockingGet()
        createTrip(lena, "Oslo")
        assertEquals(listOf("ada@example.com"), recipients(lena))

        // blockingGet waits for the deletion, so the recipients read next reflect it.
        preferences.deleteNewTripShare("ada@example.com", true).blockingGet()
        assertEquals(emptyList<String>(), recipients(lena))
    }

    /**
     * Creates a trip through the given account's services, blocking on the suspend call.
     */
    private fun createTrip(services: ApiServicesFactory, name: String) = runBlocking {
        services.newService(TripsDetailsRetrofitService::class).editTrip(mapOf("name" to name, "startDate" to "2027-09-01", "endDate" to "2027-09-05"))
    }

    /** The people the user has shared trips with, as the trip share sheet lists them. */
    private fun recipients(services: ApiServicesFactory) =
        runBlocking { services.newService(TripShareRetrofitService::class).getSharingRecipients(0) }.map { it.emailAddress }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        // Unlike the other files' waits, the deadline is checked before each round, and check
        // throws IllegalStateException with "condition not met" once it has passed. The function
        // returns as soon as the condition holds.
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            // Runs due main-looper tasks, and the sleep leaves time for replies on other threads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
