package com.pelratra.android.preferences.social

import app.user2.AccountAlreadyLinkedException
import app.user2.LinkAccountService
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's social account link service (as the social connections screen uses it), with the app's Koin modules and
 * its travel services pointed at the stand-in, which keeps the accounts' linked social accounts: a Google account that
 * another account has linked is refused. The account and token are those the device's account picker and Google's
 * token service would give (no Play services run here).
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
    fun aGoogleAccountLinkedToAnotherAccountIsRefused() {
        // Another device's account has linked the Google account.
        val other = screens.standIn.deviceSessionClient("device-other")
        screens.post("k/run/auth/signup", "email" to "grace@example.com", "password" to "compiler-first", from = other)
        screens.post("k/run/googleauth/link", "accessToken" to "google-token", "userId" to "shared@gmail.example", from = other)
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))

        assertTrue(linkGoogle("shared@gmail.example") is AccountAlreadyLinkedException)
    }
}
