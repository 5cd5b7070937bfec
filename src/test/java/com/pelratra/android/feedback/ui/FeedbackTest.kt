package com.pelratra.android.feedback.ui

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import explore.search.FeedbackSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The feedback screen as the app opens it (a StartFeedbackAction, as the flight details' negative experience sends it
 * with its addendum), with the app's Koin modules and its travel services pointed at the stand-in: the form's checks,
 * the sent feedback, and a feedback that can't be sent.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    private val screens = AppScreens()
    private val app = screens.app

    @After
    fun stop() = screens.close()

    /** Opens the feedback screen from another screen, as the app's action does. */
    private fun openFeedback(addendum: String?): FeedbackActivity {
        val from = screens.open(FragmentActivity::class.java)
        StartFeedbackAction(feedbackAddendum = addendum, trackingSource = FeedbackSource.AfterClick).execute(from, null)
        return screens.open(FeedbackActivity::class.java, shadowOf(from).nextStartedActivity)
    }

    private fun FeedbackActivity.field(id: Int) = findViewById<EditText>(id)!!

    private fun FeedbackActivity.dialog(tag: String) = supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }
        .firstOrNull { it.tag == tag } as DialogFragment?

    @Test
    fun aCheckedFeedbackIsSentWithItsAddendum() {
        val screen = openFeedback(" (app 1.0)")
        assertTrue(screens.idleUntil { screen.findViewById<android.view.View>(R.id.btnSubmit) != null })
        val send = screen.findViewById<android.view.View>(R.id.btnSubmit)!!

        // The comment is checked first, then the address; no privacy banner means consent is given.
        send.performClick()
        assertEquals(app.getString(R.string.FEEDBACK_SCREEN_ENTER_COMMENTS), ShadowToast.getTextOfLatestToast())
        screen.field(R.id.commentstext).setText("  The price alerts list loads slowly  ")
        screen.field(R.id.emailtext).setText("ada@example")
        send.performClick()
        assertEquals(app.getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL), ShadowToast.getTextOfLatestToast())

        screen.field(R.id.emailtext).setText("ada@example.com ")
        screen.field(R.id.nametext).setText("Ada")
        send.performClick()
        // The progress shows while it is sent, then the thanks.
        assertTrue(screens.idleUntil { screen.dialog("SubmittedDialogFragment.TAG") != null })
        assertTrue(standInSaid("feedback from ada@example.com (Ada): The price alerts list loads slowly (app 1.0)"))
    }

    @Test
    fun aFeedbackThatCantBeSentClosesTheProgressAndShowsAnError() {
        val screen = openFeedback(null)
        assertTrue(screens.idleUntil { screen.findViewById<android.view.View>(R.id.btnSubmit) != null })
        screen.field(R.id.commentstext).setText("The service is out of reach")
        screen.field(R.id.emailtext).setText("ada@example.com")
        // The device is online, but the travel service does not answer.
        screens.standIn.close()
        screen.findViewById<android.view.View>(R.id.btnSubmit)!!.performClick()
        assertTrue(screens.idleUntil {
            screen.supportFragmentManager.findFragmentByTag("UnexpectedErrorDialog.TAG") != null &&
                screen.dialog("FeedbackProgressDialogFragment.TAG") == null
        })
        assertTrue(screen.dialog("SubmittedDialogFragment.TAG") == null)
        assertTrue(!screens.standIn.log.readText().contains("feedback from"))
    }

    private fun standInSaid(line: String): Boolean = screens.idleUntil { line in screens.standIn.log.readText() }
}
