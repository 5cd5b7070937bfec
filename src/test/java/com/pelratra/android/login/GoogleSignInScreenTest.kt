package com.pelratra.android.login

import android.app.Activity
import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.view.View
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import java.util.Base64
import java.util.concurrent.Executor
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import playservices.PlayServicesAvailability

/**
 * Signing in with Google from the sign-in screen as the login challenge opens it (LoginSignupActivity), with the app's
 * Koin modules, its travel services pointed at the stand-in, a phone with Play services and a device credential
 * manager that answers the Google account picker with the device's Google account and its ID token (no Play services
 * run here): the Google button signs the app in as that email, for which the stand-in has made and keeps an account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [GoogleSignInScreenTest.DeviceGoogleAccount::class])
class GoogleSignInScreenTest {

    private val screens = AppScreens("device-google-sign-in", false, module {
        factory<PlayServicesAvailability> { proxy { name, _ -> if (name == "isGooglePlayServicesAvailable") true else null } }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun theGoogleButtonSignsInTheDevicesGoogleAccount() {
        val caller = screens.open(Activity::class.java)
        getKoin().get<LoginChallengeLauncher>().launchLoginChallenge(caller, LoginChallengeType.LOG_IN, LannenexLoginPayloadEventInvoker.PROFILE)
        val signIn = screens.open(LoginSignupActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent)
        var google: View? = null
        assertTrue(screens.idleUntil { signIn.findViewById<View>(R.id.googleLogin)?.takeIf { it.isShown }?.also { google = it } != null })

        google!!.performClick()

        val login = getKoin().get<LoginController>()
        assertTrue(screens.idleUntil { login.isUserSignedIn })
        assertEquals(EMAIL, login.currentUser.email)
        // The stand-in keeps the account: a code sign-in of its email from another device is started, not refused.
        val answer = screens.post("auth/magiccode/v1/email/startLogin", "email" to EMAIL,
            from = screens.standIn.deviceSessionClient("device-after-google"))
        assertTrue(answer.toString(), answer.has("requestId"))
    }

    /** The device's credential manager, answering a Google ID token request with [EMAIL]'s account and its ID token. */
    @Implements(CredentialManager::class, minSdk = 34)
    class DeviceGoogleAccount {
        @Implementation
        fun getCredential(
            context: Context,
            request: GetCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
        ) {
            val encode = { json: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray()) }
            val idToken = encode("""{"alg":"RS256"}""") + "." + encode("""{"email":"$EMAIL","sub":"1815"}""") + ".signature"
            val credential = GoogleIdTokenCredential.Builder().setId(EMAIL).setIdToken(idToken).build()
            executor.execute { callback.onResult(GetCredentialResponse(Credential(credential.type, credential.data))) }
        }
    }

    private companion object {
        const val EMAIL = "hedy@gmail.example"
    }
}
