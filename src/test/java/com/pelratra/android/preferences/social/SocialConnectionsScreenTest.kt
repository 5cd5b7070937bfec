package com.pelratra.android.preferences.social

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.user2.AccountAlreadyLinkedException
import app.user2.LinkAccountService
import com.pelratra.android.R
import com.pelratra.android.profile.account.AccountActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The social connections screen as the account screen opens it, with the app's Koin modules and its travel services
 * pointed at the stand-in, which keeps the accounts' linked social accounts. A Google account is linked through the
 * app's link service with the account and token that the device's account picker and Google's token service would give
 * (no Play services run here).
 */
@RunWith(RobolectricTestRunner::class)
class SocialConnectionsScreenTest {

    private val screens = AppScreens(session = "device-social")
    private val links get() = getKoin().get<LinkAccountService>()

    @After
    fun stop() = screens.close()

    /** Links the Google account [email] through the app's link service; gives back its failure, if any. */
    private fun linkGoogle(email: String): Throwable? {
        var result: Result<Unit>? = null
        links.linkGoogle("google-token", email).subscribe({ result = Result.success(Unit) }, { result = Result.failure(it) })
        assertTrue(screens.idleUntil { result != null })
        return result!!.exceptionOrNull()
    }

    @Test
    fun aLinkedGoogleAccountIsListedAndUnlinkedOnceConfirmed() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        assertNull(linkGoogle("ada.lovelace@gmail.example"))
        val account = screens.open(AccountActivity::class.java)
        val row = account.findViewById<View>(R.id.socialConnectionsRow)!!
        assertTrue(screens.idleUntil { row.isShown })
        row.performClick()
        val intent = shadowOf(account).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = screens.open(Class.forName(intent.component!!.className) as Class<Activity>, intent) as FragmentActivity
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        val brand = screen.getString(R.string.BRAND_NAME)
        val google = screen.getString(R.string.GOOGLE_BUTTON)
        val linked = listOf(
            screen.getString(R.string.SOCIAL_CONNECTIONS_ACCOUNTS_LINKED_TO_APP, brand), google, screen.getString(R.string.SOCIAL_CONNECTIONS_UNLINK),
        )
        assertTrue(screens.idleUntil { texts(list).filter { it.isNotEmpty() } == linked })

        // The Google row's button asks to confirm the unlink.
        ((list.getChildAt(1) as ViewGroup).getChildAt(2)).performClick()
        var dialog: AlertDialog? = null
        assertTrue(screens.idleUntil {
            dialog = (screen.supportFragmentManager.findFragmentByTag("TAG_UNLINK_GOOGLE_CONFIRMATION_DIALOG")
                as? DialogFragment)?.dialog as? AlertDialog
            dialog?.isShowing == true
        })
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val notLinked = listOf(
            screen.getString(R.string.SOCIAL_CONNECTIONS_ACCOUNTS_NOT_LINKED_TO_APP, brand), google, screen.getString(R.string.SOCIAL_CONNECTIONS_LINK),
        )
        assertTrue(screens.idleUntil { texts(list).filter { it.isNotEmpty() } == notLinked })
    }

    @Test
    fun aGoogleAccountLinkedToAnotherAccountIsRefused() {
        // Another device's account has linked the Google account.
        val other = screens.standIn.deviceSessionClient("device-other")
        screens.post("k/run/auth/signup", "email" to "grace@example.com", "password" to "compiler-first", from = other)
        screens.post("k/run/googleauth/link", "accessToken" to "google-token", "userId" to "shared@gmail.example", from = other)
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))

        assertTrue(linkGoogle("shared@gmail.example") is AccountAlreadyLinkedException)
    }
}
