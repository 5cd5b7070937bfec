package com.pelratra.android.login.email

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.login.LoginIntentBuilder
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Signing in by email and password through the sign-in screens as the app opens them (the login intent it builds: the
 * main screen at the email step), with the app's Koin modules and its travel services pointed at the stand-in: the
 * email of a known account goes on to the password step, which asks for a password before it sends one, and the
 * password signs the app in as that account. The device holds no session, as after a sign-out (which drops it; the
 * sign-in calls carry none). The email screen's own activity hosts the same steps in its own graph.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInScreenTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aKnownAccountsPasswordSignsItIn() {
        val intent = getKoin().get<LoginIntentBuilder>().buildIntent(screens.app, null, "PROFILE", null)
        signIn(screens.open(MainActivity::class.java, intent))
    }

    @Test
    fun theEmailScreensOwnActivitySignsInTheSameWay() {
        signIn(screens.open(EnterEmailActivity::class.java, EnterEmailActivity.createIntent(screens.app, null, "PROFILE", null, null)))
    }

    /** Signs in on [activity]'s email and password steps as an account registered on another device. */
    private fun signIn(activity: Activity) {
        screens.post("k/run/auth/signup", "email" to "alan@example.com", "password" to "enigmatic", "optin" to "false",
            from = screens.standIn.deviceSessionClient("device-email-sign-up"))
        fieldOf(activity, R.id.emailInput).setText("alan@example.com")
        activity.findViewById<View>(R.id.continueButton)!!.performClick()
        val password = fieldOf(activity, R.id.passwordInput)
        activity.findViewById<View>(R.id.signInButton)!!.performClick()
        val error = (activity.findViewById<View>(R.id.passwordInput)!!.parent as View).findViewById<TextView>(R.id.error)!!
        assertTrue(screens.idleUntil { error.isShown })
        assertEquals(activity.getString(R.string.SIGN_IN_ERROR_ENTER_PASSWORD), error.text.toString())
        password.setText("enigmatic")
        activity.findViewById<View>(R.id.signInButton)!!.performClick()

        val login = getKoin().get<LoginController>()
        assertTrue(screens.idleUntil { login.isUserSignedIn })
        assertEquals("alan@example.com", login.currentUser.email)
    }

    /** The text field of [activity]'s input [id], once it shows. */
    private fun fieldOf(activity: Activity, id: Int): EditText {
        var field: EditText? = null
        assertTrue(screens.idleUntil {
            activity.findViewById<View>(id)?.takeIf { it.isShown }?.findViewById<TextInputLayout>(R.id.textInputLayout)?.editText?.also { field = it } != null
        })
        return field!!
    }
}
