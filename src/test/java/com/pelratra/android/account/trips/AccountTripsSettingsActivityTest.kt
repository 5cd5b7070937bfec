/*
 * Drives AccountTripsSettingsActivity under Robolectric against an account created on a
 * TravelServiceStandIn, then builds the receipt senders screen from the intent the settings screen
 * started and adds a sender through its dialog. Koin starts before each test with the screen test
 * module, the profile and trips feature modules and an inline module of bindings over that
 * account's services, and it stops afterwards together with the standIn. Each wait idles the main
 * looper and then sleeps, which gives both posted UI work and background replies time to land.
 */
package com.pelratra.android.account.trips

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateTimeProvider
import app.di.ProfileModule
import app.di.TripsFeatureModule
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.account.trips.bookingreceiptsenders.TripsBookingReceiptSendersActivity
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.data.user.autologin.AutoLoginGateImpl
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.common.TripsNotLoggedInHandlerImpl
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.controllers.ConnectYourInboxControllerImpl
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.preferences.TripsPreferencesControllerImpl
import kotlinx.coroutines.MainScope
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
import org.robolectric.shadows.ShadowDialog

/**
 * The profile's trips settings screen as the manifest and the profile module join it: its layout
 * hosts the settings fragment, which asks the activity's network fragment for the settings kept on
 * the travel service stand-in, shows the signed-in account's rows once they arrive, and opens the
 * booking receipt senders screen from its row, where a sender added from its add dialog is kept
 * there and listed.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTripsSettingsActivityTest {

    /**
     * The application Robolectric creates for the test. The first screen's intent is built against
     * it, and the expected strings are read from it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Created fresh in signIn and closed in stop, so no account or sender carries over into
     * another test.
     */
    private lateinit var standIn: TravelServiceStandIn

    /**
     * Answers getCurrentUser with a signed-in user and isUserSignedIn with true, and returns null
     * for every other name.
     */
    private val signedIn: LoginController = proxy { name, _ ->
        when (name) {
            "getCurrentUser" -> CurrentUser(email = "mira@example.com", isSignedIn = true)
            "isUserSignedIn" -> true
            else -> null
        }
    }

    @Before
    fun signIn() {
        standIn = TravelServiceStandIn()
        // These services run over a device session client tagged for this test. The same instance
        // is bound below as ApiServicesFactory, so the screens talk to the account created here.
        val services = standIn.services(standIn.deviceSessionClient("trips-settings-screen-test"))
        // The account is created and awaited with blockingGet before Koin starts, so the first
        // settings request already finds it.
        services.newService(UpgradeBadge::class).doKayakSignup("mira@example.com", "compass-rose", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), ProfileModule.module, TripsFeatureModule.module, module {
                single<ApiServicesFactory> { services }
                single { Gson() }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get()) }
                // The controller's two proxied collaborators answer null to every call, and its
                // other five arguments come from this Koin graph.
                single<PreferencesApi> { TripsPreferencesControllerImpl(proxy { _, _ -> null }, get(), get(), get(), get(), proxy { _, _ -> null }, get()) }
                single<CustomTabsHelper> { proxy { _, _ -> null } }
                single<ConnectYourInboxController> { ConnectYourInboxControllerImpl(get(), get(), app) }
                // Preset with the same signed-in user that the login proxy reports.
                single { CurrentUserViewModel().apply { value = CurrentUser(email = "mira@example.com", isSignedIn = true) } }
                // As app.di.AppModule2 binds it; with no auto-login feature the gate runs the dialog's action straight away.
                single<AutoLoginGate> { AutoLoginGateImpl(get(), get(), DateTimeProvider(), MainScope()) }
            })
        }
    }

    @After
    fun stop() {
        // Koin's context is global, so it must stop here before the next test's startKoin.
        stopKoin()
        standIn.close()
    }

    @Test
    fun theSettingsLoadAndASenderAddedOnTheReceiptSendersScreenIsListed() {
        // As the profile's trips row opens it.
        val activity = Robolectric.buildActivity(AccountTripsSettingsActivity::class.java, Intent(app, AccountTripsSettingsActivity::class.java)).setup().get()
        val rows = activity.requireViewById<View>(R.id.settingsViewGroup)
        val loading = activity.requireViewById<View>(R.id.loading)
        // The settings arrive asynchronously, so the test polls until the rows are shown and the
        // loading view is gone. It fails after 20 seconds.
        awaitTrue { rows.isShown && loading.visibility == View.GONE }
        assertEquals(View.GONE, loading.visibility)
        // Each of the three rows must be visible once the settings have loaded.
        for (row in listOf(R.id.bookingReceiptSenders, R.id.newTripShares, R.id.shareTripsWithMe)) {
            assertEquals(View.VISIBLE, activity.requireViewById<View>(row).visibility)
        }

        activity.requireViewById<View>(R.id.bookingReceiptSenders).performClick()
        // Runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records started activities instead of launching them, so the next screen is
        // built by hand from this intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(TripsBookingReceiptSendersActivity::class.java.name, opened.component?.className)

        // A sender added from the toolbar's add button: the dialog refuses an empty address, then sends the one typed.
        val senders = Robolectric.buildActivity(TripsBookingReceiptSendersActivity::class.java, opened).setup().get()
        // The add view is looked up on every round until it exists, and only then is it clicked.
        awaitTrue { senders.findViewById<View>(R.id.actionbar_add_email) != null }
        senders.requireViewById<View>(R.id.actionbar_add_email).performClick()
        awaitTrue { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.emailInput) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The first click comes with the field still empty: the dialog stays open and its layout
        // shows the empty-address error, which the next line checks.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(app.getString(R.string.TRIPS_INPUT_EMAIL_EMPTY), dialog.requireViewById<TextInputLayout>(R.id.emailInputLayout).error)
        dialog.requireViewById<TextView>(R.id.emailInput).text = "desk@agency.example"
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The senders screen lists the sender kept on the stand-in, still waiting for confirmation.
        val list = senders.requireViewById<RecyclerView>(R.id.list)
        awaitTrue { list.isShown && list.childCount > 0 }
        // The last row is taken as the newly added sender, in case the list holds others before
        // it.
        val row = list.getChildAt(list.childCount - 1)
        assertEquals("desk@agency.example", row.requireViewById<TextView>(R.id.email).text.toString())
        assertEquals(app.getString(R.string.TRIPS_BOOKING_RECEIPT_SENDER_STATE_PENDING), row.requireViewById<TextView>(R.id.state).text.toString())
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // The deadline is wall-clock time, 20 seconds from the first call.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Runs the main-looper tasks that are due now, and the sleep lets replies on other
            // threads arrive between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a condition that is still false at the deadline
        // fails the test here.
        assertEquals(true, condition())
    }
}
