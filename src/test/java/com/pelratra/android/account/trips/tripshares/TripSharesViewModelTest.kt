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

/**
 * The users who share their new trips with the signed-in user, as the profile module builds the
 * screen's view model: another account's share is listed from the travel service stand-in, and
 * removing it empties the list and refreshes the trip summaries.
 */
@RunWith(RobolectricTestRunner::class)
class TripSharesViewModelTest {

    private lateinit var standIn: TravelServiceStandIn
    private val submittedJobs = mutableListOf<BackgroundJob>()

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
        val ada = standIn.services(standIn.deviceSessionClient("ada-shares-test"))
        ada.newService(UpgradeBadge::class).doKayakSignup("ada@example.com", "analytical-engine", false).blockingGet()
        runBlocking { ada.newService(TripsPreferenceService::class).addNewTripShare("lena@example.com", false) }

        val services = standIn.services(standIn.deviceSessionClient("lena-shares-test"))
        services.newService(UpgradeBadge::class).doKayakSignup("lena@example.com", "differential", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), TripsFeatureModule.module, ProfileModule.module, module {
                single<ApiServicesFactory> { services }
                single { Gson() }
                factory { CompositeDisposable() }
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
        model.getLiveState().observeForever { states += it }

        model.fetchShareTripsWithMe()
        awaitTrue { states.isNotEmpty() }
        assertEquals(TripSharesViewModel.ErrorType.NONE, states.last().errorType)
        assertEquals(listOf("ada@example.com"), states.last().emails)

        model.deleteEmailThatSharesTripsWithMe("ada@example.com", true)
        awaitTrue { states.size > 1 && submittedJobs.isNotEmpty() }
        assertEquals(emptyList<String>(), states.last().emails)
        assertTrue(submittedJobs.single() is TripRefreshSummariesJob)
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
