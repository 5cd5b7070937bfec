/*
 * Shows the user's trips as a scrollable list and rebuilds that list whenever something may have
 * changed it. Every rebuild goes through refreshTripsListAdapter, an Rx chain that reads
 * preferences and trip items on the io scheduler, then adds the stats item and onboarding items on
 * the main thread before handing the result to the adapter. Rebuilds are started by onResume, by
 * two local broadcast receivers, by activity view-model commands, by search text changes, by menu
 * actions and by pull-to-refresh. The search query, the email sync flags, isRefreshing and
 * skipRefreshOnResume are shared across these paths. The receivers are only registered between
 * onResume and onPause, and the binding is only valid between onCreateView and onDestroyView.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activityresult.registerForStartActivityForResult
import app.extensions.falseIfNull
import app.functions.Action2
import app.network2.NetworkErrors
import apprating.AppRatingCondition
import apprating.AppRatingConditionTracker
import tracking.FlightTrackerUpdateSource as RefreshSource
import tracking.StatusTracker
import tripdetails.tracking.QuameFenTracker
import app.trips.headers.TripHeaderDividerDecoration
import app.trips.headers.TripHeaderSpacingDecoration
import com.pelratra.android.AppResources
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.Optional2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.databinding.TripSummariesListBinding as TripSummariesFragmentBinding
import com.pelratra.android.directory.DirectoryActivity
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.push.PushNotificationHelper
import com.pelratra.android.trips.common.TripsException as TripsCommonException
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.common.jobs.TripRefreshJob
import com.pelratra.android.trips.common.service.TripsRefreshType
import com.pelratra.android.trips.common.service.getErrorResponse
import com.pelratra.android.trips.common.service.getRequest
import com.pelratra.android.trips.common.service.hasError
import com.pelratra.android.trips.common.service.hasOfflineError
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.details.TripEditActivity
import com.pelratra.android.trips.dialogs.TripsBaseDialogFragment.DialogOkListener
import com.pelratra.android.trips.dialogs.TripsErrorDialog
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.share.controllers.TripShareController
import com.pelratra.android.trips.summaries.TripsItemAnimator
import com.pelratra.android.trips.summaries.activities.QuameFenActivity
import com.pelratra.android.trips.summaries.activities.TripSummariesAdapterObserver
import com.pelratra.android.trips.summaries.activities.TripSummariesViewModel
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import com.pelratra.android.trips.summaries.adapters.items.FlightTrackerItem
import com.pelratra.android.trips.summaries.adapters.items.RefreshConnectionItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem
import com.pelratra.android.trips.summaries.adapters.items.TripsStatsAdapterItem.TripsStatsListener
import com.pelratra.android.trips.util.TripEventHelper
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView
import java.io.IOException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation is delegated to a NavigationController instance. The fragment is also a
 * DialogOkListener, so it can close the host activity when an error dialog is confirmed and there
 * are no trips to show.
 */
class TripSummariesFragment :
    TripSwipeableFragment(),
    NavigationHost by NavigationController(),
    DialogOkListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var _binding: TripSummariesFragmentBinding? = null

    /**
     * Throws IllegalArgumentException outside the onCreateView–onDestroyView window. Any Rx or
     * broadcast callback that reaches this after onDestroyView would therefore throw.
     */
    private val binding: TripSummariesFragmentBinding
        get() = _binding
            ?: throw IllegalArgumentException("This property is only valid between onCreateView and onDestroyView")
    /**
     * Koin resolves each of these lazily, on first access.
     */
    private val appRatingConditionTracker: AppRatingConditionTracker by inject()
    private val appConfig: AppFeatureConfig by inject()
    private val tripsConnectYourInboxController: ConnectYourInboxController by inject()
    private val tripsPreferences: TripsPreferences2 by inject()
    private val tripShareController: TripShareController by inject()
    private val autoLoginGate: AutoLoginGate by inject()
    /**
     * Scoped to this fragment. The receiver marks it for a stats refresh, and the list display
     * asks it to fetch the basic stats.
     */
    private val userQuameFenViewModel: UserTravelStatViewModel by viewModel()
    /**
     * Scoped to the host activity, so commands posted there by other screens reach the observers
     * in setupObservers.
     */
    private val activityViewModel: TripSummariesViewModel by activityViewModel()
    /**
     * Built on first access, so the fragment must be attached by then because of requireActivity.
     * Each swipe demo flag is the inverse of its "has been shown" preference, meaning true still
     * asks for the demo. ::onTripsEvent is how adapter items report clear-filter, inbox and
     * navigate events back here.
     */
    private val tripSummariesAdapterDelegate: TripSummariesAdapterDelegate by inject {
        parametersOf(
            requireActivity(),
            SwipeDemoFlags(
                !tripsPreferences.wishlistSwipeDemoAnimationHasBeenShown(),
                !tripsPreferences.swipeDemoAnimationHasBeenShown(),
            ),
            ::onTripsEvent,
        )
    }
    /**
     * The single adapter instance used both by the RecyclerView and by the adapter override that
     * the base class reads.
     */
    private val tripsSummariesAdapter: TripSummaryAdapter by lazy { tripSummariesAdapterDelegate.adapter }

    /**
     * Updated by the refresh chain from the preferences overview. When the preferences are empty
     * or have no overview, they keep their last values. Item building and onboarding decisions
     * both read them.
     */
    private var emailSyncEnabled = false
    private var emailSyncRejected = false
    /**
     * Starts false and becomes true after the first display; afterLoginCommand sets it back to
     * false. While it is false and the stored list is empty, a rebuild shows the progress view
     * instead of the swipe-refresh list.
     */
    private var isTripsAdapterItemsWereDisplayed: Boolean = false
    /**
     * Blocks repeated pull-to-refresh requests. It is cleared by displayTripsListItems and
     * handleError, and restored from the saved state.
     */
    private var isRefreshing = false
    /**
     * Set by paths that have just started a rebuild, so that the next onResume does not start
     * another. It is consumed by exactly one onResume.
     */
    private var skipRefreshOnResume: Boolean = false
    /**
     * Kept across recreation through the saved state. The refresh chain passes searchQuery to item
     * building, turning null into an empty string.
     */
    private var searchActionExpanded = false
    private var searchQuery: String? = null
    /**
     * The layout manager scroll state read from the saved bundle. It is applied once, after the
     * first list display, and then dropped.
     */
    private var recyclerViewSavedState: Parcelable? = null
    /**
     * Null until onCreateOptionsMenu runs, which is why every use goes through ?. calls.
     */
    private var searchMenuItem: MenuItem? = null
    private var tripsFiltersMenuItem: MenuItem? = null

    /**
     * The launcher is registered at construction because result launchers must exist before the
     * fragment is created. The new trip screen saves with RESULT_OK (and no data); any other result,
     * such as a cancelled edit, does not refresh anything.
     */
    private val createTripLauncher: ActivityResultLauncher<Intent> = registerForStartActivityForResult { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            activityViewModel.onTripCreated()
        }
    }

    /**
     * Receives the trips refresh broadcast while resumed. On an error intent, it rebuilds from
     * stored data and shows a dialog only for logged-in users. Otherwise it rebuilds for offline
     * errors and for the three summary/detail request types, and details requests also mark the
     * stats for refresh. For example, TRIP_DETAILS does both, while any other request type without
     * an offline error changes nothing.
     */
    private val tripRefreshListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasError()) {
                refreshTripsListAdapter(false)
                if (isUserLoggedIn) {
                    val errorResponse = intent.getErrorResponse()
                    // A missing payload becomes an empty dialog message.
                    showErrorDialog(errorResponse.payload.orEmpty())
                }
            } else {
                val request = intent.getRequest()
                // These are enum constants, so === gives the same result as ==.
                val refreshAdapter = intent.hasOfflineError() ||
                    request === TripsRefreshType.TRIP_SUMMARIES_DETAILS ||
                    request === TripsRefreshType.TRIP_DETAILS ||
                    request === TripsRefreshType.TRIP_SUMMARIES
                if (request === TripsRefreshType.TRIP_SUMMARIES_DETAILS || request === TripsRefreshType.TRIP_DETAILS) {
                    userQuameFenViewModel.setQuameFenRefreshRequired(true)
                }
                if (refreshAdapter) {
                    refreshTripsListAdapter(false)
                }
            }
        }
    }
    /**
     * Any flight tracker database update rebuilds the whole list, whatever the intent carries.
     */
    private val flightTrackerChangeListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshTripsListAdapter(false)
        }
    }
    /**
     * Handed to the stats item built in addQuameFenItem. A press records tracking, opens the stats
     * screen and reports the browse condition for app rating.
     */
    private val quameFenViewListener: TripsStatsListener = object : TripsStatsListener {
        override fun onSeeAllStatsPressed() {
            QuameFenTracker.onViewAllClicked()
            startActivity(Intent(requireContext(), QuameFenActivity::class.java))
            appRatingConditionTracker.triggerUserCondition(AppRatingCondition.BROWSED_TRIP_STATS, Vertical.TRIPS)
        }
    }

    /**
     * Handed to the refresh-email-connection item that the refresh chain may append.
     */
    internal val refreshEmailConnectionViewListener: TripsRefreshEmailConnectionView.Listener = object : TripsRefreshEmailConnectionView.Listener {
        override fun onDismissPressed() {
            // Removes the first RefreshConnectionItem straight from the adapter's list and
            // notifies just that position so the removal animates. The next rebuild decides again
            // whether the item belongs in the list.
            val position = tripsSummariesAdapter.items.indexOfFirst { it is RefreshConnectionItem }
            tripsSummariesAdapter.items.removeAt(position)
            tripsSummariesAdapter.notifyItemRemoved(position)
        }

        // The fragment-result listener set in onCreate listens on this same childFragmentManager
        // for "InboxConnected".
        override fun onRefreshConnectionPressed() {
            run {
                TripsConnectYourInboxBottomSheet.show(childFragmentManager, true)
            }
        }
    }

    /**
     * Passed to the adapter's setItems and called with the position and count of inserted items.
     * It only scrolls when the insertion would otherwise go unseen. For position 0 with the top
     * item fully visible, it scrolls up by one card height to reveal the new top card. Elsewhere
     * it scrolls up by 100 px unless the position is within the fully visible range; for example,
     * with 3..7 visible, an insert at 10 scrolls and one at 5 does not.
     */
    private val onAdapterItemInserted = Action2 { insertedItemPosition: Int, itemCount: Int ->

        // Trying to only scroll if the inserted item is not visible on screen.
        val layoutManager = binding.tripsSummariesRecyclerView.layoutManager
        if (layoutManager != null) {
            // The cast holds because initViews installs a LinearLayoutManager.
            val linearLayoutManager = layoutManager as LinearLayoutManager
            // When no item is completely visible, both positions are -1, so the range holds only
            // -1.
            val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()

            when (insertedItemPosition) {
                ITEM_POSITION_ZERO -> {
                    if (firstVisibleItemPosition == ITEM_POSITION_ZERO) {
                        val scrollBy = requireContext().resources.getDimensionPixelSize(AppResources.DimenResources.trips_summaries_card_height)
                        binding.tripsSummariesRecyclerView.smoothScrollBy(0, -scrollBy, AccelerateDecelerateInterpolator())
                    }
                }
                else -> {
                    val pxScrollBy = ADAPTER_INSERTED_DELTA_Y
                    if (insertedItemPosition in firstVisibleItemPosition..lastVisibleItemPosition) {
                        return@Action2
                    }

                    binding.tripsSummariesRecyclerView.smoothScrollBy(0, pxScrollBy)
                }
            }
        }
    }

    /**
     * The counterpart for removals, also passed to setItems. If the top item is fully visible or
     * the removed position is on screen, nothing happens. Otherwise it scrolls down by 100 px; for
     * example, with 4..8 visible, removing item 1 scrolls and removing item 6 does not.
     */
    private val onAdapterItemRemoved = Action2 { removedItemPosition: Int, itemCount: Int ->

        // Trying to only scroll if the removed item is not visible on screen.
        val layoutManager = binding.tripsSummariesRecyclerView.layoutManager
        if (layoutManager != null) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()

            when {
                firstVisibleItemPosition == ITEM_POSITION_ZERO -> {
                    return@Action2
                }
                removedItemPosition in firstVisibleItemPosition..lastVisibleItemPosition -> {
                    return@Action2
                }
                else -> {
                    binding.tripsSummariesRecyclerView.smoothScrollBy(0, ADAPTER_REMOVED_DELTA_X)
                }
            }
        }
    }

    /**
     * Exposes the same adapter instance to the base class.
     */
    override val adapter: TripSummaryAdapter
        get() = tripsSummariesAdapter

    /**
     * Read through binding, so it is only usable while the view exists.
     */
    override val recyclerView: RecyclerView
        get() = binding.tripsSummariesRecyclerView

    /**
     * The listener is tied to this fragment's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On "InboxConnected" it rebuilds, posts inboxConnectedCommand (whose observer in
        // setupObservers rebuilds again) and sets the skip flag so the following onResume adds no
        // third rebuild.
        childFragmentManager.setFragmentResultListener("InboxConnected", this) { _, _ ->
            refreshTripsListAdapter(true)
            activityViewModel.inboxConnectedCommand.postValue(Unit)
            skipRefreshOnResume = true
        }
    }

    /**
     * Keeps references to the search and filter items for later visibility changes.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(AppResources.MenuResources.actionbar_trips_list, menu)
        searchMenuItem = menu.findItem(AppResources.ViewIds.search)
        tripsFiltersMenuItem = menu.findItem(AppResources.ViewIds.actionbar_trips_filter)
        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.queryHint = getString(AppResources.StringResources.TRIPS_SEARCH_BAR_HINT)
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // Expanding the search hides track-a-flight.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                searchActionExpanded = true

                // Hiding track flight
                menu.findItem(AppResources.ViewIds.actionbar_track_a_flight).setVisible(false)
                return true
            }

            // Collapsing invalidates the menu so it is rebuilt, which brings track-a-flight back.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchActionExpanded = false
                requireActivity().invalidateOptionsMenu()
                return true
            }
        })

        // expand the searchView if we had searchActionExpanded.
        if (searchActionExpanded && !TextUtils.isEmpty(searchQuery)) {
            searchMenuItem?.expandActionView()
            searchView?.setQuery(searchQuery, false)
        }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returns false so the SearchView keeps its default submit handling. Filtering already
            // happens on every text change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Every keystroke stores the query and starts a full list rebuild.
            override fun onQueryTextChange(newText: String): Boolean {
                searchQuery = newText
                refreshTripsListAdapter(false)
                return true
            }
        })
        // Adding a trip is offered only to logged-in users.
        if (!isUserLoggedIn) {
            menu.findItem(AppResources.ViewIds.actionbar_trips_add).setVisible(false)
        }
        // The directory entry is visible only in admin mode.
        menu.findItem(AppResources.ViewIds.actionbar_trips_directory).setVisible(applicationSettings.isAdminMode)
        // Runs after tripsFiltersMenuItem is assigned above, since its async result writes to that
        // item.
        updateFilterToggleVisibility()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TripSummariesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Only a confirmed "TripsErrorDialogFragment" while the adapter holds no trips closes the host
     * activity; any other dialog tag is ignored.
     */
    override fun onDialogOK(dialogTag: String) {
        if (dialogTag == "TripsErrorDialogFragment" && tripsSummariesAdapter.hasNoTrips()) {
            requireActivity().finish()
        }
    }

    /**
     * Each handled item returns true; everything else goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId
        if (menuId == AppResources.ViewIds.actionbar_track_a_flight) {
            StatusTracker.onAddFlightFromMenu()
            startActivity(Intent(requireContext(), FlightTrackerSearchActivity::class.java))
            return true
        } else if (menuId == AppResources.ViewIds.actionbar_trips_filter) {
            // Flips the per-user show-all preference, e.g. showing all → only the user's own
            // trips. The rebuild then refreshes the toggle title through displayTripsListItems.
            val showAllTrips = !tripsPreferences.isShowingAllTrips(userEmail)
            tripsPreferences.setShowAllTrips(showAllTrips, userEmail)
            refreshTripsListAdapter(false)
            return true
        } else if (menuId == AppResources.ViewIds.actionbar_trips_add) {
            // The result comes back through createTripLauncher.
            createTripLauncher.launch(Intent(requireActivity(), TripEditActivity::class.java))
            return true
        } else if (menuId == AppResources.ViewIds.actionbar_trips_preferences) {
            AccountTripsSettingsActivity.launch(requireContext())
            return true
        } else if (menuId == AppResources.ViewIds.actionbar_trips_directory) {
            DirectoryActivity.launch(requireContext())
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Undoes the registration in onResume. Broadcasts sent while paused are not received, but
     * onResume rebuilds anyway unless the skip flag is set.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(tripRefreshListener)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(flightTrackerChangeListener)
    }

    /**
     * Runs on every menu preparation, so add and preferences follow the current login state after
     * invalidateOptionsMenu.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(AppResources.ViewIds.actionbar_trips_add).setVisible(isUserLoggedIn)
        menu.findItem(AppResources.ViewIds.actionbar_trips_preferences).setVisible(isUserLoggedIn)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Registers before any rebuild starts, so broadcasts from refreshes that follow are received.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(tripRefreshListener, IntentFilter("TripsRefreshService.TRIPS_REFRESH_NOTIFICATION"))
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(flightTrackerChangeListener, IntentFilter("FlightTrackerDbDelegate.FLIGHT_TRACKER_DATABASE_UPDATED"))
        // The skip flag is consumed once. A later onResume rebuilds again.
        if (skipRefreshOnResume) {
            skipRefreshOnResume = false
        } else {
            refreshTripsListAdapter(false)
        }
        super.onResume()
    }

    /**
     * Reads the binding through _binding and ?. calls because the view may already be destroyed
     * here. With no view, the flags are saved as false via falseIfNull and the scroll state as
     * null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Find out if the screen is refreshing/loading.
        val wereDisplayingListItems = (_binding?.tripsSummariesSwipeRefresh?.isRefreshing.falseIfNull()
            || _binding?.tripsSummariesProgress?.isVisible.falseIfNull())
        val layoutManager = _binding?.tripsSummariesRecyclerView?.layoutManager?.onSaveInstanceState()
        outState.putBoolean(KEY_SWIPE_REFRESHING, wereDisplayingListItems)
        outState.putParcelable(KEY_RECYCLER_VIEW_STATE, layoutManager)
        outState.putBoolean(KEY_SEARCH_ACTION_EXPANDED, searchActionExpanded)
        outState.putString(KEY_SEARCH_QUERY, searchQuery)
    }

    /**
     * Observers and the adapter observer are set up before the list is configured. The first
     * rebuild itself comes from onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list's toolbar is the screen's action bar, which holds its menu (adding a trip, the trips settings).
        registerNavigation(this, activityViewModel, binding)

        setupObservers()

        // When this feature flag is on, the error is logged and the host activity is finished.
        if (appConfig.Feature_Server_NoPersonalData()) {
            Logger.error(null, "Should not be launching this w/ login disabled", null)
            requireActivity().finish()
        }

        // After every adapter data change, the search item and the stats item are updated to match
        // the trips present.
        tripsSummariesAdapter.registerAdapterDataObserver(object : TripSummariesAdapterObserver() {
            override fun onDataChanged() {
                updateDependentViewsVisibility()
            }
        })
        initAndRestoreData(savedInstanceState)
        initViews()
        // Only on a fresh creation, not on recreation, is a background trips refresh requested and
        // stale check-in notifications cleared.
        if (savedInstanceState == null) {
            TripRefreshJob.refreshTrips(RefreshSource.TRIP_FRONT_DOOR_VIEW)
            clearStaleShownCheckInNotifications()
        }
        if (isUserLoggedIn) {
            // Fetches sharing recipients in the background and discards the result; errors are
            // only logged.
            addSubscription(
                tripShareController.getSharingRecipients()
                    .subscribeOn(schedulersProvider.io())
                    .subscribe({ RxErrorHandlers.doNothingWith(it) }, RxErrorHandlers.rx3LogExceptions()),
            )
        }
    }

    /**
     * Rebuilds the whole list. On io it checks whether stored summaries are empty, then loads
     * preferences, passing wasNewTripAdded through. On the main thread it may show the progress
     * view, then adds the stats item and onboarding items. Each emitted list is displayed, and
     * errors go to handleError. Each call adds its own subscription, and the trip items Observable
     * may emit several lists per call.
     */
    fun refreshTripsListAdapter(wasNewTripAdded: Boolean) {
        addSubscription(
            tripsSummariesController.isTripsSummariesListEmpty()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSuccess { isSummariesListEmpty: Boolean ->
                    if (isSummariesListEmpty && !isTripsAdapterItemsWereDisplayed) {
                        binding.tripsSummariesSwipeRefresh.isVisible = false
                        binding.tripsSummariesProgress.isVisible = true
                    }
                }
                .observeOn(schedulersProvider.io())
                .flatMap { tripsController.getPreferences(wasNewTripAdded) }
                .doOnSuccess { prefsWrapper: Optional2<PreferencesOverviewResponse> ->
                    if (!prefsWrapper.isEmpty() && prefsWrapper.get().overview != null) {
                        emailSyncEnabled = prefsWrapper.get().overview.hasInboxScrapers()
                        emailSyncRejected = prefsWrapper.get().overview.isEmailSyncRejected
                    }
                }
                .flatMapObservable { prefsWrapper ->
                    tripsController.getTripsAdapterItems(
                        searchQuery.orEmpty(),
                        tripsConnectYourInboxController.isEmailSyncSupported,
                        emailSyncEnabled,
                        emailSyncRejected,
                    ).map { tripSummaryBaseItems: List<TripSummaryBaseItem> ->
                        tripsController.addRefreshEmailConnectionItemIfNeeded(
                            prefsWrapper,
                            refreshEmailConnectionViewListener,
                        )
                            ?.let {
                                tripSummaryBaseItems.plus(it)
                            } ?: tripSummaryBaseItems
                    }
                }
                .observeOn(schedulersProvider.main())
                .map { tripSummaryBaseItems: List<TripSummaryBaseItem> -> addQuameFenItem(tripSummaryBaseItems) }
                .map { tripSummaryBaseItems: List<TripSummaryBaseItem> ->
                    val onBoardingItems = TripEventHelper.createOnBoardingItemsIfNeeded(
                        requireActivity() as BaseActivity,
                        tripSummaryBaseItems,
                        tripsConnectYourInboxController.isEmailSyncSupported,
                        emailSyncEnabled,
                        emailSyncRejected,
                        binding.tripsSummariesRecyclerView.measuredHeight,
                    )
                    if (onBoardingItems.isEmpty()) {
                        tripSummaryBaseItems
                    } else {
                        val items: MutableList<TripSummaryBaseItem> = ArrayList()
                        items.addAll(tripSummaryBaseItems)
                        // Onboarding items go just before the first trip summary. For [stats,
                        // flight, trip], they are inserted at 2.
                        val onBoardingItemsPosition = getOnBoardingItemsPosition(tripSummaryBaseItems)
                        items.addAll(onBoardingItemsPosition, onBoardingItems)
                        items
                    }
                }
                .subscribe(
                    { tripSummaryBaseItems: List<TripSummaryBaseItem> ->
                        displayTripsListItems(
                            tripSummaryBaseItems,
                        )
                    },
                    { throwable: Throwable -> handleError(throwable) },
                ),
        )
    }

    /**
     * Prepends one stats item when the user is logged in, the list is non-empty and it has no
     * stats item yet. For example, [trip1, trip2] becomes [stats, trip1, trip2], while an empty
     * list is returned as is.
     */
    private fun addQuameFenItem(tripSummaryBaseItems: List<TripSummaryBaseItem>): List<TripSummaryBaseItem> {
        // Adding travel stats item to the top of the list if its not already shown and user is logged in
        if (isUserLoggedIn && tripSummaryBaseItems.isNotEmpty() && tripSummaryBaseItems.filterIsInstance<TripsStatsAdapterItem>()
                .isEmpty()
        ) {
            val tripsItems: MutableList<TripSummaryBaseItem> = ArrayList()
            tripsItems.add(tripsController.addTripsStatsItem(quameFenViewListener, userQuameFenViewModel))
            tripsItems.addAll(tripSummaryBaseItems)
            return tripsItems
        }
        return tripSummaryBaseItems
    }

    /**
     * Runs on io, ignores any result and only logs errors.
     */
    private fun clearStaleShownCheckInNotifications() {
        val subscription = tripsController.clearStaleShownCheckInNotifications()
            .subscribeOn(schedulersProvider.io())
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        addSubscription(subscription)
    }

    /**
     * Displays the trips list items.
     */
    private fun displayTripsListItems(tripSummaryBaseItems: List<TripSummaryBaseItem>) {
        // Ends any refresh state and shows the list in place of the progress view.
        isRefreshing = false
        binding.tripsSummariesSwipeRefresh.isVisible = true
        binding.tripsSummariesSwipeRefresh.isRefreshing = isRefreshing
        binding.tripsSummariesProgress.isGone = true
        // The adapter applies the new items and calls the insert/remove callbacks so off-screen
        // changes scroll into view.
        tripsSummariesAdapter.setItems(
            tripSummaryBaseItems,
            itemToRemove,
            onAdapterItemInserted,
            onAdapterItemRemoved,
        )
        isTripsAdapterItemsWereDisplayed = true
        // The saved scroll position is restored only after items exist, so its positions are
        // valid. Clearing it stops later rebuilds from jumping back.
        if (recyclerViewSavedState != null) {
            val layoutManager = binding.tripsSummariesRecyclerView.layoutManager
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(recyclerViewSavedState)
            }
            recyclerViewSavedState = null
        }
        // Re-evaluated on every display so the filter title matches the current preference.
        updateFilterToggleVisibility()
        resetLastSwipedItemIfAny()
        if (isUserLoggedIn) {
            userQuameFenViewModel.fetchBasicUserQuameFen()
        }
    }

    /**
     * Re-runs onboarding placement on the items already in the adapter. Those items are kept only
     * if at least one is a trip summary or flight tracker item; otherwise the list starts empty.
     * For example, an adapter holding only the stats item becomes just the onboarding items,
     * inserted at position 0.
     */
    override fun updateOnBoardingStateIfAppropriate() {
        var containsTrips = false
        if (tripsSummariesAdapter.items.isNotEmpty()) {
            for (baseItem in tripsSummariesAdapter.items) {
                if (baseItem is TripSummaryItem || baseItem is FlightTrackerItem) {
                    containsTrips = true
                    break
                }
            }
        }
        val items: MutableList<TripSummaryBaseItem> = ArrayList()
        if (containsTrips) {
            items.addAll(tripsSummariesAdapter.items)
        }
        // The position is computed from the kept items before the onboarding items are added.
        val onBoardingItemsPosition = getOnBoardingItemsPosition(items)
        val onBoardingItems = TripEventHelper.createOnBoardingItemsIfNeeded(
            requireActivity() as BaseActivity,
            items,
            tripsConnectYourInboxController.isEmailSyncSupported,
            emailSyncEnabled,
            emailSyncRejected,
            binding.tripsSummariesRecyclerView.measuredHeight,
        )
        items.addAll(onBoardingItemsPosition, onBoardingItems)
        tripsSummariesAdapter.setItems(
            items,
            itemToRemove,
            onAdapterItemInserted,
            onAdapterItemRemoved,
        )
        if (isUserLoggedIn) {
            userQuameFenViewModel.fetchBasicUserQuameFen()
        }
    }

    /**
     * Returns the index of the first TripSummaryItem, or the list size when there is none, so the
     * items are appended. For example, [stats, trip] gives 1 and [stats, flight] gives 2.
     */
    private fun getOnBoardingItemsPosition(tripSummaryBaseItems: List<TripSummaryBaseItem>): Int {
        val onBoardingItemsPosition = tripSummaryBaseItems.indexOfFirst { it is TripSummaryItem }
        return if (onBoardingItemsPosition != -1) {
            onBoardingItemsPosition
        } else {
            tripSummaryBaseItems.size
        }
    }

    /**
     * Checks are made in this order: offline shows the no-internet dialog; an IOException while
     * online starts a new rebuild; Retrofit errors show a generic message; any other error that is
     * not a TripsException shows the unexpected-error dialog. A TripsException shows no dialog.
     */
    private fun handleError(throwable: Throwable) {
        if (networkStateManager.isDeviceOffline) {
            showNoInternetDialog()
        } else if (throwable is IOException) {
            // Returns before the spinner reset below, leaving the spinner to the new rebuild.
            refreshTripsListAdapter(true)
            return
        } else if (NetworkErrors.isRetrofitError(throwable)) {
            val message = getString(AppResources.StringResources.UNEXPECTED_ERROR_BODY)
            showErrorDialog(message)
        } else if (throwable !is TripsCommonException) {
            val activity = requireActivity() as BaseActivity
            UnexpectedErrorDialog.Builder(activity).showWithPendingAction()
        }

        // Reached on every path except the IOException retry, so the spinners always stop after a
        // dialog.
        isRefreshing = false
        binding.tripsSummariesSwipeRefresh.isRefreshing = false
        binding.tripsSummariesProgress.isGone = true
    }

    /**
     * A fresh creation resets the search state and checks the activity intent for a push
     * notification. A recreation reads back the values written by onSaveInstanceState.
     */
    private fun initAndRestoreData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            searchActionExpanded = false
            searchQuery = ""
            PushNotificationHelper.checkForPushNotification(parentFragmentManager, requireActivity().intent)
        } else {
            isRefreshing = savedInstanceState.getBoolean(KEY_SWIPE_REFRESHING)
            // From API 33 the typed getParcelable is used; earlier versions use the untyped call.
            recyclerViewSavedState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(KEY_RECYCLER_VIEW_STATE, Parcelable::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(KEY_RECYCLER_VIEW_STATE)
            }
            searchActionExpanded = savedInstanceState.getBoolean(KEY_SEARCH_ACTION_EXPANDED)
            searchQuery = savedInstanceState.getString(KEY_SEARCH_QUERY)
        }
    }

    /**
     * Pull-to-refresh calls onRefresh. The vertical LinearLayoutManager installed here is what the
     * scroll callbacks cast to.
     */
    private fun initViews() {
        binding.tripsSummariesSwipeRefresh.setOnRefreshListener { onRefresh() }
        binding.tripsSummariesSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), AppResources.ColorResources.swipeRefreshIconColor))
        binding.tripsSummariesRecyclerView
            .addItemDecoration(TripHeaderSpacingDecoration())
        binding.tripsSummariesRecyclerView
            .addItemDecoration(TripHeaderDividerDecoration(requireContext()))
        binding.tripsSummariesRecyclerView
            .layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.tripsSummariesRecyclerView.itemAnimator = TripsItemAnimator()
        binding.tripsSummariesRecyclerView.adapter = tripsSummariesAdapter
    }

    /**
     * With the query empty, the invalidated menu is recreated without re-expanding the search,
     * since onCreateOptionsMenu needs a non-empty query to do that.
     */
    private fun onClearFiltersAndRefresh() {
        searchQuery = ""
        requireActivity().invalidateOptionsMenu()
        refreshTripsListAdapter(false)
    }

    /**
     * Called when the user has pulled down to refresh the list
     */
    private fun onRefresh() {
        // When offline, it shows the dialog and stops the spinner the gesture started.
        if (!networkStateManager.isDeviceOnline) {
            showNoInternetDialog()
            binding.tripsSummariesSwipeRefresh.isRefreshing = false
            return
        }
        // isRefreshing drops repeated pulls until a display or an error clears it.
        if (!isRefreshing) {
            StatusTracker.onPullDownToRefreshList()
            isRefreshing = true

            // Logged-in users get a background job, and this method does not rebuild the list
            // itself on that path. Logged-out users refresh upcoming trip details and then
            // rebuild. Both refresh tracked flights.
            if (isUserLoggedIn) {
                TripRefreshJob.refreshTrips(RefreshSource.TRIP_FRONT_DOOR_REFRESH)
            } else {
                refreshLoggedOutUserTrips()
            }
            activityViewModel.refreshTrackedFlights(true, RefreshSource.TRIP_FRONT_DOOR_REFRESH)
        }
    }

    /**
     * Receives events from adapter items through the delegate built in
     * tripSummariesAdapterDelegate.
     */
    internal fun onTripsEvent(event: TripsEvent) {
        when (event) {
            is TripsEvent.ClearFiltersEvent -> {
                onClearFiltersAndRefresh()
            }
            is TripsEvent.InboxAction -> {
                // Runs the auto-login gate and, if it succeeds, reports the "no thanks" choice to
                // the view model.
                autoLoginGate.gateAutoLoginIfNeeded(this, successAction = { activityViewModel.onNoThanksPressed() })
            }
            is TripsEvent.NavigateEvent -> activityViewModel.navigateTo(CrossModuleAction.TripsAction())
        }
    }

    /**
     * On success it rebuilds the list. Errors are logged and passed to handleError on the main
     * thread.
     */
    private fun refreshLoggedOutUserTrips() {
        val context = requireContext()
        val subscription = tripsController.refreshUpcomingTripsDetailsForNotLoggedInUser(context)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { refreshTripsListAdapter(false) },
                RxErrorHandlers.rx3LogExceptions { throwable: Throwable -> handleError(throwable) },
            )
        addSubscription(subscription)
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops at onDestroyView and is registered again
     * for a new view.
     */
    private fun setupObservers() {
        activityViewModel.tripUpdateCommand.observe(viewLifecycleOwner) { refreshTripsListAdapter(it) }
        // apply runs on the Unit returned by the rebuild call, so the flag is simply set after the
        // rebuild starts.
        activityViewModel.inboxConnectedCommand.observe(viewLifecycleOwner) { refreshTripsListAdapter(true).apply { skipRefreshOnResume = true } }
        // After login, the flag is reset so an empty list shows the progress view again. The menu
        // is rebuilt for the logged-in items.
        activityViewModel.afterLoginCommand.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
            isTripsAdapterItemsWereDisplayed = false
            refreshTripsListAdapter(true)
            skipRefreshOnResume = true
        }
        // After logout, the search is cleared, the stats are hidden, any swiped item is reset, and
        // the list is rebuilt.
        activityViewModel.afterLogoutCommand.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
            searchQuery = ""
            tripsSummariesAdapter.hideQuameFen()
            resetLastSwipedItemIfAny()
            refreshTripsListAdapter(true)
        }
        activityViewModel.clearSearchAndRefreshTripsListCommand.observe(viewLifecycleOwner) { onClearFiltersAndRefresh() }
        activityViewModel.tripCreatedCommand.observe(viewLifecycleOwner) { refreshTripsListAdapter(true).apply { skipRefreshOnResume = true } }
        activityViewModel.flightTrackerNetworkErrorCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        activityViewModel.flightTrackerUpdateFailedCommand.observe(viewLifecycleOwner) {
            SimpleDialog.Builder(requireActivity() as BaseActivity)
                .title(getString(AppResources.StringResources.FLIGHT_STATUS_REFRESH_FAILED_TITLE))
                .message(getString(AppResources.StringResources.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_UPDATE_FLIGHTS_ERROR_DIALOG_MESSAGE))
                .showWithPendingAction()
        }
        activityViewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) { showUnexpectedErrorDialog(false) }
        activityViewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // A null message resource id gives a null message.
            TripsErrorDialog.ErrorDialogBuilder(this)
                .setTitle(getString(AppResources.StringResources.TRIPS_ERROR_TITLE))
                .setMessage(it?.let { mes -> getString(mes) })
                .showWithPendingAction()
        }
        activityViewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) { showNoInternetDialog() }
        activityViewModel.featuresUpdateLiveData.observe(viewLifecycleOwner) { onFeaturesChanged() }
    }

    /**
     * Used by the broadcast error path and by Retrofit errors in handleError.
     */
    private fun showErrorDialog(errorMessage: String) {
        TripsErrorDialog.ErrorDialogBuilder(this)
            .setTitle(getString(AppResources.StringResources.TRIPS_ERROR_TITLE))
            .setMessage(errorMessage)
            .showWithPendingAction()
    }

    /**
     * Search is shown only with more than one trip summary, and the stats item needs at least one
     * trip and a logged-in user. For example, a single trip hides search but shows the stats.
     */
    private fun updateDependentViewsVisibility() {
        val tripItemsNumber = tripsSummariesAdapter.items.count { it is TripSummaryItem }
        searchMenuItem?.isVisible = tripItemsNumber > 1
        if (tripItemsNumber > 0 && isUserLoggedIn) {
            tripsSummariesAdapter.showQuameFen()
        } else {
            tripsSummariesAdapter.hideQuameFen()
        }
    }

    /**
     * When the toggle cannot be shown, show-all is forced on so the list is never left filtered
     * with no way back. When it is shown, the title names the other mode; for example, while all
     * trips show, it offers "only your trips".
     */
    private fun updateFilterToggleVisibility() {
        val subscription = tripsController.canShowTripsScreenFilterToggle()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { shouldShowMenuItem: Boolean ->
                    if (!shouldShowMenuItem) {
                        tripsPreferences.setShowAllTrips(true, userEmail)
                    }
                    tripsFiltersMenuItem?.run {
                        isVisible = shouldShowMenuItem
                        if (shouldShowMenuItem) {
                            setTitle(
                                if (tripsPreferences.isShowingAllTrips(userEmail)) {
                                    AppResources.StringResources.TRIPS_MENU_OPTION_FILTER_SHOW_ONLY_YOUR_TRIPS
                                } else {
                                    AppResources.StringResources.TRIPS_MENU_OPTION_FILTER_SHOW_ALL_TRIPS
                                },
                            )
                        }
                    }
                },
                RxErrorHandlers.rx3LogExceptions(),
            )
        addSubscription(subscription)
    }

    /**
     * Keys for the saved instance state, scroll offsets in pixels used by the adapter callbacks,
     * and the fragment tag.
     */
    companion object {
        private const val KEY_SWIPE_REFRESHING = "TripsSummaries.KEY_SWIPE_REFRESHING"
        private const val KEY_RECYCLER_VIEW_STATE = "TripsSummaries.KEY_RECYCLER_VIEW_STATE"
        private const val KEY_SEARCH_ACTION_EXPANDED = "TripsSummaries.KEY_SEARCH_ACTION_EXPANDED"
        private const val KEY_SEARCH_QUERY = "TripsSummaries.KEY_SEARCH_QUERY"
        private const val ADAPTER_INSERTED_DELTA_Y = -100
        private const val ADAPTER_REMOVED_DELTA_X = 100
        private const val ITEM_POSITION_ZERO = 0
        private const val ITEMS_COUNT_ZERO = 0
        const val TAG: String = "com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesFragment"
    }
}
