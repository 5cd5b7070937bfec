/*
 * Shows the trips list as upcoming and past tabs on a pager, or as a single onboarding list when
 * the fragment's own list view model asks for it. Two view models work together: the
 * fragment-scoped one holds list and menu state, and an activity-scoped one shared with the host
 * carries commands whose observers drive refreshes, dialogs, tab titles and menu rebuilds.
 * Refreshes go out as a posted (skipCache, showLoading) pair, and service results come back as
 * local broadcasts, which are received only between onResume and onPause. The options menu is
 * inflated in onCreateOptionsMenu and its visibility is reapplied in onPrepareOptionsMenu and
 * after every invalidateOptionsMenu call.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import activityresult.registerForStartActivityForResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelratra.android.R
import com.pelratra.android.account.trips.AccountTripsSettingsActivity
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.uicomponents.SimpleDialog
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesBinding
import com.pelratra.android.directory.DirectoryActivity
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.common.service.TripsRefreshType
import com.pelratra.android.trips.common.service.TripsServiceResult
import com.pelratra.android.trips.details.TripEditActivity
import com.pelratra.android.trips.dialogs.TripsErrorDialog
import com.pelratra.android.trips.model.UserTravelStatViewModel
import com.pelratra.android.trips.summaries.activities.TripSummariesViewModel as TripSummariesActivityViewModel
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesListViewModel as TripSummariesViewModel
import com.pelratra.android.trips.summaries.activities.quamefen.QuameFenPresenter
import com.pelratra.android.trips.summaries.activities.quamefen.QuameFenView
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import com.pelratra.android.trips.util.TripEventHelper
import email.sync.ShowOnboardingParams
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tracking.StatusTracker

/**
 * Trips list screen with upcoming and past tabs, an onboarding list, and search, filter and add
 * actions in the menu. Travel stats behaviour is delegated to QuameFenPresenter.
 */
class TripSummariesRevampFragment : BaseFragment(), QuameFenView by QuameFenPresenter() {
    /**
     * Nulled in onDestroyView so the fragment does not hold the old view hierarchy; reading
     * binding outside the view's lifetime throws instead of touching stale views.
     */
    private var _binding: TripSummariesBinding? = null
    private val binding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }


    /**
     * Set in onCreateOptionsMenu and null before then, so observers update them through safe
     * calls. Search visibility is also stored in the view model so a rebuilt menu can restore it.
     */
    private var searchMenuItem: MenuItem? = null
    private var tripsFiltersMenuItem: MenuItem? = null
    /**
     * viewModel() scopes this instance to the fragment, while sharedViewModel() below returns the
     * host activity's instance, the same one any other fragment of that activity sees.
     */
    private val viewModel: TripSummariesViewModel by viewModel()
    private val userTravelStatViewModel: UserTravelStatViewModel by viewModel()
    private val activityViewModel: TripSummariesActivityViewModel by sharedViewModel()
    private val tripsPreferences: TripsPreferences2 by inject()
    private val autoLoginGate: AutoLoginGate by inject()
    /**
     * A getter rather than a stored value, so it is only valid while binding is.
     */
    private val quameFenBinding get() = binding.quameFenContainer

    /**
     * Koin resolves this lazily on first access, so requireActivity() runs then and not at
     * construction. Passing onTripsEvent routes the adapter's events back into this fragment.
     */
    private val tripSummariesAdapterDelegate: TripSummariesAdapterDelegate by inject {
        parametersOf(
            requireActivity(),
            SwipeDemoFlags(),
            this::onTripsEvent
        )
    }

    /**
     * Lazy, so the adapter is taken from the delegate once, the first time onboarding items are
     * shown, and is reused afterwards.
     */
    private val tripsSummariesAdapter: TripSummaryAdapter by lazy { tripSummariesAdapterDelegate.adapter }

    /**
     * The position indexes TripsListType.values(), so tab order follows enum order and a position
     * past the enum's size throws. For example, UPCOMING with itemCount 3 formats the upcoming
     * title with 3, while PAST ignores the count. The default of 0 is used when tabs are first
     * labelled.
     */
    private fun getTabTitle(position: Int, itemCount: Int = 0): CharSequence =
        when (TripsListType.values()[position]) {
            TripsListType.PAST -> getString(R.string.PAST_TRIPS_TAB_TITLE)
            TripsListType.UPCOMING -> getString(R.string.UPCOMING_TRIPS_TAB_TITLE, itemCount)
        }

    /**
     * Registered as a field initializer because result launchers must be registered while the
     * fragment is being created. Any result without a data intent is ignored, whatever its result
     * code.
     */
    private val createTripLauncher: ActivityResultLauncher<Intent> =
        registerForStartActivityForResult { result: ActivityResult ->
            if (result.data != null) activityViewModel.onTripCreated()
        }

    /**
     * Requests a refresh of the trips list.
     * @param skipCache Whether or not to skip the cache.
     * @param showLoading Whether or not to show loading while refreshing.
     */
    private fun refreshTripsList(skipCache: Boolean, showLoading: Boolean = false) {
        // postValue can be called from any thread and is delivered on the main thread; if several
        // pairs are posted before delivery, only the latest is seen.
        activityViewModel.tripRefreshWithLoadingCommand.postValue(Pair(skipCache, showLoading))
    }

    /**
     * The menu is invalidated first so the filter item is rebuilt alongside the cleared list
     * state.
     */
    private fun onClearFiltersAndRefresh() {
        requireActivity().invalidateOptionsMenu()
        activityViewModel.clearAndRefreshTripsList()
    }

    /**
     * A failed refresh shows its error payload only to a logged-in user. A successful
     * TRIP_SUMMARIES_DETAILS or TRIP_DETAILS refresh marks the stats section as needing a refresh,
     * and every other request type is ignored.
     */
    private val tripRefreshListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (TripsServiceResult.hasError(intent)) {
                if (isUserLoggedIn()) {
                    showErrorDialog(TripsServiceResult.getErrorResponse(intent).getPayload())
                }
            } else {
                val refreshRequest = TripsServiceResult.getRequest(intent)

                when (refreshRequest) {
                    TripsRefreshType.TRIP_SUMMARIES_DETAILS -> setupQuameFenRefreshRequired(true)
                    TripsRefreshType.TRIP_DETAILS -> setupQuameFenRefreshRequired(true)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Inside this block unqualified command names belong to the shared view model; viewModel.*
     * refers to the fragment's own. Observers are tied to viewLifecycleOwner, so they are added on
     * each view creation and dropped when the view is destroyed.
     */
    private fun setupObservers() = with(activityViewModel) {
        inboxConnectedCommand.observe(viewLifecycleOwner) {
            refreshTripsList(true)
        }

        afterLoginCommand.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
            setupQuameFen()
            // After login the refresh skips the cache and shows loading; the logout path below
            // skips the cache without showing loading.
            refreshTripsList(true, true)

            viewModel.initiateTripsRefresh()
            // Passes the current value, which may be null, in which case updateOnboarding leaves
            // the layout unchanged.
            updateOnboarding(viewModel.showOnboardingItemsAndHideTabs.value)
        }
        afterLogoutCommand.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()

            setupQuameFen()
            refreshTripsList(true)
            viewModel.initiateTripsRefresh()
            updateOnboarding(viewModel.showOnboardingItemsAndHideTabs.value)
        }
        clearSearchAndRefreshTripsListCommand.observe(viewLifecycleOwner) {
            requireActivity().invalidateOptionsMenu()
            clearAndRefreshTripsList()
        }

        tripCreatedCommand.observe(viewLifecycleOwner) {
            refreshTripsList(true)
        }

        tripCountChangeCommand.observe(viewLifecycleOwner) { tripCountChange ->
            val count = tripCountChange.count
            val tripsListIndex = tripCountChange.tripsListType
            // Any count above zero shows search and zero hides it. The flag is saved in the view
            // model so onCreateOptionsMenu can restore it even when the menu item does not exist
            // yet.
            if (count > 0) {
                viewModel.setSearchActionVisible(true)
                searchMenuItem?.isVisible = true
            } else {
                viewModel.setSearchActionVisible(false)
                searchMenuItem?.isVisible = false
            }
            // The tab is found by the list type's ordinal. For example, UPCOMING with count 5
            // retitles that tab with 5.
            binding.tripsTabs.getTabAt(tripsListIndex.ordinal)?.text =
                getTabTitle(tripsListIndex.ordinal, count)
        }

        viewModel.hideLoadingCommand.observe(viewLifecycleOwner) {
            // Stops the pull-to-refresh spinner started through the swipe listener set in
            // onViewCreated.
            binding.tripsSummariesSwipeRefresh.isRefreshing = false
        }

        flightTrackerNetworkErrorCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog()
        }


        flightTrackerUpdateFailedCommand.observe(viewLifecycleOwner) {
            // The cast requires the host activity to be a BaseActivity and throws otherwise.
            SimpleDialog.Builder(requireActivity() as BaseActivity)
                .title(
                    getString(
                        R.string.FLIGHT_STATUS_REFRESH_FAILED_TITLE
                    )
                )
                .message(getString(R.string.WATCH_LIST_FLIGHT_TRACKER_COULD_NOT_UPDATE_FLIGHTS_ERROR_DIALOG_MESSAGE))
                .showWithPendingAction()
        }

        showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }

        // The command carries an optional string resource id; when it is null the dialog is shown
        // with a null message.
        showExpectedErrorDialogCommand.observe(viewLifecycleOwner) { message ->
            TripsErrorDialog.ErrorDialogBuilder(this@TripSummariesRevampFragment)
                .setTitle(getString(R.string.TRIPS_ERROR_TITLE))
                .setMessage(message?.let { getString(it) })
                .showWithPendingAction()
        }

        showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog()
        }

        featuresUpdateLiveData.observe(viewLifecycleOwner) {
            onFeaturesChanged()
        }
    }

    private fun setupTripsPagerAdapter() = with(binding) {
        val pagerAdapter = TripsPagerAdapter(this@TripSummariesRevampFragment)

        tripsPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab selection. The mediator labels
        // tabs with a count of 0 until tripCountChangeCommand retitles them.
        tripsPager.isUserInputEnabled = false

        TabLayoutMediator(tripsTabs, tripsPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
    }

    private fun onTripsEvent(event: TripsEvent) {
        // Adapter events arrive here through the callback given to the delegate. An inbox action
        // goes through the auto-login gate, which hands its "no thanks" case to the shared view
        // model.
        when (event) {
            is TripsEvent.ClearFiltersEvent -> onClearFiltersAndRefresh()
            is TripsEvent.InboxAction -> autoLoginGate.gateAutoLoginIfNeeded(
                this,
                onNoThanksPressed = activityViewModel::onNoThanksPressed
            )

            is TripsEvent.NavigateEvent -> activityViewModel.navigateTo(CrossModuleAction.ExploreAction())
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        TripsErrorDialog.ErrorDialogBuilder(this)
            .setTitle(getString(R.string.TRIPS_ERROR_TITLE))
            .setMessage(errorMessage)
            .showWithPendingAction()
    }

    /**
     * Null params leave the layout as it is. With onboarding shown, the content container loses
     * its scrolling behaviour so it is no longer laid out against the hidden app bar, and the
     * pager is swapped for the swipe-refresh list; otherwise the reverse applies. The progress
     * view is hidden in both cases.
     */
    private fun updateOnboarding(params: ShowOnboardingParams?) = with(binding) {
        if (params != null) {
            val showOnboarding = params.showOnboarding
            val contentContainer = contentContainer
            val layoutParams = contentContainer.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.behavior = if (showOnboarding) null else AppBarLayout.ScrollingViewBehavior()
            contentContainer.layoutParams = layoutParams
            appBarLayout.visibility = if (!showOnboarding) View.VISIBLE else View.GONE
            tripsPager.visibility = if (!showOnboarding) View.VISIBLE else View.GONE
            tripsSummariesSwipeRefresh.visibility =
                if (!showOnboarding) View.GONE else View.VISIBLE
            tripsSummariesProgress.visibility = View.GONE
            if (showOnboarding) {
                tripsSummariesRecyclerView.adapter = tripsSummariesAdapter
                // Onboarding items are built from an empty trip list and the recycler's measured
                // height, which is 0 if the recycler has not been measured yet.
                tripsSummariesAdapter.setItems(
                    TripEventHelper.createOnBoardingItemsIfNeeded(
                        requireActivity() as BaseActivity,
                        emptyList(),
                        isUserLoggedIn(),
                        params.emailSyncSupported,
                        params.emailSyncEnabled,
                        tripsSummariesRecyclerView.measuredHeight
                    ),
                    null,
                    null,
                    null
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.actionbar_trips_list, menu)

        searchMenuItem = menu.findItem(R.id.search)
        tripsFiltersMenuItem = menu.findItem(R.id.actionbar_trips_filter)

        val searchView = searchMenuItem?.actionView as? SearchView
        searchView?.queryHint = getString(R.string.TRIPS_SEARCH_BAR_HINT)

        // Set before the restoring expandActionView below, so that restore also runs
        // onMenuItemActionExpand and hides the track-a-flight item. Collapsing clears the flag and
        // rebuilds the menu, which inflates that item again.
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.setSearchActionExpanded(false)
                requireActivity().invalidateOptionsMenu()
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewModel.setSearchActionExpanded(true)
                menu.findItem(R.id.actionbar_track_a_flight).isVisible = false
                return true
            }
        })

        val currentQuery = activityViewModel.searchText.value

        // The query listener is attached only after setQuery, so restoring the saved text does not
        // write it back into searchText.
        if (viewModel.searchActionExpanded) {
            searchMenuItem?.expandActionView()
            searchView?.setQuery(currentQuery, false)
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit handling to the SearchView; filtering follows each
                // text change instead.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                activityViewModel.searchText.value = newText
                return true
            }
        })

        searchMenuItem?.isVisible = viewModel.searchActionVisible

        // Adding trips needs a logged-in user, and the directory item appears only in admin mode.
        menu.findItem(R.id.actionbar_trips_add).isVisible = isUserLoggedIn()
        menu.findItem(R.id.actionbar_trips_directory).isVisible =
            applicationSettings.isAdminMode

        // The result reaches the menu in a roundabout way: filterToggleVisible feeds
        // viewModel.updateFilterToggleState, and the filterMenuItem observer in onViewCreated then
        // applies it to tripsFiltersMenuItem.
        activityViewModel.updateFilterToggleVisibility()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TripSummariesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.actionbar_track_a_flight) {
            StatusTracker.onAddFlightFromMenu()
            startActivity(Intent(requireContext(), FlightTrackerSearchActivity::class.java))
            return true
        } else if (id == R.id.actionbar_trips_filter) {
            // Flips the per-user show-all preference keyed by userEmail, then refreshes without
            // skipping the cache or showing loading.
            val showAllTrips = !tripsPreferences.isShowingAllTrips(userEmail)
            tripsPreferences.setShowAllTrips(showAllTrips, userEmail)
            refreshTripsList(false)
            return true
        } else if (id == R.id.actionbar_trips_add) {
            createTripLauncher.launch(Intent(requireActivity(), TripEditActivity::class.java))
            return true
        } else if (id == R.id.actionbar_trips_preferences) {
            AccountTripsSettingsActivity.launch(requireContext())
            return true
        } else if (id == R.id.actionbar_trips_directory) {
            DirectoryActivity.launch(requireContext())
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so refresh broadcasts sent while the fragment
        // is paused are never received.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(tripRefreshListener)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Re-evaluated on every prepare because login state can change without the menu being
        // re-inflated.
        menu.findItem(R.id.actionbar_trips_add)?.isVisible = isUserLoggedIn()
        menu.findItem(R.id.actionbar_trips_preferences)?.isVisible = isUserLoggedIn()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the current onboarding state on each resume, in case it changed while the
        // fragment was in the background.
        updateOnboarding(viewModel.showOnboardingItemsAndHideTabs.value)

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            tripRefreshListener,
            IntentFilter("TripsRefreshService.TRIPS_REFRESH_NOTIFICATION")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()

        // savedInstanceState is null only the first time the view is created, so recreation does
        // not refetch trips or clear notifications again.
        if (savedInstanceState == null) {
            viewModel.refreshTrips()
            viewModel.clearStaleShownCheckInNotifications()
        }

        // The binding and view model are handed over before setupQuameFen so that the stats
        // section has them when it is set up.
        setQuameFenBindingAndViewModel(quameFenBinding, userTravelStatViewModel)
        setupQuameFen()

        setupTripsPagerAdapter()

        activityViewModel.filterToggleVisible.observe(viewLifecycleOwner) {
            viewModel.updateFilterToggleState(it)
        }

        binding.tripsSummariesSwipeRefresh.setOnRefreshListener {
            viewModel.initiateTripsRefresh()
        }

        // While no trip content is shown, the tabs, pager and list stay hidden behind the progress
        // view. The onboarding observer below receives its value once the view lifecycle starts,
        // so it overrides these settings.
        if (viewModel.tripContentNotShown) {
            binding.appBarLayout.visibility = View.GONE
            binding.tripsPager.visibility = View.GONE
            binding.tripsSummariesSwipeRefresh.visibility = View.GONE
        }

        binding.tripsSummariesProgress.visibility = if (viewModel.tripContentNotShown)
            View.VISIBLE
        else
            View.GONE

        viewModel.checkForTripsCount()

        viewModel.showOnboardingItemsAndHideTabs.observe(viewLifecycleOwner) {
            updateOnboarding(it)
        }

        // May fire before the menu exists, in which case tripsFiltersMenuItem is null and the
        // update is skipped.
        viewModel.filterMenuItem.observe(viewLifecycleOwner) { filterItem ->
            tripsFiltersMenuItem?.let {
                it.isVisible = filterItem.isVisible
                it.title = filterItem.title
            }
        }
    }

    companion object {
        const val TAG = "com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesFragmentRevmp"
    }

}
