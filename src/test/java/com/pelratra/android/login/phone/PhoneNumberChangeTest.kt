package com.pelratra.android.login.phone

import android.widget.Spinner
import com.google.gson.JsonParser
import com.pelratra.android.core.server.model.business.CountryCallingCode
import com.pelratra.android.core.server.model.business.ServerConfig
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
import server.ServerConfigProvider

/**
 * Changing the signed-in account's phone number through the profile's phone screens' view models (their services from
 * the app's Koin modules), against the travel service stand-in: the number entered is texted a code, and the code makes
 * it the number the account keeps, first adding one and then changing it. The server's calling codes are given, as no
 * server is chosen in a test.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberChangeTest {

    private val screens = AppScreens(session = "device-phone-change")

    @After
    fun stop() = screens.close()

    @Test
    fun theTextedCodeChangesTheAccountsNumber() {
        assertTrue(screens.signIn("radia@example.com", "spanning-tree"))
        enterWithCode(null, "2015550123")
        enterWithCode("+12015550123", "2015550124")

        val phone = Request.Builder().url(screens.standIn.url + "i/api/account/profile/v1/phone").build()
        val answer = screens.client.newCall(phone).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals("+12015550124", answer["phoneNumber"].asString)
    }

    /** Enters [number] on the phone number screen of the account's [current] number, then the code texted to it. */
    private fun enterWithCode(current: String?, number: String) {
        val monitor = getKoin().get<ServerConfigProvider>()
        val servers = object : ServerConfigProvider by monitor {
            override fun serverConfig() = ServerConfig(countryCallingCodes = listOf(CountryCallingCode("United States", "US", "+1", true)))
        }
        val editType = if (current == null) PhoneEditType.CREATE else PhoneEditType.EDIT
        val edit = PhoneNumberEditViewModel(screens.app, current, editType, true, getKoin().get(), getKoin().get(), getKoin().get(),
            getKoin().get(), servers, getKoin().get())
        edit.init()
        edit.onCountrySelected.onItemSelected(Spinner(screens.app), null, edit.defaultCountryIndex.value!!, 0)
        var toCode: Pair<String, PhoneEditType>? = null
        edit.openConfirmationCodeCommand.observeForever { toCode = it }
        edit.phoneNumberText.value = number
        edit.onSendCodeClickClick()
        assertTrue(screens.idleUntil { toCode != null })
        val code = Regex("text message to \\+1$number: code (\\d{6})").find(screens.standIn.log.readText())!!.groupValues[1]

        val codeStep = getKoin().get<PhoneVerificationViewModel> { parametersOf(toCode!!.first, toCode!!.second) }
        var closedWith: Pair<String, PhoneEditType>? = null
        codeStep.closeCommand.observeForever { closedWith = it }
        code.forEachIndexed { i, digit -> codeStep.verificationCodeDigits[i].value = digit.toString() }
        codeStep.onDoneClick()
        assertTrue(screens.idleUntil { closedWith != null })
        assertEquals("+1$number" to editType, closedWith)
    }
}
