/*
 * Hosts the main nav graph and bottom navigation, setting up tracking and initial navigation in
 * onCreate and repeating initial navigation when a new intent arrives. Login and logout go to the
 * base activity first and then to the shared trips view model. The bottom bar is re-synced on
 * resume and on every feature update from the view model. Login results reaching the activity are
 * passed on to the nav host's child fragments, and the user prompt callbacks defer to the nav
 * controller and view model.
 */
package com.pelratra.android.navigation

import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratra.android.R
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.trips.summaries.activities.TripSummariesViewModel
import navigation.isStartDestination
import app.android.extensions.getNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import tracking.TrackingCallbacks
import userfeedback.UserFeedbackPromptCapable as UserPromptsHost

class MainActivity : BaseActivity(), UserPromptsHost, KoinComponent, TripsNavigationTarget {

    // Resolved from the dependency scope on first access
    private val viewModel: MainViewModel by viewModel()
    /**
     * Injected lazily; it receives the permission result and resume callbacks below.
     */
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate by inject()

    // The trips tab's screens share it, and reload their list on its login and logout commands.
    private val tripsViewModel: TripSummariesViewModel by viewModel()

    /**
     * Can return null, so callers use safe calls and compare with true, making a missing
     * controller read as false.
     */
    private fun getNavController() = getNavController(R.id.mainNavHost)

    override fun getPageType() = viewModel.getLannenexPageType(getNavController())

    override fun isRootLevelDestination() = getNavController()?.isRootLevelDestination == true

    fun isStartDestination() = getNavController()?.isStartDestination() == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // Navigation setup is skipped entirely when no controller is found after the layout is
        // set.
        getNavController()?.let { navController ->
            val intent = intent
            // Fragment views are tracked by the activity itself, bottom navigation clicks by the
            // view model.
            val trackingCallbacks = TrackingCallbacks(::trackFragmentView, viewModel::trackBottomNavigationClicked)
            navController.setupNavigation(
                savedInstanceState,
                intent,
                this,
                trackingCallbacks,
                appConfig,
                applicationSettings,
            )
        }
        // Each time the view model signals that no user prompts were shown, it is asked to open a
        // deferred deep link if one exists.
        viewModel.onNoUserPromptsShownCommand.observe(this) {
            viewModel.openDeferredDeepLinkIfPresent(this)
        }
        setupObservers()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent see this one rather than the
        // launch intent.
        setIntent(intent)
        // Prefers the bundle stored under EXTRA_BUNDLE; when it is absent, the intent's whole
        // extras are used, which may themselves be null.
        val bundle = IntentCompat.getParcelableExtra(intent, EXTRA_BUNDLE, Bundle::class.java)
        getNavController()?.let { navController ->
            navController.handleInitialNavigation(intent, bundle ?: intent.extras)
        }
    }

    override fun onLogin() {
        super.onLogin()
        tripsViewModel.onLogin()
    }

    override fun onLogout() {
        super.onLogout()
        tripsViewModel.onLogout()
    }

    /**
     * Only forwards; the observer registered in onCreate acts on the view model's no-prompts
     * command.
     */
    override fun onNoUserPromptsShown() {
        viewModel.onNoUserPromptsShown()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the result first; the delegate also gets this activity.
        notificationsPermissionsDelegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the bottom bar with the current destination each time the activity resumes; a
        // null controller passes a null destination.
        syncBottomNavigation(getNavController()?.currentDestination, this, appConfig, applicationSettings)
        notificationsPermissionsDelegate.onResume()
    }

    /**
     * The login challenge that a tab's screen starts (the profile's sign-in button) is started from this activity:
     * its result goes on to the screens shown, which read it (the profile fetches the signed-in account's profile).
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login and sign-up request code, read from a resource integer, is forwarded;
        // other codes stop at the base activity.
        if (requestCode == resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP)) {
            // Every child fragment of the nav host receives the result, not only the visible one;
            // a missing host fragment means nothing is forwarded.
            supportFragmentManager.findFragmentById(R.id.mainNavHost)?.childFragmentManager?.fragments
                ?.forEach { it.onActivityResult(requestCode, resultCode, data) }
        }
    }

    override fun shouldHandleUserPrompts() = getNavController().shouldHandleUserPrompts()

    override fun showSessionInvalidLoginPromptIfNeeded() {
        // A null LiveData value counts as no pending logout notification; onLogout is passed as
        // the action to run alongside the auth-disabled flag and login controller.
        showSessionPromptIfNeeded(
            getNavController(),
            logoutNotificationRequiredLiveData.value == true,
            applicationSettings.isAuthDisabled,
            ::onLogout,
            loginController,
        )
    }

    override fun switchToTrips() {
        // Does nothing unless both the trips feature and accounts are enabled; setting
        // selectedItemId selects the tab as a user tap would.
        if (appConfig.Feature_Trips() && applicationSettings.isAccountEnabled()) {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.selectedItemId = R.id.tripSummariesContainerFragment
        }
    }

    private fun setupObservers() {
        viewModel.featuresUpdateLiveData.observe(this) {
            // The same sync call as onResume, repeated on every feature update.
            syncBottomNavigation(getNavController()?.currentDestination, this, appConfig, applicationSettings)
        }
    }

    companion object {
        const val EXTRA_SHOULD_CLEAR_NAV_STACK = "MainActivity.ClearNavStack"
        const val EXTRA_NAV_STACK_CLEAR_INCLUSIVE = "MainActivity.NavStackClearInclusive"

        /**
         * Key of the [Bundle] extra used for the initial navigation when a new Intent arrives.
         */
        const val EXTRA_BUNDLE = "MainActivity.Bundle"
        const val INVALID_ACTION = -1
        const val EXTRA_ACTION_ID = "MainActivity.EXTRA_ACTION_ID"
        const val EXTRA_DEEP_LINK = "MainActivity.EXTRA_DEEP_LINK"
        const val SESSION_INVALID_PROMPT_ARGUMENT: String = "showSessionInvalidPrompt"
        const val IS_ROOT_DESTINATION_ARGUMENT = "isRootDestination"
    }
}
