/*
 * Backs the main screen. It maps the current destination id to a tracking page name, forwards
 * bottom-navigation selections to the tracker and relays a one-shot "no user prompts shown" event.
 * It also starts the deferred deep-link listener inside viewModelScope, which ties the listener to
 * the view model's lifetime. A stored Job prevents a second listener while one is still active.
 */
package com.pelratra.android.navigation

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.linking.DeferredDeepLinkLauncher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.user2.BooleanLiveDataCompat
import tracking.lannenex2.BottomNavigationTracker

class MainViewModel(
    app: Application,
    val featuresUpdateLiveData: BooleanLiveDataCompat,
    private val lannenexBottomNavigationTracker: BottomNavigationTracker,
    private val deferredDeepLinkLauncher: DeferredDeepLinkLauncher,
    private val appConfig: AppFeatureConfig
): BaseViewModel(app) {

    /**
     * Fired with Unit by onNoUserPromptsShown.
     */
    val onNoUserPromptsShownCommand = SingleLiveEvent<Unit>()

    /**
     * This is null until the first launch, and is replaced only once the previous job is no longer
     * active.
     */
    private var deferredDeepLinkJob: Job? = null

    /**
     * Returns a string with the Lannenex
     * representation of the page that corresponds to the current destination.
     */
    fun getLannenexPageType(navController: NavController?): String {
        // A null controller, a missing destination and any unlisted id all give "unknown".
        return when (navController?.currentDestination?.id) {
            R.id.frontDoorFragment -> "frontdoor"
            R.id.profileFragment -> "profile"
            R.id.tripSummariesContainerFragment -> "trips_summary"
            else -> "unknown"
        }
    }

    fun onNoUserPromptsShown() {
        onNoUserPromptsShownCommand.call()
    }

    /**
     * Starts listening for deferred deep links when the feature is enabled.
     */
    fun openDeferredDeepLinkIfPresent(context: Context) {
        // `?.isActive != true` holds for a null job and for a finished or cancelled one, so the
        // listener can be started again after it ends, but never twice at once.
        if (appConfig.Feature_Adjust_Deferred_Deep_links() && deferredDeepLinkJob?.isActive != true) {
            deferredDeepLinkJob = viewModelScope.launch {
                // The given context stays referenced by the coroutine for as long as
                // startListening runs.
                deferredDeepLinkLauncher.startListening(context)
            }
        }
    }

    fun trackBottomNavigationClicked(itemId: Int) {
        // Ids outside these four make no tracking call.
        when (itemId) {
            R.id.frontDoorFragment -> lannenexBottomNavigationTracker.trackFrontDoorSelected()
            R.id.exploreFragment -> lannenexBottomNavigationTracker.trackExploreSelected()
            R.id.tripSummariesContainerFragment -> lannenexBottomNavigationTracker.trackTripsSelected()
            R.id.profileFragment -> lannenexBottomNavigationTracker.trackProfileSelected()
        }
    }
}
