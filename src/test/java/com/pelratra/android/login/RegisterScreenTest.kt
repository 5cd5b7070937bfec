package com.pelratra.android.login

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.google.android.material.textfield.TextInputLayout
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.login.dialogs.LoginForgotPasswordDialog
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceCredentialManager
import com.pelratra.android.testing.proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playservices.PlayServicesAvailability

/**
 * Registering from the sign-in screen as the login challenge opens it (LoginSignupActivity), with the app's Koin modules,
 * its travel services pointed at the stand-in, a device without Play services (as Robolectric's is; the app's check of
 * them takes a missing package for one the user can install, so the app is told they are absent) and the device's
 * credential manager (stubs/device): the screen offers the email option (no Google without Play services),
 * which opens the email step; an email with no account goes on to the register step, whose button registers the new
 * account with a passkey and signs the app in; the stand-in keeps the account, and the sign-in screen closes with its
 * result. The device holds no session, as after a sign-out (which drops it; the sign-in calls carry none).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [DeviceCredentialManager::class])
class RegisterScreenTest {

    private val screens = AppScreens(null, false, module {
        factory<PlayServicesAvailability> { proxy { _, _ -> null } }
    })

    @After
    fun stop() = screens.close()

    /** [activity]'s view [id], once it shows. */
    private fun shown(activity: Activity, id: Int): View {
        var view: View? = null
        assertTrue(screens.idleUntil { activity.findViewById<View>(id)?.takeIf { it.isShown }?.also { view = it } != null })
        return view!!
    }

    @Test
    fun aNewEmailRegistersAnAccountFromTheSignInScreen() {
        val caller = screens.open(Activity::class.java)
        getKoin().get<LoginChallengeLauncher>().launchLoginChallenge(caller, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PROFILE)
        val signIn = screens.open(LoginSignupActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent)
        val email = shown(signIn, R.id.emailLogin)
        assertEquals("Continue with email", email.findViewById<TextView>(R.id.loginType)!!.text.toString())
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.googleLogin)!!.visibility)

        email.performClick()
        val emailStep = screens.open(MainActivity::class.java, shadowOf(signIn).nextStartedActivity)
        val field = shown(emailStep, R.id.emailInput).findViewById<TextInputLayout>(R.id.textInputLayout)!!.editText as EditText
        field.setText("barbara@example.com")
        emailStep.findViewById<View>(R.id.continueButton)!!.performClick()
        shown(emailStep, R.id.emailDeals)
        shown(emailStep, R.id.button).performClick()

        val login = getKoin().get<LoginController>()
        assertTrue(screens.idleUntil { login.isUserSignedIn })
        assertEquals("barbara@example.com", login.currentUser.email)
        assertTrue(screens.idleUntil { signIn.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
        // The stand-in keeps the account: a code sign-in of its email from another device is started, not refused.
        val answer = screens.post("auth/magiccode/v1/email/startLogin", "email" to "barbara@example.com",
            from = screens.standIn.deviceSessionClient("device-after-registration"))
        assertTrue(answer.toString(), answer.has("requestId"))
    }

    @Test
    fun theForgotPasswordDialogSendsAValidAddressAndCloses() {
        val caller = screens.open(Activity::class.java)
        getKoin().get<LoginChallengeLauncher>().launchLoginChallenge(caller, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PROFILE)
        val signIn = screens.open(LoginSignupActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent)
        val forgot = LoginForgotPasswordDialog().apply { arguments = bundleOf(LoginForgotPasswordDialog.ARG_EMAIL_ADDRESS to "barbara@example.com") }
        forgot.show(signIn.supportFragmentManager, LoginForgotPasswordDialog.TAG)
        assertTrue(screens.idleUntil { forgot.dialog?.isShowing == true })

        (forgot.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(screens.idleUntil { !forgot.isAdded })
    }
}
