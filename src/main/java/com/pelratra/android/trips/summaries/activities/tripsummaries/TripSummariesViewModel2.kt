/*
 * Builds the upcoming or past trips list as adapter items and publishes it through LiveData, with
 * one-shot events for explore, sign-in, dialogs and the inbox flow. fetchTripSummaries is the one
 * pipeline: it checks whether the stored summaries are empty to decide on a spinner, loads
 * preferences, and then createAdapterItems fetches items and layers banners onto them before the
 * result is applied on the main thread. Two broadcast receivers re-run that pipeline when trips or
 * flight tracking change. The search query, email sync flags and isRefreshing are shared mutable
 * state that carries over between fetches. onRefresh starts TripRefreshJob and does not fetch by
 * itself; reloads come through tripRefreshListener.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import app.network2.NetworkErrors
import app.network2.NetworkInfoProvider
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.ui.tooling.view.SnackbarDuration
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.trips.common.TripsException as TripsCommonException
import com.pelratra.android.trips.common.jobs.TripRefreshJob
import com.pelratra.android.trips.common.service.TripsRefreshType
import com.pelratra.android.trips.common.service.getErrorResponse
import com.pelratra.android.trips.common.service.getRequest
import com.pelratra.android.trips.common.service.hasError
import com.pelratra.android.trips.common.service.hasOfflineError
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.controllers.TripsController
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.android.trips.summaries.adapters.items.EmptyBannerItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistHeaderItem
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistItem
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView
import explore.DatesMode
import explore.DestinationCodeType
import tracking.FlightTrackerUpdateSource
import tracking.StatusTracker
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import navigation.NavigationAction
import schedulers.SchedulersProvider
import app.wishlist.tracking.MyWishlistAction
import app.wishlist.tracking.WishlistLannenexTracker

/**
 * tripsListType is fixed for the instance and picks the UPCOMING or PAST branch in every
 * list-building step; the navigation members are forwarded unchanged to the injected delegate.
 */
class TripSummariesViewModel2(
    app: Application,
    private val tripsController: TripsController,
    private val exploreRepository: ExploreRepository,
    private val networkStateManager: NetworkInfoProvider,
    private val schedulersProvider: SchedulersProvider,
    private val loginController: LoginController,
    private val lannenexWishlistTracker: WishlistLannenexTracker,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val tripsConnectYourInboxController: ConnectYourInboxController,
    private val tripsSummariesController: TripSummariesController,
    val tripsListType: TripsListType
) : BaseViewModel(app), NavigationViewModelDelegate {
    companion object {
        /**
         * Computed once, in the zone the system has when the class loads; orNullIfEpoch treats a
         * start or end time at or before this instant as having no date.
         */
        private val epochDate: LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(0), ZoneId.systemDefault())
    }

    /**
     * Set after each successful fetch to whether any item was shown, so a later fetch over an
     * empty stored list does not bring back the spinner over items already on screen.
     */
    var isTripsAdapterItemsDisplayed = false
    /**
     * Both flags hold the last known values and are passed to fetchTripSummariesV2; they start
     * false until an overview arrives.
     */
    var emailSyncEnabled = false
    var emailSyncRejected = false
    /**
     * Guards onRefresh against starting a second refresh job; set true there and cleared only by
     * updateLoading(false) at the end of a fetch, success or error.
     */
    var isRefreshing = false
    /**
     * Read by both fetch variants; filterTrips replaces it and clearAndRefreshTripList resets it
     * to empty before refetching.
     */
    var searchQuery: String = ""

    /**
     * A null value asks for explore with no specific request (empty banners and
     * openExplorerDestinations); a pair carries the built request and the destination name.
     */
    val openExploreEvent = SingleLiveEvent<Pair<ExploreRequest, String>?>()
    val openSignInEvent = SingleLiveEvent<Unit>()
    val showErrorDialogEvent = SingleLiveEvent<String>()
    val showConnectYourInboxEvent = SingleLiveEvent<Unit>()
    val refreshFlightTrackerFromNetwork: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    /**
     * Fired when the refresh-email item is dismissed; createAdapterItems puts that item at index
     * 0, so removing the first item removes it.
     */
    val removeFirstItem = SingleLiveEvent<Unit>()

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _tripCount = MutableLiveData<Int>()
    val tripCount: LiveData<Int> = _tripCount

    private val _adapterItems = MutableLiveData<List<TripSummaryBaseItem>>()
    val adapterItems: LiveData<List<TripSummaryBaseItem>> = _adapterItems

    /**
     * An error intent refetches local data and also posts the error payload for a dialog; an
     * offline error or one of the three trip request types only refetches. Any other intent is
     * ignored. Every refetch passes false, so preferences are not forced to refresh.
     */
    val tripRefreshListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.hasError() -> {
                    fetchTripSummaries(false)
                    showErrorDialogEvent.postValue(intent.getErrorResponse().payload)
                }
                (intent.hasOfflineError() || intent.getRequest() == TripsRefreshType.TRIP_SUMMARIES_DETAILS || intent.getRequest() == TripsRefreshType.TRIP_DETAILS || intent.getRequest() == TripsRefreshType.TRIP_SUMMARIES) -> fetchTripSummaries(false)
            }
        }
    }

    /**
     * Any flight tracker broadcast reloads the list, whatever the intent holds.
     */
    val flightTrackerChangeListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            fetchTripSummaries(false)
        }
    }

    /**
     * Passed into the refresh-email item; both buttons only raise events for the screen to act on.
     */
    private val refreshEmailConnectionViewListener = object : TripsRefreshEmailConnectionView.Listener {
        override fun onDismissPressed() {
            removeFirstItem.call()
        }

        override fun onRefreshConnectionPressed() {
            showConnectYourInboxEvent.call()
        }
    }

    /**
     * Example for UPCOMING: no trips and no wishlist gives [banner, items without the wishlist
     * header]; trips with no wishlist inserts a banner just after the header. For PAST with no
     * trips, a banner without button or action goes first. Any other case returns the items in a
     * new list unchanged.
     */
    private fun addEmptyBannerIfNeeded(adapterItems: List<TripSummaryBaseItem>): List<TripSummaryBaseItem> {
        val hasTripsItems = adapterItems.any { elem -> elem is TripSummaryItem }
        val hasWishlistItems = adapterItems.any { elem -> elem is TripsWishlistItem }

        // With both kinds present the same list instance is returned, not a copy.
        if (hasTripsItems && hasWishlistItems) return adapterItems

        val newList = mutableListOf<TripSummaryBaseItem>()

        if (tripsListType == TripsListType.UPCOMING) {

            when {
                // For example [header, X] becomes [banner, X]; only the first header is removed,
                // since an empty wishlist makes the header pointless under this banner.
                hasTripsItems.not() && hasWishlistItems.not() -> {
                    newList.add(
                        EmptyBannerItem(
                            R.drawable.ic_brivelio_bookmark,
                            R.string.EMPTY_UPCOMING_TRIPS_AND_WISHLIST_BANNER_MESSAGE,
                            R.string.EXPLORE_DESTINATIONS,
                        ) {
                            openExploreEvent.value = null
                        }
                    )
                    newList.addAll(adapterItems)

                    val wishlistHeaderIndex = newList.indexOfFirst { it is TripsWishlistHeaderItem }
                    if (wishlistHeaderIndex != -1) {
                        newList.removeAt(wishlistHeaderIndex)
                    }
                }
                // Trips exist but the wishlist is empty
                hasTripsItems -> {
                    newList.addAll(adapterItems)

                    val wishlistHeaderIndex = newList.indexOfFirst { it is TripsWishlistHeaderItem }
                    // A header that is missing or sits at index 0 gets no banner, so the list is
                    // then returned as it came.
                    if (wishlistHeaderIndex > 0) {
                        newList.add(
                            wishlistHeaderIndex + 1,
                            EmptyBannerItem(
                                R.drawable.ic_brivelio_bookmark,
                                R.string.EMPTY_UPCOMING_TRIPS_BANNER_MESSAGE,
                                R.string.EXPLORE_DESTINATIONS,
                            ) {
                                openExploreEvent.value = null
                            }
                        )
                    }
                }

                else -> {
                    newList.addAll(adapterItems)
                }
            }
        } else {
            if (hasTripsItems.not() && tripsListType == TripsListType.PAST) {
                newList.add(
                    EmptyBannerItem(
                        R.drawable.ic_no_past_trips_banner,
                        R.string.EMPTY_PAST_TRIPS_BANNER_MESSAGE,
                        null,
                        null,
                    )
                )
                newList.addAll(adapterItems)
            } else {
                newList.addAll(adapterItems)
            }
        }

        return newList
    }

    /**
     * Email sync flags change only when an overview is present; otherwise the values from the last
     * fetch are kept. Order of the maps matters: the sign-in banner goes to the front, the empty
     * banner is applied next, and the refresh-email item goes to the front last, at index 0 where
     * its dismiss removes it.
     */
    private fun createAdapterItems(x: Optional2<PreferencesOverviewResponse>): Observable<List<TripSummaryBaseItem>> {
        if (x.isEmpty().not() && x.get().overview != null) {
            this.emailSyncEnabled = x.get().overview.hasInboxScrapers()
            this.emailSyncRejected = x.get().overview.isEmailSyncRejected
        }
        // The upcoming variant gets method references so items built by the controller can open
        // explore; the past variant takes only the query.
        return when (tripsListType) {
            TripsListType.UPCOMING -> tripsController.fetchTripSummariesV2(
                this.searchQuery,
                tripsConnectYourInboxController.isEmailSyncSupported,
                emailSyncEnabled,
                emailSyncRejected,
                this@TripSummariesViewModel2::openExplorerDestinations,
                this@TripSummariesViewModel2::openExplorerForSpecificDestination
            )
            TripsListType.PAST -> tripsController.fetchPastTripSummariesV2(this.searchQuery)
        }
            .map { adapterItems ->
                if (loginController.isUserSignedIn.not() && tripsListType == TripsListType.UPCOMING && adapterItems.isNotEmpty()) {
                    if (adapterItems.any { it is TripsWishlistItem }) {
                        val addSignInBannerItem = tripsController.addSignInBannerItem { openSignIn() }
                        mutableListOf(addSignInBannerItem).apply { addAll(adapterItems) }

                    } else {
                        adapterItems
                    }
                } else {
                    adapterItems
                }
            }
            .map {
                addEmptyBannerIfNeeded(it)
            }
            .map { adapterItems ->
                val refreshItem =
                    tripsController.addRefreshEmailConnectionItemIfNeeded(x, refreshEmailConnectionViewListener)
                // When the controller returns null the list passes through unchanged; otherwise
                // the item is prepended after all other banners.
                refreshItem?.let { listOf<TripSummaryBaseItem>(it) + adapterItems } ?: adapterItems
            }
    }

    private fun handleError(throwable: Throwable) {
        when {
            // Offline is checked first, so an IOException raised while offline shows the
            // no-internet dialog instead of the error dialog.
            networkStateManager.isDeviceOffline -> showNoInternetDialogCommand.call()
            throwable is IOException -> {
                // Show an error; the loading state is cleared below
                showExpectedErrorDialogCommand.postValue(R.string.UNEXPECTED_ERROR_BODY)
            }
            NetworkErrors.isRetrofitError(throwable) -> showExpectedErrorDialogCommand.postValue(R.string.UNEXPECTED_ERROR_BODY)
            // A TripsCommonException that is not an IOException or Retrofit error shows no dialog,
            // but loading is still cleared below.
            !(throwable is TripsCommonException) -> showUnexpectedErrorDialogCommand.call()
        }
        updateLoading(false)
    }

    private fun openExplorerDestinations() {
        lannenexWishlistTracker.trackTripsActionClicked(MyWishlistAction.EXPLORE_DESTINATION)
        openExploreEvent.value = null
    }

    /**
     * With no home airport a snackbar is shown and no event fires. Otherwise, for example,
     * destinationId "R:123" gives REGION with code "123", since the regex strips every non-digit,
     * prefix included. An epoch start date gives ANYTIME with a null first date, while the return
     * date is derived on its own and may still be set.
     */
    fun openExplorerForSpecificDestination(tripDestination: TripSummary) {
        val homeAirportCode = exploreRepository.getHomeAirportCode()

        if (homeAirportCode == null) {
            snackbarMessageCommand.value = SnackbarMessage(getString(R.string.ADD_HOME_AIRPORT), SnackbarDuration.DURATION_LONG)
            return
        }

        val departureDate = tripDestination.startDateTime.orNullIfEpoch()
        val destinationCode = tripDestination.destinationId
        val cleanedCode = Regex("[^0-9]").replace(destinationCode, "")
        val destinationCodeType = when {
            destinationCode.startsWith("R:") -> DestinationCodeType.REGION
            destinationCode.startsWith("Y:") -> DestinationCodeType.COUNTRY
            destinationCode.startsWith("CG:") -> DestinationCodeType.COUNTRY_GROUP
            else -> DestinationCodeType.UNKNOWN
        }
        val returnDate = tripDestination.endDateTime.orNullIfEpoch()
        val datesMode = if (departureDate != null) DatesMode.EXACT_DATES else DatesMode.ANYTIME

        val exploreRequest = ExploreRequest(
            destinationId = cleanedCode,
            destinationCodeType = destinationCodeType,
            airportCode = homeAirportCode,
            datesMode = datesMode,
            firstDate = departureDate,
            lastDate = returnDate
        )

        openExploreEvent.setValue(exploreRequest to tripDestination.destinationName)
    }

    fun openSignIn() {
        lannenexWishlistTracker.trackTripsActionClicked(MyWishlistAction.SIGN_IN)
        openSignInEvent.call()
    }

    /**
     * Strictly after: a value equal to epochDate also maps to null.
     */
    private fun LocalDateTime.orNullIfEpoch(): LocalDate? {
        return if (this.isAfter(epochDate)) {
            this.toLocalDate()
        } else null
    }

    /**
     * Uses setValue, so it must run on the main thread; fetchTripSummaries calls it only after
     * observeOn(main), in both the success and error paths.
     */
    private fun updateLoading(enable: Boolean) {
        _showLoading.value = enable
        isRefreshing = enable
    }

    fun clearAndRefreshTripList() {
        searchQuery = ""
        fetchTripSummaries(false)
    }

    /**
     * Order of work: read the empty state on io, maybe show the spinner on main, load preferences
     * and build items on io, then apply the result on main. refreshIfNeeded only affects
     * getPreferences. Errors from any stage go to handleError.
     */
    fun fetchTripSummaries(refreshIfNeeded: Boolean) {
        autoDispose(
            tripsSummariesController.isTripsSummariesListEmpty()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSuccess {
                    if (it) {
                        if (!isTripsAdapterItemsDisplayed)
                            // The spinner appears only when the stored list is empty and nothing
                            // is displayed yet; a non-empty stored list fetches without it.
                            _showLoading.postValue(true)
                    }
                }
                .observeOn(schedulersProvider.io())
                .flatMap {
                    tripsController.getPreferences(refreshIfNeeded)
                }
                .flatMapObservable {
                    createAdapterItems(it)
                }
                .observeOn(schedulersProvider.main())
                .subscribe(
                    {
                        isTripsAdapterItemsDisplayed= it.isNotEmpty()
                        _adapterItems.value = it
                        // Counts only TripSummaryItem, so banners, headers and wishlist entries do
                        // not change the trip count.
                        _tripCount.value = it.count { elem -> elem is TripSummaryItem }
                        updateLoading(false)
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    fun filterTrips(query: String) {
        searchQuery = query
        fetchTripSummaries(false)
    }

    /**
     * The delegate owns the command stream; this view model only exposes it.
     */
    override val navigationCommand get() = navigationViewModelDelegate.navigationCommand

    override fun navigateBack(data: Bundle?) {
        navigationViewModelDelegate.navigateBack(data)
    }

    override fun navigateTo(action: NavigationAction) {
        navigationViewModelDelegate.navigateTo(action)
    }

    override fun navigateToDeepLink(deepLink: Uri) {
        navigationViewModelDelegate.navigateToDeepLink(deepLink)
    }

    /**
     * Tracking fires only when a destination name is given, so the generic explore entry with a
     * null name is not tracked as wishlist navigation.
     */
    fun navigateToExplore(request: ExploreRequest, destinationName: String?){
        navigateTo(CrossModuleAction.ExploreAction(request, false))
        destinationName?.let { lannenexWishlistTracker.trackWishlistToExploreNavigation(it) }
    }


    fun onRefresh() {
        // When offline the spinner is cleared and isRefreshing is left as it was, so a later
        // online pull can still start a refresh if none is pending.
        if (networkStateManager.isDeviceOnline.not()) {
            showNoInternetDialogCommand.call()
            _showLoading.value = false
            return
        }
        // While a refresh is pending, further pulls are ignored until a fetch finishes and
        // updateLoading(false) resets the flag.
        if (isRefreshing.not()) {
            this.isRefreshing = true
            StatusTracker.onPullDownToRefreshList()
            TripRefreshJob.refreshTrips(FlightTrackerUpdateSource.TRIP_FRONT_DOOR_REFRESH)
            refreshFlightTrackerFromNetwork.call()
        }
    }
}
