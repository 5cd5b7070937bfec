package com.pelratra.android.trips.emailsync

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.features.FeaturesDataSource
import com.pelratra.android.R
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Connecting a mailbox from the account's trips settings, signed in, with a browser on the device: the email sync
 * row's button shows the connect sheet, whose button opens the stand-in's sign-in page in the browser; the page,
 * given the mailbox, sends the browser back on the app's inbox link, which the app's link handling takes to the
 * stand-in (initiate, then complete); the settings then list the mailbox, and its remove button disconnects it
 * (initiate and complete removal), after which the row offers to connect one again.
 */
@RunWith(RobolectricTestRunner::class)
class TripsConnectYourInboxTest {

    private val screens = AppScreens("device-inbox-sync", false, module {
        single<AppFeatureConfig> {
            val config = get<FeaturesDataSource>().configInstance as AppFeatureConfig
            Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, args ->
                if (method.name == "Feature_Trips_Email_Sync") true else method.invoke(config, *args.orEmpty())
            } as AppFeatureConfig
        }
        single<CustomTabsHelper> { proxy { name, _ -> if (name == "getPackageNameToUse") "org.example.browser" else null } }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun aMailboxConnectedFromTheSettingsIsListedAndRemoved() {
        assertTrue(screens.signIn("noor@example.com", "inbox-zero-7"))
        val settings = screens.open(AccountTripsSettingsActivity::class.java, Intent(screens.app, AccountTripsSettingsActivity::class.java))
        val enable = settings.requireViewById<View>(R.id.enableButton)
        assertTrue(screens.idleUntil { enable.isShown })

        enable.performClick()
        lateinit var sheet: TripsConnectYourInboxBottomSheet
        assertTrue(screens.idleUntil { sheetIn(settings.supportFragmentManager)?.also { sheet = it }?.view != null })
        sheet.requireView().requireViewById<View>(R.id.connectGoogleButton).performClick()
        lateinit var page: Uri
        assertTrue(screens.idleUntil { shadowOf(settings).nextStartedActivity?.data?.also { page = it } != null })

        // The browser: the user gives the mailbox on the sign-in page and is sent back to the app.
        val browser = OkHttpClient.Builder().followRedirects(false).build()
        val signIn = screens.standIn.url + page.path!!.removePrefix("/") + "?email=noor.bookings@example.com&decision=allow"
        val link = browser.newCall(Request.Builder().url(signIn).build()).execute().use { it.header("Location")!! }
        runBlocking {
            val action = getKoin().get<DeepLinkParser>().parseDeepLink(Uri.parse(link))!!
            getKoin().get<DeepLinkActionHandler>().handleAction(action, settings)
        }

        val mailboxes = settings.requireViewById<RecyclerView>(R.id.syncedEmailsRecyclerView)
        assertTrue(screens.idleUntil { mailboxes.isShown && mailboxes.childCount == 1 })
        val row = mailboxes.getChildAt(0)
        assertEquals("noor.bookings@example.com", row.requireViewById<TextView>(R.id.email).text.toString())

        row.requireViewById<View>(R.id.disable).performClick()
        screens.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(screens.idleUntil { enable.isShown && !mailboxes.isShown })
    }

    private fun sheetIn(manager: FragmentManager): TripsConnectYourInboxBottomSheet? =
        manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
            fragment as? TripsConnectYourInboxBottomSheet ?: sheetIn(fragment.childFragmentManager)
        }
}
