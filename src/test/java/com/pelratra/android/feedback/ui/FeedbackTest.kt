package com.pelratra.android.feedback.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.feedback.FeedbackApi
import app.network2.NetworkInfoProvider
import app.settings.ApplicationSettings
import com.google.gson.Gson
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.feedback.FeedbackModule
import com.pelratra.android.feedback.R
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import explore.search.LannenexFeedbackTracker
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import tracking.lannenex.LannenexTracker
import java.lang.reflect.Proxy

/**
 * The feedback screen's view model and repository, as the feedback module makes them, against the
 * travel service stand-in: the form's checks, the sent feedback, and a feedback the service refuses.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private lateinit var standIn: TravelServiceStandIn
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val schedulers = mainLooperSchedulers()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val noFlightsTracked = proxy<FlightTrackerController> { name, _ -> if (name == "getAllTrackedFlights") Single.just(emptyList<Any>()) else null }
        startKoin {
            androidContext(app)
            modules(
                FeedbackModule.module,
                module {
                    single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
                    single { standIn.services().newService(FeedbackApi::class) }
                    single { noFlightsTracked }
                    single { Gson() }
                    single<LegalSettings> { proxy { _, _ -> null } }
                    single<LannenexTracker> { proxy { _, _ -> null } }
                    single<ApplicationSettings> { proxy { _, _ -> null } }
                    single<LannenexFeedbackTracker> { proxy { _, _ -> null } }
                    single<LoginController> { proxy { _, _ -> null } }
                    single<SchedulersProvider> { schedulers }
                },
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    /** The screen's view model as the feedback module makes it. */
    private fun form(): FeedbackViewModel = GlobalContext.get().get { parametersOf(SavedStateHandle()) }

    @Test
    fun aCheckedFeedbackIsSentWithItsAddendum() {
        val form = form()
        val failed = mutableListOf<Int>()
        var submitted = false
        var sent = false
        form.validationFailedCommand.observeForever { failed += it }
        form.feedbackSubmittedCommand.observeForever { _: Unit? -> submitted = true }
        form.sendFeedbackCompleteCommand.observeForever { _: Unit? -> sent = true }

        // The comment is checked first, then the address; no privacy banner means consent is given.
        form.performFeedbackSentClick()
        form.userComment.value = "  The price alerts list loads slowly  "
        form.userEmail.value = "ada@example"
        form.performFeedbackSentClick()
        assertEquals(listOf(R.string.FEEDBACK_SCREEN_ENTER_COMMENTS, R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL), failed)
        assertEquals(true, form.consentChecked.value)

        form.userEmail.value = "ada@example.com "
        form.userName.value = "Ada"
        form.setUserCommentPrefill(null, " (app 1.0)")
        form.performFeedbackSentClick()
        assertTrue(submitted)
        form.sendFeedback()
        awaitTrue { sent }
        assertTrue(standIn.log.readText().contains("feedback from ada@example.com (Ada): The price alerts list loads slowly (app 1.0)"))
    }

    @Test
    fun aRefusedFeedbackClosesTheProgressAndShowsAnError() {
        val form = form()
        var dismissed = false
        var errorShown = false
        form.dismissProgressDialogCommand.observeForever { dismissed = true }
        form.showUnexpectedErrorDialogCommand.observeForever { _: Unit? -> errorShown = true }
        form.userComment.value = "No address given"
        form.sendFeedback()
        awaitTrue { dismissed && errorShown }
        assertTrue(!standIn.log.readText().contains("feedback from"))
    }

    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
