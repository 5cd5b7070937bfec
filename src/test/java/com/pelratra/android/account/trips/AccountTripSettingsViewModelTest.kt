/*
 * Checks the account trip settings view model for a signed-in user with no mailbox connected.
 * Preferences come from a TravelServiceStandIn through the real trips preferences controller, on
 * an account signed up before Koin starts. The test feeds the fetched overview and a received load
 * state into the model and observes its LiveData. It expects the not-enrolled email sync layout,
 * the regular content, the new trip shares section, and one enable command after the button click.
 */
package com.pelratra.android.account.trips

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.TripsFeatureModule
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import com.google.gson.Gson
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.directory.model.LoadState
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.preferences.TripsPreferencesControllerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account's trips settings for a signed-in user whose trips settings come from the travel
 * service stand-in: with no mailbox connected, the email sync section offers to connect one, the
 * loaded settings show the regular content, and its button asks the screen to connect.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTripSettingsViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    /**
     * Only two calls get real answers: getCurrentUser returns a signed-in user and isUserSignedIn
     * returns true. Every other call returns null.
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
        // The services use a device session client with its own session name, and the signup below
        // runs through that session before Koin starts.
        val services = standIn.services(standIn.deviceSessionClient("trips-settings-account-test"))
        // blockingGet makes sure the account exists before any preferences are requested.
        services.newService(UpgradeBadge::class).doKayakSignup("lena@example.com", "differential", false).blockingGet()
        startKoin {
            // The login binding passed to screenTestModule is the signed-in proxy above.
            modules(screenTestModule(login = signedIn), TripsFeatureModule.module, module {
                single<ApiServicesFactory> { services }
                single { Gson() }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get()) }
                // As app.di.TripsKoinModule binds it (this test leaves that module out).
                single<PreferencesApi> { TripsPreferencesControllerImpl(proxy { _, _ -> null }, get(), get(), get(), get(), proxy { _, _ -> null }, get()) }
            })
        }
    }

    @After
    fun stop() {
        // Koin is stopped before the TravelServiceStandIn closes.
        stopKoin()
        standIn.close()
    }

    @Test
    fun aSignedInUserWithNoMailboxIsOfferedEmailSync() {
        // The user view model holds the same signed-in user that the login proxy reports.
        val user = CurrentUserViewModel().apply { value = CurrentUser(email = "lena@example.com", isSignedIn = true) }
        // Each method of this proxy answers true only when its name is Feature_Trips_Email_Sync,
        // and false for every other name.
        val features: AppFeatureConfig = proxy { name, _ -> name == "Feature_Trips_Email_Sync" }
        val model = AccountTripSettingsViewModelImpl(
            SavedStateHandle(), app, user, proxy { _, _ -> null }, features,
            proxy { name, _ -> if (name == "getPackageNameToUse") "com.android.chrome" else null },
        )
        val notEnrolled = mutableListOf<Boolean>()
        val enrolled = mutableListOf<Boolean>()
        val commands = mutableListOf<TripsTrackingAction>()
        // Each emission is collected, so the asserts below can read the last value.
        model.emailSyncNotEnrolledLayoutVisible.observeForever { notEnrolled += it }
        model.emailSyncEnrolledLayoutVisible.observeForever { enrolled += it }
        // The empty observer keeps regularContentVisible active, so its value can be read later.
        model.regularContentVisible.observeForever { }
        model.tripSettingsCommand.observeForever { commands += it }

        // The overview is fetched from the service and set on the model directly.
        model.preferencesOverview.value = KoinJavaComponent.get<PreferencesApi>(PreferencesApi::class.java).refreshPreferences().blockingGet().overview
        // The load state is set after the overview, so the model sees both once the main looper
        // runs.
        model.setViewLoadState(LoadState.RECEIVED)
        // Runs the posted main-looper work, so the observers receive the final values before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // The last values count, since the layouts may emit earlier values first.
        assertEquals(true, notEnrolled.last())
        assertEquals(false, enrolled.last())
        assertEquals(true, model.regularContentVisible.value)
        assertEquals(true, model.newTripSharesVisible.value)

        model.onEnableButtonClick()
        // One click gives exactly one command, the enable button action.
        assertEquals(listOf(TripsTrackingAction.ENABLE_BUTTON), commands)
    }
}
