package com.pelratra.android.login.email

import com.google.gson.JsonParser
import com.pelratra.android.login.LoginAction.FromLoginAction.FromLoginToMagicCodeConfirmationAction
import com.pelratra.android.login.magiccode.MagicCodeViewModel
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Changing a signed-in account's email through the email and code steps' view models as the app's Koin modules build
 * them, against the travel service stand-in: the new address is mailed a code, and the code changes the address that
 * the account's profile answers.
 */
@RunWith(RobolectricTestRunner::class)
class EmailChangeTest {

    private val screens = AppScreens(session = "device-email-change")

    @After
    fun stop() = screens.close()

    @Test
    fun theMailedCodeChangesTheAccountsEmail() {
        assertTrue(screens.signIn("hedy@example.com", "frequency-hopping"))
        val emailStep = getKoin().get<EnterEmailViewModel> { parametersOf(null, null, null, false, "PROFILE") }
        emailStep.editEmailAddress("hedy.l@example.com")
        var toCode: FromLoginToMagicCodeConfirmationAction? = null
        assertTrue(screens.idleUntil { (emailStep.navigationCommand.value as? FromLoginToMagicCodeConfirmationAction)?.also { toCode = it } != null })
        val code = Regex("mail to hedy.l@example.com: code (\\d{6})").find(screens.standIn.log.readText())!!.groupValues[1]

        val codeStep = getKoin().get<MagicCodeViewModel> { parametersOf("hedy.l@example.com", toCode!!.requestId, false, false, false) }
        codeStep.verificationCode.observeForever { }
        var closedWith: String? = null
        codeStep.closeCommand.observeForever { closedWith = it }
        code.forEachIndexed { i, digit -> codeStep.verificationCodeDigits[i].value = digit.toString() }
        codeStep.onCodeComplete()
        assertTrue(screens.idleUntil { closedWith != null })
        assertEquals("hedy.l@example.com", closedWith)

        val profile = Request.Builder().url(screens.standIn.url + "i/api/account/profile/v1").build()
        val answer = screens.client.newCall(profile).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("hedy.l@example.com", answer["emailLogin"].asString)
    }
}
