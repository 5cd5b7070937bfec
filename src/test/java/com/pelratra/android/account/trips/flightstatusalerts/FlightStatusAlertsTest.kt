/*
 * Opens NotificationsActivity under Robolectric for an account created on a TravelServiceStandIn,
 * then follows the flight status texts row to TripsFlightStatusAlertsSendersActivity and adds a
 * phone through its dialog. Before the screen opens, signIn starts Koin with the notifications
 * module and inline bindings, and then fetches the trips preferences through the bound
 * PreferencesApi so that the settings can read them. The calling codes shown by the dialog come
 * from a proxied ServerConfigProvider whose one SMS default decides the number's prefix. Waits
 * advance the looper clock in 50 ms steps.
 */
package com.pelratra.android.account.trips.flightstatusalerts

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.NotificationsModule
import app.user2.CurrentUser
import app.user2.CurrentUserViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.notifications.NotificationsActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import server.ServerConfigProvider
import services.TripsPreferenceService

/**
 * The notification settings as the profile opens them (NotificationsActivity, whose layout hosts
 * NotificationsFragment): for a signed-in account with trip status alerts on, the flight status
 * texts row opens the alert phones screen, whose add-phone dialog adds a phone on the travel service
 * stand-in; the list then shows it, waiting for its texted code, and a tap on it opens the code entry.
 */
@RunWith(RobolectricTestRunner::class)
class FlightStatusAlertsTest {

    /**
     * The application Robolectric creates. The intent and the expected strings are read against
     * it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Replaced in every signIn and closed in stop.
     */
    private lateinit var standIn: TravelServiceStandIn

    /**
     * Answers getCurrentUser and isUserSignedIn as signed in, and returns null for any other name.
     */
    private val signedIn: LoginController = proxy { name, _ ->
        when (name) {
            "getCurrentUser" -> CurrentUser(email = "ines@example.com", isSignedIn = true)
            "isUserSignedIn" -> true
            else -> null
        }
    }

    /**
     * Both config getters return the same two calling codes, and only the United Kingdom entry is
     * marked isSMSDefault.
     */
    private val serverConfig: ServerConfigProvider = proxy { name, _ ->
        when (name) {
            "serverConfig", "serverConfigUnsafe" -> ServerConfig(countryCallingCodes = listOf(
                CountryCallingCode("Portugal", "PT", "351"),
                CountryCallingCode("United Kingdom", "GB", "44", isSMSDefault = true),
            ))
            else -> null
        }
    }

    @Before
    fun signIn() {
        standIn = TravelServiceStandIn()
        // The services bound below as ApiServicesFactory, over a session client tagged for this
        // test.
        val services = standIn.services(standIn.deviceSessionClient("flight-status-alerts-test"))
        // Creates the account before Koin starts, so the preference refresh at the end of signIn
        // runs against it.
        services.newService(UpgradeBadge::class).doKayakSignup("ines@example.com", "tide-table", false).blockingGet()
        startKoin {
            modules(screenTestModule(login = signedIn), NotificationsModule.module, module {
                single<ApiServicesFactory> { services }
                // As TripsFeatureModule binds it.
                single<TripsPreferenceService> { services.newService(TripsPreferenceService::class) }
                single { Gson() }
                single<TripsNotLoggedInHandler> { TripsNotLoggedInHandlerImpl(get()) }
                // Two collaborators are proxies that answer null, and the other five come from
                // this graph.
                single<PreferencesApi> { TripsPreferencesControllerImpl(proxy { _, _ -> null }, get(), get(), get(), get(), proxy { _, _ -> null }, get()) }
                // Bound under its declared type, ServerConfigProvider, so the dialog's calling
                // codes come from it.
                single { serverConfig }
                single { CurrentUserViewModel().apply { value = CurrentUser(email = "ines@example.com", isSignedIn = true) } }
            })
        }
        // The settings read the trips settings the app keeps from its last trips refresh
        // (TripRefreshSummariesJob): fetch them as that refresh does.
        KoinJavaComponent.get<PreferencesApi>(PreferencesApi::class.java).refreshPreferences().blockingGet()
    }

    @After
    fun stop() {
        // Koin must stop before the next test starts it again, and the standIn closes afterwards.
        stopKoin()
        standIn.close()
    }

    @Test
    fun aPhoneAddedFromTheNotificationSettingsIsListedUntilItsCodeIsGiven() {
        // setup takes the activity through create, start and resume, so its fragment is attached
        // and begins loading.
        val settings = Robolectric.buildActivity(NotificationsActivity::class.java, Intent(app, NotificationsActivity::class.java)).setup().get()
        val smsTitle = app.getString(R.string.PREFERENCES_FLIGHT_TRACKER_SMS)
        // The row is found by its title text anywhere under the decor view, and the test waits
        // until it is shown.
        awaitTrue { textView(settings.window.decorView, smsTitle)?.isShown == true }
        textView(settings.window.decorView, smsTitle)!!.performClick()
        // Runs the click's posted work, so the started intent has been recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric only records the start, so the alerts screen is built from this intent.
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(TripsFlightStatusAlertsSendersActivity::class.java.name, opened.component?.className)

        // No phone yet: the empty state offers to add one.
        val alerts = Robolectric.buildActivity(TripsFlightStatusAlertsSendersActivity::class.java, opened).setup().get()
        // With no phones, the empty state's subtitle acts as the add button.
        val addButton = alerts.requireViewById<TextView>(R.id.explanation_layout_subtitle)
        // The subtitle only reads as the add option once the empty list has come back.
        awaitTrue { addButton.text.toString() == app.getString(R.string.TRIPS_MENU_OPTION_ADD_PHONE) }
        addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog starts on the SMS default calling code, with every notification type chosen.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the number and nickname are filled in, so the calling code and notification types
        // stay at the dialog's defaults.
        dialog.requireViewById<TextInputLayout>(R.id.phoneInputLayout).editText!!.setText("7700900123")
        dialog.requireViewById<TextInputLayout>(R.id.nicknameInputLayout).editText!!.setText("Work")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the positive click's posted work run before the list is polled.
        shadowOf(Looper.getMainLooper()).idle()

        val list = alerts.requireViewById<RecyclerView>(R.id.list)
        // Exactly one row is expected, the phone just added.
        awaitTrue { list.isShown && list.childCount == 1 }
        val row = list.getChildAt(0)
        // Worked through: the default code "44" from the United Kingdom entry, followed by the
        // typed "7700900123", gives "447700900123", which shows that the dialog applied the SMS
        // default without the test choosing one.
        assertEquals("447700900123", row.requireViewById<TextView>(R.id.phoneNumber).text.toString())
        assertEquals("Work", row.requireViewById<TextView>(R.id.nickname).text.toString())
        assertEquals(app.getString(R.string.TRIPS_FLIGHT_ALERT_PHONE_UNCONFIRMED), row.requireViewById<TextView>(R.id.state).text.toString())

        // A tap on the unconfirmed row starts the code entry screen, read from the alerts screen's
        // recorded starts.
        row.performClick()
        assertEquals(AccountFlightAlertsVerifyPhoneActivity::class.java.name, shadowOf(alerts).nextStartedActivity.component?.className)
    }

    /**
     * Walks depth-first in child order and returns the first TextView whose text equals the given
     * string exactly. A view that is neither a TextView nor a ViewGroup yields null.
     */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // A wall-clock deadline of 20 seconds, separate from the looper clock that idleFor moves
        // forward.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Advances the clock too, so the data bindings' frame callbacks run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // The final check fails the test when the condition is still false after the deadline.
        assertEquals(true, condition())
    }
}
