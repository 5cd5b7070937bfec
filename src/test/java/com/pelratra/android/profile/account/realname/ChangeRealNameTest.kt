package com.pelratra.android.profile.account.realname

import com.google.gson.JsonParser
import com.pelratra.android.AppResources
import com.pelratra.android.testing.AppScreens
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Changing the signed-in account's first and last names through the real name form's view model (its services from
 * the app's Koin modules), against the travel service stand-in: a name the service refuses shows its error, and an
 * accepted one is what the account's profile answers.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeRealNameTest {

    private val screens = AppScreens(session = "device-real-name")

    @After
    fun stop() = screens.close()

    @Test
    fun aRefusedNameShowsItsErrorAndAnAcceptedOneIsKept() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val form = RealNameViewModel(screens.app)

        form.firstName.value = "R2-D2"
        form.lastName.value = "Lovelace"
        form.updateRealName()
        assertTrue(screens.idleUntil { form.showExpectedErrorDialog.value != null })
        assertEquals(AppResources.StringResources.INVALID_FIRST_NAME_FORMAT_ERROR, form.showExpectedErrorDialog.value!!.second)

        form.firstName.value = "Ada"
        form.lastName.value = "King-Lovelace"
        form.updateRealName()
        assertTrue(screens.idleUntil { form.updateRealNameSuccess.value == true })
        val profile = Request.Builder().url(screens.standIn.url + "i/api/account/profile/v1").build()
        val answer = screens.client.newCall(profile).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        assertEquals(listOf("Ada", "King-Lovelace"), listOf(answer["firstName"].asString, answer["lastName"].asString))
    }
}
