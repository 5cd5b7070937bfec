package com.pelratra.android.profile.account.passkeys

import android.content.Context
import android.content.DialogInterface
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.testing.AppScreens
import java.util.concurrent.Executor
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The account's passkeys screen as the account page opens it (the main screen at the passkeys destination), signed in,
 * with the app's Koin modules and its travel services pointed at the stand-in: the empty screen's set-up button makes a
 * passkey with the device's credential manager (a test stand-in that creates one for the service's challenge), the
 * stand-in keeps it and the list shows it; revoking it empties the list, on the service too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [PasskeysScreenTest.DeviceCredentialManager::class])
class PasskeysScreenTest {

    private val screens = AppScreens(session = "device-passkeys")

    @After
    fun stop() = screens.close()

    @Test
    fun aPasskeyIsAddedListedAndRevoked() {
        assertTrue(screens.signIn("grace@example.com", "compiler-1952"))
        val intent = getKoin().get<MainActivityIntentBuilder>().buildMainActivityIntent(screens.app, ActionDirections.actionPasskeys(), null)
        val activity = screens.open(MainActivity::class.java, intent)
        var screen: PasskeysFragment? = null
        assertTrue(screens.idleUntil { find(activity.supportFragmentManager)?.also { screen = it } != null })
        val binding = screen!!.binding
        assertTrue(screens.idleUntil { binding.btnEmptyStateSetupPasskey.isShown })

        binding.btnEmptyStateSetupPasskey.performClick()
        assertTrue(screens.idleUntil { binding.rvPasskeys.isShown && binding.rvPasskeys.childCount == 1 })
        val row = binding.rvPasskeys.getChildAt(0)
        assertTrue(row.findViewById<TextView>(com.pelratra.android.R.id.tvDescription)!!.text.startsWith("Passkey added"))
        assertEquals(1, serviceKeys())

        row.findViewById<View>(com.pelratra.android.R.id.tvRevokeKey)!!.performClick()
        assertTrue(screens.idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(screens.idleUntil { binding.btnEmptyStateSetupPasskey.isShown })
        assertEquals(0, serviceKeys())
    }

    private fun find(manager: FragmentManager): PasskeysFragment? = manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? PasskeysFragment ?: find(fragment.childFragmentManager)
    }

    /** How many passkeys the stand-in keeps on the signed-in account. */
    private fun serviceKeys(): Int {
        val call = Request.Builder().url(screens.standIn.url + "auth/passkeys/v1/credentials").build()
        return screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonArray("credentials").size()
    }

    /**
     * The device's credential manager, making a passkey as asked: its answer names a new key and carries the client
     * data of a creation for the request's challenge; and signing in with the first key the request allows, for its
     * challenge. Robolectric's own answers no call.
     */
    @Implements(CredentialManager::class, minSdk = 34)
    class DeviceCredentialManager {
        @Implementation
        fun createCredential(
            context: Context,
            request: CreateCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>,
        ) {
            val options = JSONObject(request.credentialData.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!)
            val client = JSONObject().put("type", "webauthn.create").put("challenge", options.getString("challenge"))
                .put("origin", "android:apk-key-hash:test")
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            val answer = JSONObject().put("id", Base64.encodeToString("key-${System.nanoTime()}".toByteArray(), flags))
                .put("type", "public-key")
                .put("response", JSONObject().put("clientDataJSON", Base64.encodeToString(client.toString().toByteArray(), flags))
                    .put("attestationObject", Base64.encodeToString("attestation".toByteArray(), flags)))
            val data = Bundle().apply { putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", answer.toString()) }
            executor.execute { callback.onResult(CreateCredentialResponse(data)) }
        }

        @Implementation
        fun getCredential(
            context: Context,
            request: GetCredentialRequest,
            cancellationSignal: CancellationSignal?,
            executor: Executor,
            callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
        ) {
            val options = JSONObject(request.credentialOptions.first().credentialRetrievalData.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!)
            val client = JSONObject().put("type", "webauthn.get").put("challenge", options.getString("challenge"))
                .put("origin", "android:apk-key-hash:test")
            val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            val encode = { text: String -> Base64.encodeToString(text.toByteArray(), flags) }
            val answer = JSONObject().put("id", options.getJSONArray("allowCredentials").getJSONObject(0).getString("id"))
                .put("type", "public-key")
                .put("response", JSONObject().put("clientDataJSON", encode(client.toString()))
                    .put("authenticatorData", encode("authenticator")).put("signature", encode("signature")).put("userHandle", encode("user")))
            val data = Bundle().apply { putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", answer.toString()) }
            executor.execute { callback.onResult(GetCredentialResponse(Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data))) }
        }
    }
}
