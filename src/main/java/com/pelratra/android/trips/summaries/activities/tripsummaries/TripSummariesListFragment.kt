/*
 * Shows the trip summaries of one list type, which is stored by name in the arguments and passed
 * to its own view model. onViewCreated builds the swipe-to-refresh list, then observes both that
 * view model and a view model scoped to the host activity. Item lists flow from the view model
 * into the adapter, and the adapter's insert and remove callbacks scroll the list. Refresh and
 * flight-tracker broadcast receivers are registered in onResume and removed in onPause. onResume
 * also reloads the list, with the cache allowed.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.functions.Action2
import headers.HeaderActionHandler
import headers.SpacingItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.TripSummariesListBinding
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.trips.common.TripsPreferences
import com.pelratra.android.trips.dialogs.TripsErrorDialog
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.summaries.activities.TripSummariesViewModel
import com.pelratra.android.trips.summaries.adapters.TripSummaryAdapter
import com.pelratra.android.trips.summaries.adapters.items.TripSimpleHeaderItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryBaseItem
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistHeaderItem
import com.pelratra.android.trips.summaries.TripsItemAnimator
import flighttracker.FlightTrackerUpdateSource
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import uicomponents.stickylinearlayoutmanager.StickyLinearLayoutManager

/**
 * Displays the trip summaries of a single [TripsListType].
 */
class TripSummariesListFragment : TripSwipeableFragment(), NavigationHost by NavigationController() {

    /**
     * Holds the view binding from onCreateView until onDestroyView sets it back to null.
     */
    private var _binding: TripSummariesListBinding? = null
    /**
     * Outside that window, requireNotNull throws IllegalArgumentException, so code that can run
     * after onDestroyView must not touch this.
     */
    private val binding get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }

    /**
     * The factory runs on first access. It reads the enum name stored by newInstance and defaults
     * to "PAST" when the key is missing.
     */
    private val viewModel: TripSummariesViewModel2 by viewModel {
        val tripsType = requireArguments().getString(KEY_TRIPS_TYPE, "PAST")
        // valueOf throws IllegalArgumentException if the stored string matches no TripsListType
        // constant.
        parametersOf(TripsListType.valueOf(tripsType))
    }
    /**
     * Lazy because requireContext needs an attached fragment. initViews adds this instance to the
     * list, and updateTripSummaries changes which positions get no spacing.
     */
    private val spacingItemDecoration: SpacingItemDecoration by lazy {
        SpacingItemDecoration(requireContext())
    }
    private val appConfig: AppFeatureConfig by inject()
    private val loginChallengeLauncher: LoginChallengeLauncher by inject()
    private val tripsPreferences: TripsPreferences by inject()
    private val autoLoginGate: AutoLoginGate by inject()
    /**
     * Scoped to the host activity, so commands and search text posted there reach this fragment.
     */
    private val activityViewModel: TripSummariesViewModel by activityViewModel()

    /**
     * The parameters are the activity, two flags that are true while the wishlist and regular
     * swipe demos have not been shown yet, and onTripsEvent as the item event callback.
     */
    private val tripSummariesAdapterDelegate: TripSummariesAdapterDelegate by inject {
        parametersOf(
            requireActivity(),
            SwipeDemoFlags(
                !tripsPreferences.wishlistSwipeDemoAnimationHasBeenShown(),
                !tripsPreferences.swipeDemoAnimationHasBeenShown()
            ),
            ::onTripsEvent
        )
    }

    /**
     * Comes from the delegate on first use, which is normally in initViews. The same adapter then
     * serves the whole fragment.
     */
    override val adapter: TripSummaryAdapter by lazy {
        tripSummariesAdapterDelegate.adapter
    }

    /**
     * For an insert at index 0 while item 0 is fully visible, the list scrolls up one card height
     * so the new card shows. Inserts outside the fully visible range scroll up 100 px, for example
     * at index 8 while items 3 to 6 are fully visible.
     */
    private val onAdapterItemInserted = Action2<Int, Int> { index, _ ->
        val layoutManager = binding.tripsSummariesRecyclerView.layoutManager ?: return@Action2
        // The cast needs the manager chosen in initViews to be a LinearLayoutManager.
        val manager = layoutManager as LinearLayoutManager
        val firstVisibleIndex = manager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleIndex = manager.findLastCompletelyVisibleItemPosition()

        if (index == ITEM_POSITION_ZERO) {
            if (firstVisibleIndex == ITEM_POSITION_ZERO) {
                val summariesCardHeight = requireContext().resources.getDimensionPixelSize(R.dimen.trips_summaries_card_height)
                binding.tripsSummariesRecyclerView.smoothScrollBy(0, -summariesCardHeight, AccelerateDecelerateInterpolator())
            }

        } else if (index < firstVisibleIndex || lastVisibleIndex < index) {
            binding.tripsSummariesRecyclerView.smoothScrollBy(0, ADAPTER_INSERTED_DELTA_Y)
        }
    }

    /**
     * Acts only when the list is scrolled away from the top. A removal outside the fully visible
     * range then scrolls the content 100 px down, for example at index 1 while items 4 to 7 are
     * fully visible.
     */
    private val onAdapterItemRemoved = Action2<Int, Int> { index, _ ->
        val layoutManager = binding.tripsSummariesRecyclerView.layoutManager ?: return@Action2
        val manager = layoutManager as LinearLayoutManager
        val firstVisibleIndex = manager.findFirstCompletelyVisibleItemPosition()
        val lastVisibleIndex = manager.findLastCompletelyVisibleItemPosition()

        if (firstVisibleIndex != ITEM_POSITION_ZERO) {
            if (index < firstVisibleIndex || lastVisibleIndex < index) {
                binding.tripsSummariesRecyclerView.smoothScrollBy(0, ADAPTER_REMOVED_DELTA_X)
            }
        }
    }

    /**
     * Reads through binding, so it is only valid while the view exists.
     */
    override val recyclerView: RecyclerView
        get() = binding.tripsSummariesRecyclerView

    /**
     * Must run before setupObserver, so the adapter and layout manager are in place when the first
     * item list arrives.
     */
    private fun initViews() {
        binding.tripsSummariesSwipeRefresh.apply {
            setOnRefreshListener { viewModel.onRefresh() }
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.swipeRefreshIconColor))
        }

        // Captured here because inside the apply block below, adapter refers to the RecyclerView's
        // own property.
        val tripSummaryAdapter = adapter
        binding.tripsSummariesRecyclerView.apply {
            val isWishListEnabled = appConfig.Feature_Trips_Wishlist()
            addItemDecoration(spacingItemDecoration)
            // The header decoration and touch handling are used only when the wishlist feature is
            // off. When it is on, StickyLinearLayoutManager handles the headers.
            if (isWishListEnabled.not()) {
                val headerActionHandler = HeaderActionHandler()
                addItemDecoration(headerActionHandler)
                addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                    // If the header handler returns true, the RecyclerView stops handling this
                    // gesture itself and hands the rest of it to the empty onTouchEvent below.
                    override fun onInterceptTouchEvent(rv: RecyclerView, ev: MotionEvent) =
                        headerActionHandler.executeHeaderActionIfAppropriate(ev)

                    override fun onTouchEvent(rv: RecyclerView, ev: MotionEvent) {}

                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
                })
            }
            itemAnimator = TripsItemAnimator()
            layoutManager = if (isWishListEnabled.not()) {
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            } else {
                StickyLinearLayoutManager(requireContext(), tripSummaryAdapter).apply {
                    setElevateHeaders(true)
                }
            }
            adapter = tripSummaryAdapter
        }
    }

    /**
     * An onboarding update skips the cache and shows no loading indicator.
     */
    override fun updateOnBoardingStateIfAppropriate() = refreshTripsList(shouldSkipCaching = true, shouldDisplayLoading = false)

    /**
     * The displayed flag is the inverse of shouldDisplayLoading: true means false is passed. It is
     * set before the fetch starts.
     */
    private fun refreshTripsList(shouldSkipCaching: Boolean, shouldDisplayLoading: Boolean) {
        viewModel.setTripsAdapterItemsDisplayed(!shouldDisplayLoading)
        viewModel.fetchTripSummaries(shouldSkipCaching)
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are added
     * again on the next onViewCreated.
     */
    private fun setupObserver() {
        viewModel.tripCount.observe(viewLifecycleOwner, Observer {
            // Each count is sent to the activity with this fragment's list type, so the activity
            // can tell which list changed.
            activityViewModel.tripCountChangeCommand.value = TripCountChange(it, viewModel.getTripsListType())
        })

        viewModel.adapterItems.observe(viewLifecycleOwner, Observer { updateTripSummaries(it) })

        // The event carries a nullable pair; its two parts go to navigateToExplore as they are.
        viewModel.openExploreEvent.observe(viewLifecycleOwner, Observer { viewModelMessage ->
            viewModel.navigateToExplore(viewModelMessage?.first, viewModelMessage?.second)
        })

        viewModel.snackbarMessageCommand.observe(viewLifecycleOwner, Observer { snackbarMessage ->
            Snackbar.make(binding.root, snackbarMessage.text, snackbarMessage.duration.length) .show()
        })

        viewModel.openSignInEvent.observe(viewLifecycleOwner, Observer {
            loginChallengeLauncher.launchLoginChallenge(this, LoginChallengeType.TRIPS, LannenexLoginPayloadEventInvoker.TRIPS)
        })

        // The progress view and the swipe-refresh spinner both follow one flag, so a
        // pull-to-refresh spinner also stops when loading ends.
        viewModel.showLoading.observe(viewLifecycleOwner, Observer { shouldShowLoading ->
            binding.tripsSummariesProgress.visibility = if (shouldShowLoading) View.VISIBLE else View.GONE
            binding.tripsSummariesSwipeRefresh.isRefreshing = shouldShowLoading
        })

        viewModel.refreshFlightTrackerFromNetwork.observe(viewLifecycleOwner, Observer {
            activityViewModel.refreshTrackedFlights(canRetrieveFlightTrackerDataFromNetwork = true, updateSource = FlightTrackerUpdateSource.TRIP_FRONT_DOOR_REFRESH)
        })

        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, Observer {
            showNoInternetDialog()
        })

        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner, Observer { message ->
            showExpectedErrorDialog(message)
        })

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, Observer {
            showUnexpectedErrorDialog(false)
        })

        viewModel.showConnectYourInboxEvent.observe(viewLifecycleOwner, Observer { _ ->
            TripsConnectYourInboxBottomSheet.show(childFragmentManager, true)
        })

        // Works like refreshTripsList with shouldDisplayLoading false: items are marked displayed,
        // then fetched.
        activityViewModel.tripUpdateCommand.observe(viewLifecycleOwner) { shouldSkipCaching ->
            viewModel.setTripsAdapterItemsDisplayed(true)
            viewModel.fetchTripSummaries(shouldSkipCaching)
        }

        // The command value is destructured into its caching flag and its loading flag.
        activityViewModel.tripRefreshWithLoadingCommand.observe(viewLifecycleOwner) { (shouldSkipCaching, shouldDisplayLoading) ->
            refreshTripsList(shouldSkipCaching, shouldDisplayLoading)
        }

        activityViewModel.searchText.observe(viewLifecycleOwner) { searchText ->
            viewModel.filterTrips(searchText)
        }

        activityViewModel.clearAndRefreshTripsListCommand.observe(viewLifecycleOwner) {
            viewModel.clearAndRefreshTripList()
        }

        viewModel.showErrorDialogEvent.observe(viewLifecycleOwner, Observer {
            showErrorDialog(it)
        })

        // Removes row 0 straight from the adapter's list and notifies it, without a new item list
        // from the view model. It expects at least one row to be present.
        viewModel.removeFirstItem.observe(viewLifecycleOwner, Observer {
            it.let {
                adapter.items.removeAt(0)
                adapter.notifyItemRemoved(0)
            }
        })

    }

    private fun showErrorDialog(errorMessage: String) {
        TripsErrorDialog.ErrorDialogBuilder(this)
            .setTitle(getString(R.string.TRIPS_ERROR_TITLE))
            .setMessage(errorMessage)
            .showWithPendingAction()
    }

    /**
     * Positions are computed on the new list before setItems. For example, [header, A, B, header,
     * C] gives unspaced positions 1 and 4.
     */
    private fun updateTripSummaries(adapterItems: List<TripSummaryBaseItem>) {
        // The item right after each header gets no spacing.
        val headerPositions = adapterItems
            .mapIndexed { index, item -> if (item is TripSimpleHeaderItem || item is TripsWishlistHeaderItem) index + 1 else null }
            .filterNotNull()

        spacingItemDecoration.setUnSpacedItemsPositions(headerPositions)
        // itemToRemove comes from the swipeable base class. The two callbacks run for each insert
        // or removal the adapter reports.
        adapter.setItems(adapterItems, itemToRemove, onAdapterItemInserted, onAdapterItemRemoved)
        // The list was just replaced, so any row left swiped open is reset.
        resetLastSwipedItemIfAny()
        activityViewModel.updateFilterToggleVisibility()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated without attaching to container, and the fragment manager adds the
        // returned root.
        _binding = TripSummariesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after super stops the fragment from holding the old view hierarchy
        // while it has no view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Unregistering only takes effect if these getters return the same receiver objects that
        // onResume registered.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(viewModel.getTripRefreshListener())
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(viewModel.getFlightTrackerChangeListener())
    }

    override fun onResume() {
        super.onResume()
        // Both receivers are active only between onResume and onPause, so broadcasts sent while
        // paused are missed.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(viewModel.getTripRefreshListener(), IntentFilter("TripsRefreshService.TRIPS_REFRESH_NOTIFICATION"))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(viewModel.getFlightTrackerChangeListener(), IntentFilter("FlightTrackerDbDelegate.FLIGHT_TRACKER_DATABASE_UPDATED"))
        // This fetch may be served from the cache, unlike the onboarding refresh.
        viewModel.fetchTripSummaries(shouldSkipCaching = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupObserver()
        // Navigation is registered after the observers, with the view model as its source.
        registerNavigation(this, viewModel)
    }

    /**
     * The when is exhaustive over the three TripsEvent cases. An inbox action goes through the
     * auto-login gate and routes "no thanks" to the activity view model.
     */
    fun onTripsEvent(event: TripsEvent) = when (event) {
        is TripsEvent.ClearFiltersEvent -> viewModel.clearAndRefreshTripList()
        is TripsEvent.InboxAction -> autoLoginGate.gateAutoLoginIfNeeded(this, onNoThanksPressed = activityViewModel::onNoThanksPressed)
        is TripsEvent.NavigateEvent -> activityViewModel.navigateTo(CrossModuleAction.TripsAction())
    }

    companion object {

        /**
         * A positive offset scrolls the content down. This is used only vertically, in
         * onAdapterItemRemoved.
         */
        private const val ADAPTER_REMOVED_DELTA_X = 100
        /**
         * A negative offset scrolls the content up.
         */
        private const val ADAPTER_INSERTED_DELTA_Y = -100
        private const val ITEM_POSITION_ZERO = 0
        private const val KEY_TRIPS_TYPE = "TripSummariesListFragment.KEY_TRIPS_TYPE"

        @JvmStatic
        fun newInstance(tripsType: TripsListType) =
            TripSummariesListFragment().apply {
                // The enum's name is stored here, so the view model factory's valueOf call can
                // restore the same constant.
                arguments = Bundle().apply { putString(KEY_TRIPS_TYPE, tripsType.name) }
            }
    }
}
