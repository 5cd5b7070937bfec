/*
 * Shows ContactAirlineBottomSheet on a bare AppCompatActivity, with a Koin graph built in setUp,
 * and checks the intents its rows start through the activity's shadow. Each show call builds a new
 * sheet from ShowContactAirlineDialogAction's arguments, then idles the main looper so the sheet's
 * view exists before a row is clicked. nextStartedActivity takes the started intents one at a
 * time, so the last check's null means the tap started nothing new.
 */
package com.pelratra.android.trips.details.ui.contactairline

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.R
import com.pelratra.android.core.util.DialerLauncher
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.I18NUtilsImpl
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.trips.details.TripDetailsViewModelModule
import com.pelratra.android.trips.details.data.TripDirectoryAirline
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The contact-airline sheet the trip timeline opens for a flight's airline: its call row names the
 * airline and opens the dialer with the airline's number, its website row opens the airline's site;
 * a row whose detail the airline lacks only closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ContactAirlineBottomSheetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Every ReadablePreferences call returns null, so no preference is set up for
        // WebsiteLauncher.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReadablePreferences::class.java)) { _, _, _ -> null } as ReadablePreferences
        startKoin {
            // The app, I18NUtils and both launchers are given here alongside
            // TripDetailsViewModelModule.module.
            modules(
                module {
                    single { app }
                    single<I18NUtils> { I18NUtilsImpl(app) }
                    single { DialerLauncher() }
                    single { WebsiteLauncher(preferences) }
                },
                TripDetailsViewModelModule.module,
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSheetCallsTheAirlineOrOpensItsWebsite() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the sheet.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val airline = TripDirectoryAirline("Fjord Air", "+4755512345", "fjordair.example")

        val callRow = show(screen, airline).findViewById<TextView>(R.id.textCallAirline)!!
        assertEquals(app.getString(R.string.TRIP_TIMELINE_CALL_AIRLINE_BUTTON_WITH_AIRLINE, "Fjord Air"), callRow.text.toString())
        callRow.performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)
        // The schemeSpecificPart of a tel URI is the number as given, here +4755512345.
        assertEquals("+4755512345", dial.data!!.schemeSpecificPart)

        show(screen, airline).findViewById<TextView>(R.id.textVisitWebsite)!!.performClick()
        val site = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("https://fjordair.example", site.data.toString())

        // With no phone and no website, tapping the call row starts no activity.
        show(screen, TripDirectoryAirline("Fjord Air", null, null)).findViewById<TextView>(R.id.textCallAirline)!!.performClick()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    private fun show(screen: AppCompatActivity, airline: TripDirectoryAirline): android.view.View {
        val sheet = ContactAirlineBottomSheet().apply { arguments = ShowContactAirlineDialogAction(airline).getArgs() }
        sheet.show(screen.supportFragmentManager, "contactAirline")
        // Idling runs the sheet's pending fragment transaction, which requireView needs.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet.requireView()
    }
}
