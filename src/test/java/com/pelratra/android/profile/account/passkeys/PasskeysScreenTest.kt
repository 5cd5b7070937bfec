package com.pelratra.android.profile.account.passkeys

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceCredentialManager
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The account's passkeys screen as the account page opens it (the main screen at the passkeys destination), signed in,
 * with the app's Koin modules and its travel services pointed at the stand-in: the empty screen's set-up button makes a
 * passkey with the device's credential manager (its stand-in in stubs/device creates one for the service's challenge),
 * the stand-in keeps it and the list shows it; revoking it empties the list, on the service too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [DeviceCredentialManager::class])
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
}
