/*
 * Starts a TravelServiceStandIn and signs an account up through its UpgradeBadge service. Koin is
 * then wired with a proxy LoginController that reports that account as signed in, and a
 * TripsPreferencesControllerImpl over the same services. The test reads the settings once, presses
 * "No thanks" on a TripSummariesViewModel whose other collaborators are null-returning proxies,
 * and waits for tripUpdateCommand. It then checks the stored flag through both the non-network
 * read and a refresh from the service. awaitTrue keeps idling the main looper so posted work and
 * LiveData delivery run while it waits.
 */
package com.pelratra.android.trips.summaries.activities

import android.app.Application
import android.os.Looper
import app.di.TripsFeatureModule
import app.network2.NetworkInfoProvider
import app.user2.BooleanLiveData
import app.user2.CurrentUser
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.preferences.TripsPreferencesControllerImpl
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import schedulers.SchedulersProvider

/**
 * "No thanks" to connecting a mailbox on the trips screen: the refusal goes to the travel service
 * stand-in (stubs/backend) through the trips settings controller, the settings it answers are kept
 * for offline reads, and the screen is told to reload its trips.
 */
@RunWith(RobolectricTestRunner::class)
class TripSummariesViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    /**
     * Answers only getCurrentUser and isUserSignedIn; every other LoginController method returns
     * null. The e-mail matches the account signed up in signIn().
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
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services(standIn.deviceSessionClient("trips-settings-test"))
        // The account is made before Koin starts, and blockingGet waits for it, so the service can
        // answer settings for it with its linked address.
        services.newService(UpgradeBadge::class).doKayakSignup("lena@example.com", "differential", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), TripsFeatureModule.module, module {
                single<ApiServicesFactory> { services }
                single { Gson() }
                // Gets the signed-in LoginController proxy from the graph.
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
    fun declinedMailboxConnectionIsStoredAndTheTripsReload() {
        val preferences = get<PreferencesApi>()
        // Baseline: the flag starts false, so the later true can only come from the press.
        assertFalse(preferences.getUserPreferences(true).blockingGet().get().overview.isEmailSyncRejected)

        // Only the schedulers, network info and preferences are real; the preferences are the same
        // PreferencesApi instance the test reads afterwards.
        val model = TripSummariesViewModel(
            app, get<SchedulersProvider>(), proxy { _, _ -> null }, get<NetworkInfoProvider>(), proxy { _, _ -> null },
            proxy { _, _ -> null }, proxy { _, _ -> null }, proxy { _, _ -> null }, preferences, BooleanLiveData(), proxy { _, _ -> null },
        )
        val updates = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, so every value posted to the command is
        // collected.
        model.tripUpdateCommand.observeForever { updates += it }

        model.onNoThanksPressed()
        // The press completes asynchronously; awaitTrue idles the main looper until an update
        // arrives.
        awaitTrue { updates.isNotEmpty() }
        // Exactly one update, and it asks for a reload.
        assertEquals(listOf(true), updates)

        // Kept for reads without the network, and the service keeps it too.
        assertTrue(preferences.getUserPreferences(false).blockingGet().get().overview.isEmailSyncRejected)
        // refreshPreferences asks the service again, so this checks what the service stored, not
        // only the local copy.
        val overview = preferences.refreshPreferences().blockingGet().overview
        assertTrue(overview.isEmailSyncRejected)
        assertEquals("lena@example.com", overview.linkedEmailAddress)
    }

    /**
     * Resolves from the global Koin context by class, so calls read like Koin's own get.
     */
    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Polls for up to 20 seconds. Each pass idles the main looper so posted main-thread work runs,
     * then sleeps 10 ms to let background threads progress. On timeout, check throws
     * IllegalStateException with "condition not met".
     */
    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
