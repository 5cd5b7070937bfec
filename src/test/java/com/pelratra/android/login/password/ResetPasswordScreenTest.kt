package com.pelratra.android.login.password

import android.view.View
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The reset password screen as the password step opens it (ResetPasswordActivity.createIntent with the email typed
 * there), with the app's Koin modules and its travel services pointed at the stand-in: sending asks the service to mail
 * a known account's instructions, and the screen gives way to the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordScreenTest {

    private val screens = AppScreens(session = "device-reset-password")

    @After
    fun stop() = screens.close()

    @Test
    fun sendingMailsAKnownAccountAndOpensTheConfirmation() {
        screens.post("k/run/auth/signup", "email" to "mary@example.com", "password" to "difference-engine", "optin" to "false")
        val intent = ResetPasswordActivity.createIntent(screens.app, "mary@example.com", PasswordResetSource.LOGIN, null)
        val activity = screens.open(ResetPasswordActivity::class.java, intent)

        activity.findViewById<View>(R.id.sendButton)!!.performClick()
        // Waits for finishing before nextStartedActivity is read, which gives null when no start
        // has been recorded.
        assertTrue(screens.idleUntil { activity.isFinishing })
        val confirmation = shadowOf(activity).nextStartedActivity
        assertEquals(ResetPasswordConfirmationActivity::class.java.name, confirmation.component?.className)
        // The recorded intent is launched for real to check that the confirmation screen hosts its
        // fragment.
        val done = screens.open(ResetPasswordConfirmationActivity::class.java, confirmation)
        assertTrue(done.supportFragmentManager.findFragmentById(R.id.resetPasswordConfirmationFragment) is ResetPasswordConfirmationFragment)
    }

    @Test
    fun anEmailWithNoAccountIsToldNoAccountMatches() {
        val intent = ResetPasswordActivity.createIntent(screens.app, "nobody@example.com", PasswordResetSource.LOGIN, null)
        val activity = screens.open(ResetPasswordActivity::class.java, intent)
        val send = activity.findViewById<TextView>(R.id.sendButton)!!
        // The button must show a label before it is pressed.
        assertTrue(send.text.isNotBlank())

        send.performClick()
        val message = activity.getString(R.string.LOGIN_SCREEN_MESSAGE_EMAIL_NO_MATCH)
        // Stays false while no dialog exists; once one shows, its whole view tree's texts are
        // searched for the message.
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { message in texts(it) } == true })
        // The screen stays open on this error, unlike the known-account case.
        assertFalse(activity.isFinishing)
    }
}
