package com.pelratra.android.login.phone

import android.widget.Spinner
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerChangeEvent
import com.pelratra.android.core.server.model.business.ServerHost
import com.pelratra.android.profile.account.AccountActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import server.ServerConfigProvider
import server2.ServerConfigManager

/**
 * Changing the signed-in account's phone number through the profile's phone screens' view models (their services from
 * the app's Koin modules), against the travel service stand-in: the number entered is texted a code, and the code makes
 * it the number the account keeps (the account screen shows it), first adding one and then changing it; a malformed
 * number shows the error. The server's calling codes come from the stand-in's server config, asked as the server change
 * asks it (no server is chosen in a test).
 */
@RunWith(RobolectricTestRunner::class)
class PhoneNumberChangeTest {

    private val screens = AppScreens(session = "device-phone-change")

    @After
    fun stop() = screens.close()

    @Test
    fun theTextedCodeChangesTheAccountsNumber() {
        assertTrue(screens.signIn("radia@example.com", "spanning-tree"))
        val server = Server("us", "United States", host = ServerHost(url = screens.standIn.url))
        getKoin().get<ServerConfigManager>().downloadServerConfig(ServerChangeEvent(server, false)).subscribe()
        assertTrue(screens.idleUntil { getKoin().get<ServerConfigProvider>().serverConfigUnsafe().countryCallingCodes.isNotEmpty() })
        enterWithCode(null, "2015550123")
        enterWithCode("+12015550123", "2015550124")

        val account = screens.open(AccountActivity::class.java)
        assertTrue(screens.idleUntil { "+12015550124" in texts(account.window.decorView) })
    }

    /** Enters [number] on the phone number screen of the account's [current] number, then the code texted to it. */
    private fun enterWithCode(current: String?, number: String) {
        val editType = if (current == null) PhoneEditType.CREATE else PhoneEditType.EDIT
        val edit = PhoneNumberEditViewModel(screens.app, current, editType, true, getKoin().get(), getKoin().get(), getKoin().get(),
            getKoin().get(), getKoin().get(), getKoin().get())
        edit.init()
        val us = (0 until edit.countryCodesAdapter.value!!.count).first { edit.countryCodesAdapter.value!!.getItem(it)!!.callingCode == "+1" }
        edit.onCountrySelected.onItemSelected(Spinner(screens.app), null, us, 0)
        edit.phoneNumberText.value = "20155"
        edit.onSendCodeClickClick()
        assertTrue(edit.errorVisible.value!!)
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
