/*
 * Wires the main NavController to the activity. setupNavigation sets the graph with launch
 * arguments taken from the Intent, then registers a destination listener that tracks screen views
 * and keeps the bottom bar in sync. After that it hooks up the bottom navigation and, on a fresh
 * start only, runs the initial navigation requested by the Intent extras. The graph has to be set
 * first, because handleInitialNavigation reads graph.startDestinationId. Destinations whose
 * "isRootDestination" argument defaults to true count as root, and the bottom bar is hidden only
 * on destinations known not to be root.
 */
package com.pelratra.android.navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.BaseActivity
import ui.menu.setMenuItemVisible
import app.settings.ApplicationSettings
import tracking.TrackingCallbacks

private fun BottomNavigationView.clearAndSetItemOnTouchListener(
    @IdRes menuId: Int,
    bottomNavigationTracker: (Int) -> Unit
) {
    // Returning false leaves the touch unconsumed, so normal item selection still happens. The
    // tracker receives the touched view's id for every touch event delivered to the item.
    this.setItemOnTouchListener(menuId) { view, _ ->
        bottomNavigationTracker(view.id)
        false
    }
}

fun NavController.handleInitialNavigation(intent: Intent, bundle: Bundle?) {
    val startDestinationId = graph.startDestinationId
    // -1 stands for "no action requested".
    val actionId = intent.getIntExtra("MainActivity.EXTRA_ACTION_ID", -1)
    val deepLink = IntentCompat.getParcelableExtra(intent, "MainActivity.EXTRA_DEEP_LINK", Uri::class.java)
    val clearNavStack = intent.getBooleanExtra("MainActivity.ClearNavStack", false)

    // The stack is cleared up to and including the start destination only when there is a target
    // to navigate to. For example, ClearNavStack = true with no action id and no deep link gives
    // null options and falls through to the else branch.
    val navOptions = if (clearNavStack && (actionId != -1 || deepLink != null)) {
        NavOptions.Builder().setPopUpTo(startDestinationId, true).build()
    } else
        null
    when {
        // An action id wins over a deep link when both extras are present.
        actionId != -1 ->
            navigate(
                resId = actionId,
                args = bundle,
                navOptions = navOptions
            )
        deepLink != null ->
            navigate(deepLink, navOptions)
        else ->
            if (clearNavStack) {
                // With the default true, frontDoorFragment itself is popped as well.
                val navigateInclusive = intent.getBooleanExtra("MainActivity.NavStackClearInclusive", true)
                popBackStack(R.id.frontDoorFragment, navigateInclusive)
            }
    }
}

private val NavDestination.isRootDestination: Boolean
    get() = arguments["isRootDestination"]?.defaultValue == true

val NavController.isRootLevelDestination: Boolean
    get() = this.currentDestination?.isRootDestination == true

private fun setupBottomNavigation(
    navController: NavController,
    activity: Activity,
    bottomNavigationTracker: (Int) -> Unit
) {
    val bottomNavigation: BottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
    // Item selection now navigates the controller to the matching destination.
    bottomNavigation?.setupWithNavController(navController)

    // A touch listener is attached per menu id, and each one reports through the same tracker.
    bottomNavigation?.clearAndSetItemOnTouchListener(R.id.frontDoorFragment, bottomNavigationTracker)
    bottomNavigation?.clearAndSetItemOnTouchListener(R.id.profileFragment, bottomNavigationTracker)
    bottomNavigation?.clearAndSetItemOnTouchListener(R.id.exploreFragment, bottomNavigationTracker)
    bottomNavigation?.clearAndSetItemOnTouchListener(
        R.id.tripSummariesContainerFragment,
        bottomNavigationTracker
    )
}

@SuppressLint("RestrictedApi")
fun NavController.setupNavigation(
    savedInstanceState: Bundle?,
    intent: Intent,
    activity: BaseActivity,
    trackingCallbacks: TrackingCallbacks,
    appConfig: AppFeatureConfig,
    applicationSettings: ApplicationSettings
) {
    val initialNavigationArguments = IntentCompat.getParcelableExtra(intent, "MainActivity.Bundle", Bundle::class.java)
    // These arguments become the start destination's arguments and are passed again to
    // handleInitialNavigation.
    setGraph(R.navigation.main_navigation, initialNavigationArguments)

    addOnDestinationChangedListener { _, destination, _ ->
        trackingCallbacks.fragmentViewTracker(destination.displayName)
        // This runs on every destination change, so item visibility follows the current feature
        // flags and account setting each time.
        syncBottomNavigation(destination, activity, appConfig, applicationSettings)
    }

    setupBottomNavigation(this, activity, trackingCallbacks.bottomNavigationTracker)

    // This is skipped on recreation so the restored back stack is not navigated a second time.
    if (savedInstanceState == null) {
        handleInitialNavigation(intent, initialNavigationArguments)
    }
}

fun syncBottomNavigation(
    destination: NavDestination?,
    activity: BaseActivity,
    appConfig: AppFeatureConfig,
    applicationSettings: ApplicationSettings
) {
    val bottomNavigation: BottomNavigationView = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!

    bottomNavigation.setMenuItemVisible(
        R.id.exploreFragment,
        appConfig.Feature_Explore()
    )
    bottomNavigation.setMenuItemVisible(
        R.id.tripSummariesContainerFragment,
        appConfig.Feature_Trips() && applicationSettings.isAccountEnabled
    )
    // `!= false` also shows the bar when the destination is null, so only a destination known not
    // to be root hides it.
    bottomNavigation.isVisible = destination?.isRootDestination != false
}
