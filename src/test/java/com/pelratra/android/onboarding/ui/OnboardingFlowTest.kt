/*
 * Launches the splash popups activity on the onboarding navigation graph, with a Koin graph built
 * from screenTestModule, a test module of proxies and real prompt storage, and the onboarding
 * module. The test clicks page 0's positive button and checks page 1, then clicks page 1's button.
 * It then checks three results: one onboarding login challenge was launched, the sign-in prompt
 * was marked shown, and the two click tracking calls happened in order. The main looper is idled
 * after each step, because fragment and page changes are posted to it.
 */
package com.pelratra.android.onboarding.ui

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.di2.createOnboardingModule
import com.pelratra.android.AppResources
import com.pelratra.android.R
import com.pelratra.android.appbase.AppSessionHandlerImpl
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.splash.SplashPopupsActivity
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.userprompts.SharedPreferencesUserPrompts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prompts.UserPromptTracking
import pushpermission.PushPermissionTracker
import tracking.LannenexOnboardingTracker

/** The first start's onboarding, as the splash screen opens it: two pages, the first's button turns the page, the last's offers sign-in (marked shown, so the splash offers it no second time). */
@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Only Koin needs stopping here. Robolectric resets the application and its shared preferences
     * between tests, so the prompt flag does not carry over.
     */
    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun continueTurnsToTheSecondPageWhoseButtonOffersSignIn() {
        System.setProperty("isUnitTest", "true")
        val loginChallenges = mutableListOf<Any?>()
        val tracked = mutableListOf<String>()
        // This real prompt store uses the app's prompt tracking preferences file, so
        // isSignInPromptShown reads what onboarding wrote.
        val prompts = SharedPreferencesUserPrompts(app.getSharedPreferences(SharedPreferencesUserPrompts.USER_PROMPT_TRACKING, 0))
        startKoin {
            // The login challenge proxy keeps the second argument of each launchLoginChallenge
            // call, which the test expects to be the challenge type. All other calls return null.
            modules(screenTestModule(
                loginChallenges = proxy { name, args -> if (name == "launchLoginChallenge") loginChallenges += args!![1]; null },
            ), module {
                // String lookups use the first argument as a resource id in the app's own
                // resources, so the page texts match the getString values in the asserts.
                single<I18NUtils> { proxy { name, args -> if (name == "getString") app.getString(args!![0] as Int) else null } }
                single<NavigationViewModelDelegate> { AppSessionHandlerImpl() }
                // Every tracker method name is recorded. The final assert keeps only names ending
                // in Click, so other tracking calls cannot break it.
                single<LannenexOnboardingTracker> { proxy { name, _ -> tracked += name; null } }
                single<PushPermissionTracker> { proxy { _, _ -> null } }
                single<UserPromptTracking> { prompts }
                single<MutablePreferences> { proxy { _, _ -> null } }
                // Notifications are allowed already, so the last page asks for no permission.
                single<NotificationsPermissionsDelegate> { proxy { name, _ -> name == "hasPermission" } }
            }, createOnboardingModule())
        }

        // setup takes the activity to resumed, and the intent selects the onboarding navigation
        // graph.
        val screen = Robolectric.buildActivity(SplashPopupsActivity::class.java,
            SplashPopupsActivity.newIntent(app, AppResources.NavigationIds.nav_graph_onboarding)).setup().get()
        // Runs the posted navigation and fragment transactions before the nav host's children are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The onboarding container is the nav host's primary navigation fragment. The cast fails
        // the test if another destination opened.
        val container = (screen.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as OnboardingContainerFragment
        val pager = container.requireView().findViewById<ViewPager2>(R.id.onboardingPager)!!
        // FragmentStateAdapter tags each page fragment with f followed by its item id, and the
        // default id equals the position. The !! fails if the page has not been created yet.
        fun page(position: Int): Fragment = container.childFragmentManager.findFragmentByTag("f$position")!!
        fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id)!!.text.toString()

        assertEquals(0, pager.currentItem)
        assertEquals(app.getString(R.string.ONBOARDING_V3_PROPOSITION_PAGE_TITLE), page(0).text(R.id.title))
        page(0).requireView().findViewById<TextView>(R.id.onboardingPositiveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking page 0's button must move the pager to page 1 rather than leave onboarding.
        assertEquals(1, pager.currentItem)
        assertEquals(app.getString(R.string.ONBOARDING_V3_AHA_MOMENT_PAGE_TITLE), page(1).text(R.id.title))
        assertEquals(app.getString(R.string.ONBOARDING_CONTINUE_BUTTON_TITLE), page(1).text(R.id.onboardingPositiveButton))

        page(1).requireView().findViewById<TextView>(R.id.onboardingPositiveButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one launch is expected, and it must carry the onboarding challenge type.
        assertEquals(listOf<Any?>(LoginChallengeType.ONBOARDING), loginChallenges)
        assertTrue(prompts.isSignInPromptShown)
        // Only click events are compared, in the order they were tracked: page 0's continue first,
        // then page 1's button.
        assertEquals(listOf("trackPropositionScreenContinueClick", "trackAhaMomentScreenEnablePriceAlertsClick"),
            tracked.filter { it.endsWith("Click") })
    }
}
