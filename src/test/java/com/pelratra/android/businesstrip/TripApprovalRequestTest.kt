/*
 * Exercises the trip approval view models against TravelServiceStandIn, with Koin wired by hand.
 * Before each test, a device session client is made, an account is signed up through UpgradeBadge,
 * and Koin is started with the screen test module, the trips feature module, AppModule2 and
 * overrides for the service factory, BusinessRepository and TripIdLookup. After each test, Koin is
 * stopped and then TravelServiceStandIn is closed. The tests fetch and filter approvers through
 * TripApproverSearchViewModel and send requests through TripApprovalViewModel, polling the main
 * looper with awaitTrue until asynchronous results arrive.
 */
package com.pelratra.android.businesstrip

import android.os.Looper
import app.di.AppModule2
import app.di.TripsFeatureModule
import business.BusinessRepository
import business.BusinessRepositoryImpl
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.k4b.network.model.TripApprover
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.TripIdLookup
import io.reactivex.rxjava3.core.Maybe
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

/**
 * Asking a colleague to approve a business trip: the approver search and the approval request, as
 * AppModule2 builds them, over the approvals service of the travel service stand-in (stubs/backend)
 * for an account of the company example.com.
 */
@RunWith(RobolectricTestRunner::class)
class TripApprovalRequestTest {

    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun signIn() {
        // Set first, so the property is already in place when the services and Koin modules below
        // are created.
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services(standIn.deviceSessionClient("approval-test"))
        // blockingGet makes the sign-up finish before Koin starts, on the same session client that
        // the factory bound below serves to the view models.
        services.newService(UpgradeBadge::class).doKayakSignup("ida@example.com", "differential", false).blockingGet()
        startKoin {
            modules(screenTestModule(), TripsFeatureModule.module, AppModule2.module, module {
                single<ApiServicesFactory> { services }
                // As app.di.TripsKoinModule binds it (this test leaves that module out).
                single<BusinessRepository> { BusinessRepositoryImpl(get()) }
                // The proxy answers every TripIdLookup method, whatever its arguments, with the
                // same Maybe holding one fixed trip id.
                single<TripIdLookup> { proxy { _, _ -> Maybe.just("trip-in-cart") } }
            })
        }
    }

    @After
    fun stop() {
        // stopKoin clears the global context; without it, the next test's startKoin would throw
        // because a Koin application is already started.
        stopKoin()
        standIn.close()
    }

    @Test
    fun theCompanysApproversComeDefaultFirstAndAQueryNarrowsThem() {
        val model = get<TripApproverSearchViewModel>()
        model.fetchApprovers()
        // The fetch completes off the test thread, so the test waits on contentVisible before
        // reading filteredApprovers.
        awaitTrue { model.contentVisible.value == true }

        // The default approver comes first, and an approver with no name is shown by email, hence
        // the name ?: email mapping.
        assertEquals(listOf("Tom Baker", "Maria Lopez", "approvals@example.com"), model.filteredApprovers.value!!.map { it.name ?: it.email })

        // filteredApprovers is read right after the query is set, with no waiting, so filtering
        // must happen at once; "lop" matches a single approver.
        model.query.value = "lop"
        assertEquals(listOf("maria.lopez@example.com"), model.filteredApprovers.value!!.map { it.email })

        // A query that matches nobody shows the explanation, and onErrorClick then brings back the
        // full list of three.
        model.query.value = "nobody"
        assertTrue(model.explanationVisible.value == true)
        model.onErrorClick()
        assertEquals(3, model.filteredApprovers.value!!.size)
    }

    @Test
    fun aResultNotYetInATripIsSentToTheApproverAndAnUnknownApproverShowsTheError() {
        val params = RequestApprovalParameters("search-1", "result-1", "booking-1", null, null, false)

        val model = get<TripApprovalViewModel>()
        var completed = false
        // observeForever is used because there is no lifecycle owner here; the flag flips when the
        // completed event fires.
        model.requestCompetedEvent.observeForever { _: Unit? -> completed = true }
        model.init(TripApprover("appr-1001", "maria.lopez@example.com", "Maria", "Lopez"), params)
        assertEquals("Maria Lopez", model.name.value)
        model.onRequestApprovalClick()
        awaitTrue { completed }

        // An approver of another company is refused by the service.
        val other = get<TripApprovalViewModel>()
        // Apart from the approver, only isSearchResultInCart differs from the first request's
        // parameters.
        other.init(TripApprover("appr-2001", "nina.holm@example.org", "Nina", "Holm"), params.copy(isSearchResultInCart = true))
        other.onRequestApprovalClick()
        awaitTrue { other.errorVisible.value == true }
        // After the refused request, the error must be on and loading off.
        assertEquals(false, other.loadingVisible.value)
    }

    private inline fun <reified T : Any> get(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Polls for up to 20 seconds. Each round runs every main-looper task and then sleeps 10 ms so
     * background work can post results; check throws IllegalStateException once the deadline
     * passes.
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
