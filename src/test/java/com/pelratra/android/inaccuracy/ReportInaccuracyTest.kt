package com.pelratra.android.inaccuracy

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.errors.ExpectedErrorDialog
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Reporting a wrong trip event, as the event details open the report screen (its newIntent), for a
 * signed-in user with the app's Koin modules and its travel services pointed at the stand-in: the
 * report is sent and the screen closes with its thanks; a move with no trip picked and a report the
 * service refuses show their error dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class ReportInaccuracyTest {

    private val screens = AppScreens(session = "device-report-inaccuracy")
    private val app = screens.app
    private lateinit var tripId: String

    @Before
    fun signInWithTwoTrips() {
        // The trips screens are for signed-in users.
        screens.post("k/run/auth/signup", "email" to "noor@example.com", "password" to "harbour-light", "optin" to "false")
        val login = getKoin().get<LoginController>()
        login.loginUsingDataFromSession("noor@example.com", "noor", true, "N", null)
        assertTrue(screens.idleUntil { login.isUserSignedIn })
        tripId = newTrip("Valencia")
        newTrip("Seville")
    }

    @After
    fun stop() = screens.close()

    private fun newTrip(name: String): String =
        screens.post("trips/json/v3/edit/trip", "name" to name, "startDate" to "2027-09-03", "endDate" to "2027-09-08")
            .getAsJsonObject("trip").get("encodedTripId").asString

    /** The report screen of the event, once it lists the trips the event could move to. */
    private fun openReport(eventId: Int): ReportInaccuracyActivity {
        val screen = screens.open(ReportInaccuracyActivity::class.java, ReportInaccuracyActivity.newIntent(app, tripId, eventId))
        val trips = screen.requireViewById<RecyclerView>(R.id.tripsList)
        // The other upcoming trip, then the new trip row.
        assertTrue(screens.idleUntil { trips.adapter?.itemCount == 2 })
        return screen
    }

    private fun reportWrongInfo(screen: Activity, text: String) {
        screen.requireViewById<View>(R.id.infoIsWrong).performClick()
        screen.requireViewById<EditText>(R.id.reportMessage).setText(text)
        screen.requireViewById<View>(R.id.cbPermissionToReadEmails).performClick()
        val send = screen.requireViewById<View>(R.id.sendFeedback)
        assertTrue(send.isEnabled)
        send.performClick()
    }

    private fun dialogTexts(screen: FragmentActivity, tag: String): List<String>? =
        (screen.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView?.let(::texts)

    @Test
    fun aWrongEventIsReportedAndTheScreenClosesWithThanks() {
        val screen = openReport(eventId = 7)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.reportMessage).visibility)

        reportWrongInfo(screen, "The check-in is at 3 pm, not 11 am")

        assertTrue(screens.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(app.getString(R.string.REPORT_INACCURACY_THANKS_MESSAGE), ShadowToast.getTextOfLatestToast())
        assertTrue(screens.standIn.log.readText().contains("trip event 7 of trip $tripId reported: The check-in is at 3 pm, not 11 am"))
    }

    @Test
    fun aMoveWithNoTripPickedAndARefusedReportShowTheirErrors() {
        val screen = openReport(eventId = 0)
        val send = screen.requireViewById<View>(R.id.sendFeedback)

        // Moving the event needs a trip to move it to.
        screen.requireViewById<View>(R.id.addedToWrongTrip).performClick()
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.tripsList).visibility)
        assertFalse(send.isEnabled)
        screen.requireViewById<View>(R.id.cbPermissionToReadEmails).performClick()
        send.performClick()
        val selectTrip = app.getString(R.string.REPORT_INACCURACY_ERROR_SELECT_TRIP)
        assertTrue(screens.idleUntil { dialogTexts(screen, ExpectedErrorDialog.TAG)?.contains(selectTrip) == true })
        (screen.supportFragmentManager.findFragmentByTag(ExpectedErrorDialog.TAG) as DialogFragment).dismissNow()

        // The service knows no event 0 (the screen's fallback with no event given) and refuses the report.
        screen.requireViewById<View>(R.id.addedToWrongTrip).performClick()
        screen.requireViewById<View>(R.id.cbPermissionToReadEmails).performClick()
        reportWrongInfo(screen, "Wrong hotel name")
        assertTrue(screens.idleUntil { dialogTexts(screen, "UnexpectedErrorDialog.TAG")?.isNotEmpty() == true })
        assertFalse(screen.isFinishing)
        assertFalse(screens.standIn.log.readText().contains("Wrong hotel name"))
    }
}
