package com.pelratra.android.profile

import android.app.Activity
import android.app.Dialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.features.FeaturesDataSource
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.account.AccountPreferencesBackgroundJob
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.preferences.DarkModeStatus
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The profile screen as the app opens it (its ProfileIntentFactory: the main screen at the profile destination), with
 * the app's Koin modules and its travel services pointed at the stand-in: signing in from its button, signing out, the
 * admin section of a staff account, the theme (dark mode) picker and the site (region) row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp", shadows = [DeviceCredentialManager::class])
class ProfileScreenTest {

    private val screens = AppScreens(session = "device-profile")

    @After
    fun stop() {
        screens.close()
        // The theme is app-wide: a later test starts from none chosen, as the app does (the setter takes no "none").
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun openProfile(): MainActivity =
        screens.open(MainActivity::class.java, ProfileIntentFactory(getKoin().get<MainActivityIntentBuilder>()).buildIntent(screens.app))

    /** Clicks [row] once it shows, and gives back the dialog that the click opens. */
    private fun dialogOf(row: View): AlertDialog {
        assertTrue(screens.idleUntil { row.isShown })
        val before = ShadowDialog.getLatestDialog()
        row.performClick()
        var dialog: Dialog? = null
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog().takeIf { it !== before && it?.isShowing == true }?.also { dialog = it } != null })
        return dialog as AlertDialog
    }

    /** Opens the profile and signs [email] in from its labelled sign-in button, as the main screen hands on the result. */
    private fun signInFromTheProfile(email: String): MainActivity {
        val activity = openProfile()
        val button = activity.findViewById<TextView>(R.id.tvSignIn)!!
        assertTrue(screens.idleUntil { button.isShown })
        assertTrue(button.text.isNotBlank())
        button.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginSignupActivity::class.java.name, signIn.intent.component?.className)
        // The sign-in screens sign the app in and close with their result, which the main screen hands on.
        assertTrue(screens.signIn(email, "analytical-engine"))
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        return activity
    }

    @Test
    fun signingOutAsksFirstThenSignsTheAccountOut() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val activity = openProfile()

        dialogOf(activity.findViewById<View>(R.id.logoutSection)!!).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val login = getKoin().get<LoginController>()
        assertTrue(screens.idleUntil { !login.isUserSignedIn })
        // The service dropped the account from the device's session.
        val info = Request.Builder().url(screens.standIn.url + "i/api/business/me/v1/account/info").build()
        assertEquals(401, screens.client.newCall(info).execute().use { it.code })
    }

    @Test
    fun signingInFromTheSignInButtonShowsTheAccount() {
        // The device refuses the account preferences job (the profile's download), so it runs at once.
        shadowOf(screens.app.getSystemService(JobScheduler::class.java)).failOnJob(AccountPreferencesBackgroundJob.JOB_ID)
        val activity = signInFromTheProfile("ada@example.com")
        val email = activity.findViewById<TextView>(R.id.tvEmailHeader)!!
        assertTrue(screens.idleUntil { email.isShown && email.text.toString() == "ada@example.com" })
    }

    @Test
    fun aStaffAccountSignedInOpensTheAdminOverviewFromTheAdminSection() {
        // The app counts an account of the staff mail domain as staff (AppSessionHelper).
        val activity = signInFromTheProfile("ada@staff.example")
        val section = activity.findViewById<android.view.ViewGroup>(R.id.adminSection)!!
        assertTrue(screens.idleUntil { section.isShown && section.getChildAt(0).isShown })

        section.getChildAt(0).performClick()
        val settings = section.getChildAt(1) as TextView
        assertTrue(screens.idleUntil { settings.isShown && settings.text.isNotBlank() })
        settings.performClick()
        var admin: android.content.Intent? = null
        assertTrue(screens.idleUntil {
            admin = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == MainActivity::class.java.name }
            admin != null
        })
        val overview = screens.open(MainActivity::class.java, admin)
        val host = overview.supportFragmentManager.findFragmentById(R.id.mainNavHost) as androidx.navigation.fragment.NavHostFragment
        assertTrue(screens.idleUntil { host.navController.currentDestination?.id == R.id.adminOverviewFragment })
    }

    @Test
    fun theDarkModeRowSetsTheAppsTheme() {
        getKoin().get<FeaturesDataSource>().addOverride("feature.android-dark-mode", true)
        // The theme change remakes every screen that AppCompat still knows of: leave out those earlier tests left.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val activity = openProfile()

        val picker = dialogOf(activity.findViewById<View>(R.id.darkModeRow)!!)
        // The options: system default, dark, light.
        picker.listView.performItemClick(null, 1, 1L)
        // The screen is made again in the new theme.
        assertTrue(screens.idleUntil { activity.isDestroyed })
        assertEquals(DarkModeStatus.MANUAL_ON, getKoin().get<ApplicationSettings>().darkModeStatus)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun theRegionRowOpensTheSiteSelection() {
        val activity = openProfile()
        val row = activity.findViewById<View>(R.id.regionRow)!!
        assertTrue(screens.idleUntil { row.isShown })

        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(R.id.actionServerSelection, next.getIntExtra(MainActivity.EXTRA_ACTION_ID, 0))
    }
}
