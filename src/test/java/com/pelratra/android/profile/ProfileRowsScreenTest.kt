/*
 * Drives the Profile tab inside MainActivity with real touch events and checks which screen each
 * row starts, and checks that sign-out still completes when clearing saved credentials fails. Each
 * test opens MainActivity with the intent from ProfileIntentFactory and waits until
 * ProfileFragment is the current fragment. It then waits for the target view to be shown and laid
 * out before tapping or clicking it. The tap helper sends a down and up pair at the view's centre,
 * drains the main looper, and reads the class of the next started activity.
 * NoProviderCredentialManager replaces CredentialManager on API 34 and up for the sign-out test
 * only.
 */
package com.pelratra.android.profile

import android.content.DialogInterface
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.CredentialManager
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.pelratra.android.R
import com.pelratra.android.admin.current
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity
import com.pelratra.android.setting.about.AboutActivity
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Executor

/**
 * The Profile tab's rows as a finger taps them, at the place their text shows, with the app's Koin modules and its
 * travel services pointed at the stand-in: the about row (a row whose model isn't marked clickable) opens the About
 * screen, and the currency the settings card shows opens the currency list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfileRowsScreenTest {

    /**
     * JUnit makes a new instance of the class for every test, so each test gets its own AppScreens
     * under this session name, and stop closes it.
     */
    private val screens = AppScreens(session = "device-profile-rows")

    @After
    fun stop() = screens.close()

    /** Taps the screen at the centre of [view], as a finger does, and gives back the screen that this opens. */
    private fun MainActivity.tap(view: View): String? {
        // getLocationInWindow writes the view's top-left corner in window coordinates into the
        // array, which matches the decor view the events go to. For example, a corner of (20, 300)
        // and a size of 371 by 48 gives a tap at (205.5, 324).
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share the same down time. The up event comes 50 ms later, well under the
        // long-press timeout, so the view treats the pair as a click.
        val now = SystemClock.uptimeMillis()
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A view runs its click after the up event has been handled by posting it to the main
        // thread, so the looper must be idled before any started activity can be seen.
        shadowOf(Looper.getMainLooper()).idle()
        // A started-for-result intent from the activity is checked first, then an activity started
        // through the application context. The result is null when neither was started.
        return (shadowOf(this).nextStartedActivityForResult?.intent ?: shadowOf(screens.app).nextStartedActivity)?.component?.className
    }

    private fun openProfile(): MainActivity {
        // Opens the same intent the app builds for the profile destination, so the test follows
        // the app's real route into the tab.
        val main = screens.open(MainActivity::class.java, ProfileIntentFactory(getKoin().get<MainActivityIntentBuilder>()).buildIntent(screens.app))
        // Fails the test if ProfileFragment never becomes the current fragment within idleUntil's
        // limit.
        assertTrue(screens.idleUntil { main.current is ProfileFragment })
        return main
    }

    @Test
    fun theAboutRowOpensAbout() {
        val main = openProfile()
        val about = main.findViewById<View>(R.id.about)!!
        // Waiting for a non-zero height keeps the tap off an unmeasured view, whose centre would
        // be its top-left corner.
        assertTrue(screens.idleUntil { about.isShown && about.height > 0 })
        assertEquals(AboutActivity::class.java.name, main.tap(about))
    }

    @Test
    fun theCurrencyShownOpensTheCurrencies() {
        val main = openProfile()
        // The tap goes to the currency value text, not to the whole row, so the test checks that
        // tapping the shown text itself opens the list.
        val currency = main.findViewById<View>(R.id.currencyRowValue)!!
        assertTrue(screens.idleUntil { currency.isShown && currency.height > 0 })
        assertEquals(CurrenciesActivity::class.java.name, main.tap(currency))
    }

    /**
     * This shadow applies to this test only. The other tests use the class-level configuration.
     */
    @Test
    @Config(shadows = [NoProviderCredentialManager::class])
    fun theSignOutRowSignsOutOnAPhoneWithNoCredentialProvider() {
        // The account is signed in before the profile opens, so the sign-out row is shown and the
        // sign-out has credentials to clear.
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val main = openProfile()
        val logout = main.findViewById<View>(R.id.logoutSection)!!
        assertTrue(screens.idleUntil { logout.isShown && logout.height > 0 })
        logout.performClick()
        // Runs the posted click so the confirmation dialog exists before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = getKoin().get<LoginController>()
        // The test passes only if the app ends up signed out even though clearCredentialState
        // reports an error.
        assertTrue(screens.idleUntil { !login.isUserSignedIn })
    }
}

/** A phone with no credential provider: clearing the saved credentials fails. */
@Implements(value = CredentialManager::class, minSdk = 34)
class NoProviderCredentialManager {
    /**
     * Replaces the platform's clearCredentialState. The request and the cancellation signal are
     * ignored.
     */
    @Implementation
    protected fun clearCredentialState(request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?,
            executor: Executor, callback: OutcomeReceiver<Void, ClearCredentialStateException>) {
        // The error is delivered through the caller's executor, as the platform API does, so the
        // app gets its failure callback on the thread it chose.
        executor.execute { callback.onError(ClearCredentialStateException(ClearCredentialStateException.TYPE_UNKNOWN, "no provider")) }
    }
}
