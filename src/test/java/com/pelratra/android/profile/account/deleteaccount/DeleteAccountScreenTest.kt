package com.pelratra.android.profile.account.deleteaccount

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.pelratra.android.ActionDirections
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deleting the account through its two screens as the account page opens them (the main screen at the delete account
 * destination), signed in, with the app's Koin modules and its travel services pointed at the stand-in: continuing mails
 * a code; a wrong code shows the error and deletes nothing, the mailed one deletes the account and signs the app out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class DeleteAccountScreenTest {

    private val screens = AppScreens(session = "device-delete-account")

    @After
    fun stop() = screens.close()

    /** [activity]'s view [id], once it shows. */
    private fun shown(activity: Activity, id: Int): View {
        var view: View? = null
        assertTrue(screens.idleUntil { activity.findViewById<View>(id)?.takeIf { it.isShown }?.also { view = it } != null })
        return view!!
    }

    /** Types [code] into [activity]'s six code digits and confirms. */
    private fun enter(activity: Activity, code: String) {
        listOf(R.id.firstDigit, R.id.secondDigit, R.id.thirdDigit, R.id.fourthDigit, R.id.fifthDigit, R.id.sixthDigit)
            .forEachIndexed { i, id -> (shown(activity, id) as EditText).setText(code[i].toString()) }
        val delete = shown(activity, R.id.continueButton)
        assertTrue(screens.idleUntil { delete.isEnabled })
        delete.performClick()
    }

    @Test
    fun theMailedCodeDeletesTheAccountAndAWrongOneDoesNot() {
        assertTrue(screens.signIn("ada@example.com", "analytical"))
        val intent = getKoin().get<MainActivityIntentBuilder>().buildMainActivityIntent(screens.app, ActionDirections.actionToDeleteAccount())
        val activity = screens.open(MainActivity::class.java, intent)
        shown(activity, R.id.confirmToggle).performClick()
        shown(activity, R.id.continueButton).performClick()
        shown(activity, R.id.firstDigit)
        val code = Regex("mail to ada@example.com: code (\\d{6})").find(screens.standIn.log.readText())!!.groupValues[1]

        enter(activity, if (code == "000000") "111111" else "000000")
        shown(activity, R.id.errorMessage)
        val login = getKoin().get<LoginController>()
        assertTrue(login.isUserSignedIn)

        enter(activity, code)
        assertTrue(screens.idleUntil { !login.isUserSignedIn })
        // The account is gone: its password signs nothing in.
        val answer = screens.post("k/run/auth/login", "email" to "ada@example.com", "password" to "analytical",
            from = screens.standIn.deviceSessionClient("device-after-deletion"))
        assertEquals("WRONG_CREDENTIALS", answer["errorCode"].asString)
    }
}
