package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network2.NetworkInfoProvider
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.common.jobs.TripRefreshJob
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.summaries.TripSummariesController
import schedulers.SchedulersProvider
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker

/**
 * The trips screen around its two lists (TripSummariesRevampFragment): the refresh it starts,
 * whether the user has any trip at all (else the onboarding shows and the tabs hide), the search
 * action's state and the filter item that shows all trips or only the user's own.
 */
class TripSummariesListViewModel(
    app: Application,
    private val tripsController: TripsController,
    private val tripSummariesController: TripSummariesController,
    private val tripsPreferences: TripsPreferences2,
    private val loginController: LoginController,
    private val networkStateManager: NetworkInfoProvider,
    private val schedulersProvider: SchedulersProvider,
) : BaseViewModel(app) {

    /** The filter menu item: shown only when the user has own and shared trips; its title names the mode a tap switches to. */
    data class FilterMenuItem(val isVisible: Boolean, val title: String?)

    val hideLoadingCommand = SingleLiveEvent<Unit>()
    val showOnboardingItemsAndHideTabs = MutableLiveData<Boolean>()
    val filterMenuItem = MutableLiveData<FilterMenuItem>()

    /** True until the trips count is first known. */
    var tripContentNotShown = true
        private set

    private var isSearchActionVisible = false
    private var isSearchActionExpanded = false

    val searchActionVisible: Boolean get() = isSearchActionVisible
    val searchActionExpanded: Boolean get() = isSearchActionExpanded

    fun setSearchActionVisible(visible: Boolean) {
        isSearchActionVisible = visible
    }

    fun setSearchActionExpanded(expanded: Boolean) {
        isSearchActionExpanded = expanded
    }

    private val userEmail: String
        get() = loginController.currentUser?.takeIf { it.isSignedIn }?.email.orEmpty()

    /** The screen's first load: the trips are refreshed from the service in the background. */
    fun refreshTrips() {
        TripRefreshJob.refreshTrips(FlightTrackerUpdateSource.TRIP_FRONT_DOOR_VIEW)
    }

    /**
     * Pull to refresh: offline it only says so; a signed-in user's trips are refreshed by the
     * refresh job (its broadcast reloads the lists), a signed-out user's stored upcoming trips get
     * their details again.
     */
    fun initiateTripsRefresh() {
        if (networkStateManager.isDeviceOffline) {
            showNoInternetDialogCommand.call()
            hideLoadingCommand.call()
            return
        }
        StatusTracker.onPullDownToRefreshList()
        if (loginController.isUserSignedIn) {
            TripRefreshJob.refreshTrips(FlightTrackerUpdateSource.TRIP_FRONT_DOOR_REFRESH)
            hideLoadingCommand.call()
        } else {
            autoDispose(
                tripsController.refreshUpcomingTripsDetailsForNotLoggedInUser(getApplication<Application>())
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(
                        { hideLoadingCommand.call() },
                        RxErrorHandlers.rx3LogExceptions { hideLoadingCommand.call() },
                    ),
            )
        }
    }

    /** With no trip at all, the onboarding takes the tabs' place. */
    fun checkForTripsCount() {
        autoDispose(
            tripSummariesController.getTripsCount()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { count ->
                        tripContentNotShown = false
                        showOnboardingItemsAndHideTabs.value = count == 0
                    },
                    RxErrorHandlers.rx3LogExceptions(),
                ),
        )
    }

    fun clearStaleShownCheckInNotifications() {
        autoDispose(
            tripsController.clearStaleShownCheckInNotifications()
                .subscribeOn(schedulersProvider.io())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions()),
        )
    }

    /**
     * When the filter cannot be offered, all trips are shown, so no hidden filter stays in effect.
     */
    fun updateFilterToggleState(isVisible: Boolean) {
        if (!isVisible) {
            tripsPreferences.setShowAllTrips(true, userEmail)
        }
        val title = if (tripsPreferences.isShowingAllTrips(userEmail)) {
            R.string.TRIPS_MENU_OPTION_FILTER_SHOW_ONLY_YOUR_TRIPS
        } else {
            R.string.TRIPS_MENU_OPTION_FILTER_SHOW_ALL_TRIPS
        }
        filterMenuItem.value = FilterMenuItem(isVisible, getString(title))
    }
}
