package com.pelratra.android.login.email

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceCredentialManager
import com.pelratra.android.testing.proxy
import java.util.Base64
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import playservices.PlayServicesAvailability

/**
 * Signing in with a passkey through the email sign-in step's view model as the app's Koin modules build it, on a phone with Play services and the device's
 * credential manager (stubs/device): an account registered with a passkey on another device is found by its
 * email, the passkey answers the service's challenge, and the service signs the app in as that account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceCredentialManager::class])
class PasskeySignInTest {

    private val screens = AppScreens("device-passkey-sign-in", false, module {
        factory<PlayServicesAvailability> { proxy { name, _ -> if (name == "isGooglePlayServicesAvailable") true else null } }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun anAccountsPasskeySignsItIn() {
        val otherDevice = screens.standIn.deviceSessionClient("device-passkey-registration")
        val params = otherDevice.newCall(Request.Builder().url(screens.standIn.url + "auth/passkeys/v1/credentialParams?email=alan@example.com").build())
            .execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()).asJsonObject }
        val creation = """{"type":"webauthn.create","challenge":"${params["challenge"].asString}"}"""
        screens.post("auth/passkeys/v1/register", "username" to "alan@example.com", "credIdStr" to "alans-key", "cborStr" to "attestation",
            "clientDataStr" to Base64.getEncoder().encodeToString(creation.toByteArray()), from = otherDevice)

        val activity = screens.open(Activity::class.java)
        val emailStep = getKoin().get<EnterEmailViewModel> { parametersOf(null, null, null, false, "PROFILE") }
        emailStep.emailText.value = "alan@example.com"
        emailStep.onContinueClick(activity, object : ActivityResultLauncher<Unit>() {
            override fun launch(input: Unit, options: ActivityOptionsCompat?) = Unit
            override fun unregister() = Unit
            override val contract get() = throw UnsupportedOperationException()
        })

        val login = getKoin().get<LoginController>()
        assertTrue(screens.idleUntil { login.isUserSignedIn })
        assertEquals("alan@example.com", login.currentUser.email)
    }
}
