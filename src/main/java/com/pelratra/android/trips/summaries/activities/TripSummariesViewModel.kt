/*
 * Backs the trip summaries screen by running Rx work on the io scheduler, observing results on the
 * main scheduler and turning each outcome into a one-shot SingleLiveEvent command that the screen
 * reacts to. Failures are classified by device connectivity and error type before choosing which
 * dialog or command to fire. Every subscription is handed to autoDispose, and navigation members
 * are supplied by the delegate passed to the constructor.
 */
package com.pelratra.android.trips.summaries.activities

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.flighttracker.controller.FlightTrackerController
import com.pelratra.android.trips.common.TripsException as TripsCommonException
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.details.TripsDetailsController
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.flightTracker.FlightTrackerResponse
import com.pelratra.android.trips.preferences.PreferencesApi
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripCountChange
import app.user2.BooleanLiveData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.network2.NetworkErrors
import app.network2.NetworkInfoProvider
import schedulers.SchedulersProvider
import tripdetails.tracking.TripScreenTracker
import tracking.FlightTrackerUpdateSource
import java.io.IOException

/**
 * Dialog commands such as showNoInternetDialogCommand are not declared here; they come from
 * BaseViewModel or from the navigation delegate.
 */
internal class TripSummariesViewModel(
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val flightTrackerController: FlightTrackerController,
    private val networkStateManager: NetworkInfoProvider,
    private val tripsController: TripsController,
    private val lannenexActivityMonitor: LannenexSessionState,
    private val lannenexTripsTracker: TripScreenTracker,
    private val tripsDetailsController: TripsDetailsController,
    private val tripsPreferencesController: PreferencesApi,
    val featuresUpdateLiveData: BooleanLiveData,
    navigationViewModelDelegate: NavigationViewModelDelegate,
) : BaseViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {
    val tripUpdateCommand = SingleLiveEvent<Boolean>()
    val flightTrackerNetworkErrorCommand = SingleLiveEvent<Throwable>()
    val flightTrackerUpdateFailedCommand = SingleLiveEvent<Throwable>()
    val inboxConnectedCommand = SingleLiveEvent<Unit>()
    val afterLoginCommand = SingleLiveEvent<Unit>()
    val afterLogoutCommand = SingleLiveEvent<Unit>()
    val clearSearchAndRefreshTripsListCommand = SingleLiveEvent<Unit>()
    val tripCreatedCommand = SingleLiveEvent<Unit>()
    val tripCountChangeCommand = SingleLiveEvent<TripCountChange>()
    val tripRefreshWithLoadingCommand = SingleLiveEvent<Pair<Boolean, Boolean>?>()
    val clearAndRefreshTripsListCommand = SingleLiveEvent<Unit>()

    val searchText = MutableLiveData("")
    /**
     * Exposed as read-only LiveData; only updateFilterToggleVisibility writes it, through a cast
     * to MutableLiveData, and it stays false until that query succeeds.
     */
    val filterToggleVisible: LiveData<Boolean> = MutableLiveData(false)

    fun clearAndRefreshTripsList() {
        clearAndRefreshTripsListCommand.call()
    }

    /**
     * Order matters: the offline check runs first, so any error while offline, including an
     * IOException, shows the no-internet dialog. An IOException while online posts true to
     * tripUpdateCommand through postValue. Retrofit errors show the expected-error dialog with the
     * unexpected-error body. A TripsCommonException produces no dialog, and anything else shows
     * the unexpected-error dialog.
     */
    private fun handleError(throwable: Throwable) {
        if (networkStateManager.isDeviceOffline) {
            showNoInternetDialogCommand.call()
        } else if (throwable is IOException) {
            tripUpdateCommand.postValue(true)
        } else if (NetworkErrors.isRetrofitError(throwable)) {
            showExpectedErrorDialogCommand.value = AppResources.StringResources.UNEXPECTED_ERROR_BODY
        } else if (throwable !is TripsCommonException) {
            showUnexpectedErrorDialogCommand.call()
        }
    }

    fun onLogin() {
        afterLoginCommand.call()
    }

    fun onLogout() {
        afterLogoutCommand.call()
    }

    fun onNoThanksPressed() {
        // On success, tripUpdateCommand is set to true on the main thread; failures are logged and
        // then routed through handleError.
        val disposable: Disposable = tripsPreferencesController.sendUserRejectedEmailSync()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { tripUpdateCommand.value = true },
                RxErrorHandlers.rx3LogExceptions {
                    handleError(it)
                })
        autoDispose(disposable)
    }

    fun onTripCreated() {
        tripCreatedCommand.call()
    }

    /**
     * Refresh active and manually added flights.
     *
     * @param requestSource     the source of the refresh request
     */
    fun refreshTrackedFlights(forceSubject: Boolean, requestSource: FlightTrackerUpdateSource) {
        // Loads all upcoming trip details once and splits the list into single trips. flatMap
        // updates each trip's tracked flights concurrently, so responses can arrive in any order.
        val tripFlightUpdates = tripsDetailsController.getAllUpcomingTripsDetails()
            .toObservable()
            .flatMap { tripDetails: List<TripDetails> -> Observable.fromIterable(tripDetails) }
            .flatMap { trip: TripDetails ->
                flightTrackerController.updateTripTrackedFlights(
                        trip, forceSubject, requestSource)
            }

        // update manually added flights as well
        val flightUpdates = tripFlightUpdates.mergeWith(flightTrackerController.updateManuallyTrackedFlights(forceSubject, requestSource))

        val disposable: Disposable = flightUpdates
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { responses: List<FlightTrackerResponse> ->
                    // update only if there was something to update
                    if (responses.isNotEmpty()) {
                        tripUpdateCommand.value = false
                    }
                },
                RxErrorHandlers.rx3LogExceptions {
                    // A connection error always counts as a network error. Otherwise, an online
                    // device reports update-failed, and an offline device falls back to the
                    // network-error command. For example, a server error received while online
                    // goes to flightTrackerUpdateFailedCommand.
                    if (NetworkErrors.isConnectionError(it)) {
                        flightTrackerNetworkErrorCommand.value = it
                    } else if (networkStateManager.isDeviceOnline) {
                        flightTrackerUpdateFailedCommand.value = it
                    } else {
                        flightTrackerNetworkErrorCommand.value = it
                    }
                })
        autoDispose(disposable)
    }

    fun trackScreenViewIfNeeded(activityName: String?) {
        val lastPaused = lannenexActivityMonitor.lastPausedActivity
        // Tracks a view unless this activity is the one that was last paused, which is treated as
        // the same screen resuming. If either name is null, the view is always tracked.
        if (activityName == null || lastPaused == null || activityName != lastPaused) {
            lannenexTripsTracker.trackTripSummariesScreenView()
        }
    }

    fun updateFilterToggleVisibility() {
        // The answer is applied on the main thread. An error is only logged, so the toggle keeps
        // its previous value.
        val disposable: Disposable = tripsController.canShowTripsScreenFilterToggle()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { (filterToggleVisible as MutableLiveData<Boolean>).value = it },
                RxErrorHandlers.rx3LogExceptions()
            )
        autoDispose(disposable)
    }
}
