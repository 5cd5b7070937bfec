package com.pelratra.android.login.email

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.login.LoginIntentBuilder
import com.pelratra.android.login.magiccode.MagicCodeConfirmationFragment
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Changing a signed-in account's email through the email and code screens as the account screen's email row opens them
 * (the login intent the app builds), with the app's Koin modules, against the travel service stand-in: the new address
 * is mailed a code; six digits typed send the code, a wrong one shows its error, and the mailed one changes the address
 * that the account's profile answers and closes the screen with it.
 */
@RunWith(RobolectricTestRunner::class)
class EmailChangeTest {

    private val screens = AppScreens(session = "device-email-change")

    @After
    fun stop() = screens.close()

    @Test
    fun theMailedCodeChangesTheAccountsEmail() {
        assertTrue(screens.signIn("hedy@example.com", "frequency-hopping"))
        val screen = screens.open(MainActivity::class.java, getKoin().get<LoginIntentBuilder>().buildIntent(screens.app, null, null, null))
        var field: EditText? = null
        assertTrue(screens.idleUntil { screen.findViewById<View>(R.id.emailInput)?.findViewById<TextInputLayout>(R.id.textInputLayout)?.editText?.also { field = it } != null })
        field!!.setText("hedy.l@example.com")
        screen.findViewById<View>(R.id.continueButton)!!.performClick()
        assertTrue(screens.idleUntil { screen.findViewById<View>(R.id.sixthDigit)?.isShown == true })
        val code = Regex("mail to hedy.l@example.com: code (\\d{6})").find(screens.standIn.log.readText())!!.groupValues[1]

        type(screen, "${(code[0] - '0' + 1) % 10}" + code.drop(1))
        val error = screen.findViewById<TextView>(R.id.errorMessage)!!
        assertTrue(screens.idleUntil { error.isShown })
        assertEquals(screen.getString(R.string.LOGIN_MAGIC_CODE_INVALID_CODE_ERROR_MESSAGE), error.text.toString())
        type(screen, code)
        assertTrue(screens.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("hedy.l@example.com", shadowOf(screen).resultIntent.getStringExtra(MagicCodeConfirmationFragment.KEY_EMAIL))

        val profile = Request.Builder().url(screens.standIn.url + "i/api/account/profile/v1").build()
        val answer = screens.client.newCall(profile).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("hedy.l@example.com", answer["emailLogin"].asString)
    }

    /** Types [code] into the code screen's six digit inputs, one by one. */
    private fun type(screen: Activity, code: String) =
        listOf(R.id.firstDigit, R.id.secondDigit, R.id.thirdDigit, R.id.fourthDigit, R.id.fifthDigit, R.id.sixthDigit)
            .forEachIndexed { i, id -> screen.findViewById<EditText>(id)!!.setText(code.substring(i, i + 1)) }
}
