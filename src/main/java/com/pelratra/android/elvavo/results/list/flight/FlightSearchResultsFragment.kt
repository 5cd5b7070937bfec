/*
 * Shows flight search results in a RecyclerView, with a pull-to-refresh wrapper, a shimmer
 * skeleton, an empty-state view, horizontal filters and an optional Compose toolbar, all driven by
 * a view model shared with the host activity. onViewCreated wires the list and scroll listeners,
 * builds the filters and toolbar, and then starts collectors for progress, results, search state
 * and toolbar status. Each collector hands its value to one private handler, which writes straight
 * into the view binding. Several flags on the view model pick between two UI paths at run time
 * (Compose or classic list items and filters, header revamp or not). Every handler assumes the
 * binding exists, so they may only run while the view is alive.
 */
package com.pelratra.android.elvavo.results.list.flight

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import app.android.extensions.updateStatusbarColor
import com.android.kayak.talralio.TalraLioActivity
import com.facebook.shimmer.Shimmer
import com.pelratra.android.R
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.widget.recyclerview.CompositeDelegateAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.getLinearLayoutManager
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.databinding.FlightSearchResultsBinding
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.flight.filters.ui.FlightFilterModalBottomSheetRoute
import com.pelratra.android.search.flight.filters.ui.ShownFilterState as FlightFilterSelection
import com.pelratra.android.search.flight.sort.ui.FlightSortModalBottomSheetRoute
import com.pelratra.android.search.flight.sort.ui.SheetVisibility
import com.pelratra.android.search.flight.ui.results.FlightResultViewHolder
import com.pelratra.android.search.flight.ui.results.FlightShimmerLayoutBuilder
import com.pelratra.android.elvavo.results.list.car.IxmeTraItemDecoration as ResultsItemDecoration
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterFragment
import com.pelratra.android.elvavo.results.list.common.InlineToolbarExtensions.updateToolbar
import com.pelratra.android.elvavo.service.ElvaVoState
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.tracking.elvavo.SearchResultTracking
import filtertoolbar.SearchFilterToolbar
import filtertoolbar.FilterUiState as SortFilterUiState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.results2.SearchResultItem
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity as ResultsActivity

/**
 * Holds no list data itself; every visible state is pulled from the view model, and the binding is
 * the only view state it keeps.
 */
class FlightSearchResultsFragment : BaseFragment() {
    /**
     * Set in onCreateView; any read through binding while it is null fails instead of touching a
     * stale view.
     */
    private var _binding: FlightSearchResultsBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException with this message when _binding is null, so
     * callers outside the view lifetime crash at once.
     */
    private val binding
        get() = requireNotNull(_binding) { "This property is only valid between onCreateView and onDestroyView" }

    /**
     * Injected by Koin on first access; it supplies the delegates that CompositeDelegateAdapter
     * uses to draw classic list rows.
     */
    private val flightResultDeleteProvider: FlightResultsDelegateFactory by inject()
    private val flightListAdapterProvider: FlightSearchResultsItemAdapterFactory by inject()
    private val skeletonViewProvider: FlightShimmerLayoutBuilder by inject()
    /**
     * Scoped to the activity through ownerProducer, so the fragment and its host activity share
     * one instance, and it outlives the fragment's view.
     */
    internal val viewModel: FlightSearchResultsViewModel by viewModel(ownerProducer = ::requireActivity)
    /**
     * Built lazily on first use; the cast requires the host to be ResultsActivity and throws
     * ClassCastException otherwise.
     */
    private val listComposeAdapter: ItemListAdapter<SearchResultItem> by lazy {
        flightListAdapterProvider.get(requireActivity() as ResultsActivity, viewModel)
    }
    /**
     * Also lazy and carries the same host-activity cast precondition; only created if the classic
     * path reads it.
     */
    private val listAdapter: DataObjectAdapter<SearchResultItem> by lazy {
        CompositeDelegateAdapter(flightResultDeleteProvider.get(requireActivity() as ResultsActivity, viewModel))
    }
    /**
     * Re-evaluates the flag on every read, so it names the same adapter that onViewCreated
     * attached only while useComposeListItems stays unchanged.
     */
    private val itemAdapter: ItemProvider<SearchResultItem>
        get() = if (viewModel.useComposeListItems) listComposeAdapter else listAdapter

    /**
     * Hides both the older empty view and the V2 empty-state root; callers run it before choosing
     * what to show.
     */
    private fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
        binding.emptyViewV2.root.visibility = View.GONE
    }

    /**
     * Exactly one of the two filter containers is made visible, decided by
     * isHorizontalFiltersEnabled.
     */
    private fun initializeHorizontalFilters() {
        val showCompose = viewModel.isHorizontalFiltersEnabled
        binding.horizontalFilters.isVisible = !showCompose
        binding.composeHorizontalFilters.isVisible = showCompose
        when {
            showCompose -> binding.composeHorizontalFilters.setContent {
                BrivelioTheme {
                    // These states are collected only while the lifecycle is at least STARTED, so
                    // the sheets recompose from fresh values after the screen returns.
                    val shownFilterState by viewModel.shownFilterState.collectAsStateWithLifecycle()
                    val shownSortState by viewModel.shownSortState.collectAsStateWithLifecycle()
                    // The filter sheet is composed only while the state is not NoFilter; closing
                    // goes through viewModel.closeFlightFilter, which is expected to reset the
                    // state and remove it.
                    if (shownFilterState !is FlightFilterSelection.NoFilter) FlightFilterModalBottomSheetRoute(
                        fragment = this@FlightSearchResultsFragment,
                        shownFilterState = shownFilterState,
                        onDismissRequest = viewModel::closeFlightFilter,
                        openEstimateBaggageScreen = ::openEstimateBaggageScreen,
                    )
                    // Same pattern for sorting: any SheetVisibility other than None keeps the sort
                    // sheet in composition.
                    if (shownSortState !is SheetVisibility.None) FlightSortModalBottomSheetRoute(
                        fragment = this@FlightSearchResultsFragment,
                        onDismissRequest = viewModel::closeSort,
                    )
                    val filterUiState: SortFilterUiState by viewModel.filterUiState.collectAsStateWithLifecycle()
                    SearchFilterToolbar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = BrivelioThemeAccessors.gap.medium, horizontal = BrivelioThemeAccessors.gap.small),
                        filterUiState = filterUiState,
                        sortFilterUiEvent = viewModel::submitFilterToolbarEvent,
                    )
                }
            }
            else -> {
                // Looks for an already attached filter fragment by tag, so a view recreation that
                // keeps the child fragment does not stack a second copy in the container.
                val fragment = childFragmentManager.findFragmentByTag("FlightHorizontalFilterFragment.TAG")
                // The safe cast treats a null lookup and a fragment of another type the same way,
                // and both lead to a fresh FlightHorizontalFilterFragment replacing the container
                // content.
                if (fragment as? FlightHorizontalFilterFragment == null) {
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.horizontalFilters,
                            FlightHorizontalFilterFragment(),
                            "FlightHorizontalFilterFragment.TAG",
                        )
                        .commit()
                }
            }
        }
    }

    /**
     * Does nothing when the header revamp is off, leaving toolbarComposeView and the inline form
     * as the layout defines them.
     */
    private fun initializeToolbar() {
        if (viewModel.isHeaderRevampEnabled) {
            binding.toolbarComposeView.isVisible = true
            binding.toolbarComposeView.updateToolbar(
                toolbarUiState = viewModel.toolbarUiState,
                onToolbarClicked = viewModel::onToolbarClicked,
                onBackPressed = {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                },
                onMenuItemPressed = viewModel::onToolbarMenuItemClicked,
            )
            // Adds a second scroll listener next to the one in onViewCreated; this one reports on
            // every scroll delta, not only when the list goes idle.
            binding.list.addOnScrollListener(object : OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = binding.list.getLinearLayoutManager()
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // shown, and a missing layout manager gives 0; both make isScrolled false. For
                    // example, position 3 gives true, and position 0 gives false.
                    val firstVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                    val isScrolled = firstVisiblePosition > 0

                    // isExtended is always passed as true here; only isListScrolled changes with
                    // the scroll position.
                    viewModel.onToolbarExtendedStatusChanged(
                        isExtended = true,
                        isListScrolled = isScrolled,
                    )
                }
            })
            // The inline search form collects its UI state with the view lifecycle and passes the
            // fragment as the logger for header items.
            binding.inlineSearchFormComposeView.setContent {
                val inlineSearchFormUiState by viewModel.inlineSearchFormUiState.collectAsStateWithLifecycle()

                BrivelioTheme {
                    InlineSearchFormContent(
                        headerRevampItemsLogger = this@FlightSearchResultsFragment,
                        inlineSearchFormUiState = inlineSearchFormUiState,
                    )
                }
            }
        }
    }

    /**
     * Drives the progress bar only on the classic header; with the revamp enabled every event is
     * ignored.
     */
    private fun onNewLoadingIndicatorCommand(event: SearchProgressState) {
        if (!viewModel.isHeaderRevampEnabled) {
            when (event) {
                is SearchProgressState.Started -> {
                    // A Started event for an already completed search ends the bar at once instead
                    // of animating it.
                    if (event.isSearchCompleted) {
                        binding.progressIndicatorNew.end()
                    } else {
                        binding.progressIndicatorNew.start()
                    }
                }
                is SearchProgressState.Updated -> {
                    // An update also turns on the refresh spinner; onNewSearchState turns it off
                    // when the next search state arrives.
                    binding.refreshLayout.isRefreshing = true
                    binding.progressIndicatorNew.start()
                }
                is SearchProgressState.Done -> {
                    // Done leaves the bar running when the search is not yet complete, so partial
                    // results do not stop the indicator.
                    if (event.isSearchCompleted) {
                        binding.progressIndicatorNew.end()
                    }
                }
            }
        }
    }

    /**
     * Splits on error state: errors can leave the screen untouched or tear down pull-to-refresh,
     * while healthy states refresh the empty view and shimmer.
     */
    private fun onNewSearchState(searchState: FlightSearchState) {
        if (searchState.isFatalOrPollError()) {
            // An expired search is left alone when the view model handles expiry by repolling, and
            // a captcha-required fatal is also skipped, so neither changes the current UI.
            if (searchState.isExpired() && viewModel.isRepollHandleExpired) {
                return
            } else if (searchState.fatal?.isCaptchaRequired() == true) {
                return
            }

            // Stops the spinner and hides empty views before deciding whether refreshing stays
            // possible.
            binding.refreshLayout.isRefreshing = false

            hideEmptyView()

            // Errors that are not safe fatals disable and hide pull to refresh
            if (!ElvaVoState.isSafeFatal(searchState)) {
                // Both flags are cleared, so after an unsafe fatal the user can neither see nor
                // pull the refresh layout.
                binding.refreshLayout.apply {
                    isEnabled = false
                    isVisible = false
                }
            }
        } else {
            // During a healthy search the spinner is stopped on every state emission, even while
            // results are still streaming in.
            binding.refreshLayout.isRefreshing = false
            // refresh pull to refresh only after we finish loading results
            binding.refreshLayout.isEnabled = searchState.isSearchComplete()
            // Runs on every non-error emission, so the choice between the empty view and the list
            // is re-made each time.
            updateEmptyViewRefreshLayoutUi()
            updateShimmerLoading()
        }
    }

    /**
     * Updates one row's saved icon in place instead of rebuilding the list.
     */
    private fun onNewTripsSaveSelectedCommand(event: TripToSaveSelectEvent) {
        // A null position means no row is targeted and nothing happens.
        event.resultPosition?.let {
            // Returns null when that position is not laid out, and the type check below then
            // fails, so off-screen rows are skipped.
            binding.list.findViewHolderForAdapterPosition(it).apply {
                if (this is FlightResultViewHolder && viewModel.isSaveTripEligibility) {
                    // The icon gets the negation of event.isSaved; for example, isSaved = false
                    // draws the saved icon.
                    this.updateSavedIcon(!event.isSaved)
                }
            }
        }
    }

    /**
     * Launched from the filter sheet through a function reference; the boolean argument is passed
     * as given.
     */
    internal fun openEstimateBaggageScreen() {
        TalraLioActivity.start(requireContext(), true)
    }

    /**
     * Resets to a known state first, hiding both empty views and the refresh layout, then shows
     * exactly one of the empty view or the refresh layout.
     */
    private fun updateEmptyViewRefreshLayoutUi() {
        hideEmptyView()
        binding.refreshLayout.isVisible = false

        if (viewModel.shouldShowEmptyView()) {
            val title = getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE)
            val subtitle = getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE)
            val buttonTitle = getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE)
            // The first model field is passed as null; the button pair routes clicks to
            // viewModel.executeOnEmptyViewButton.
            val emptyExplanationModel =
                EmptyExplanationModel(
                    null,
                    title,
                    subtitle,
                    Pair(buttonTitle, View.OnClickListener { viewModel.executeOnEmptyViewButton() })
                )
            binding.emptyViewV2.setModel(emptyExplanationModel)
            binding.emptyViewV2.root.isVisible = true
            // Tracking fires on every pass that shows the empty view, including repeated emissions
            // of the same empty state.
            SearchResultTracking.onNoResults()
        } else {
            binding.refreshLayout.isVisible = true
        }
    }

    /**
     * Replaces the whole adapter content on each emission and calls notifyDataSetChanged, so no
     * diffing or item animation takes place.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateItems(list: List<SearchResultItem>) {
        // The posted block runs after this method returns; the scroll and snapshot inside it act
        // after the new items reach the adapter.
        binding.list.post {
            // The posted block can run later than the emission; returning when the binding is gone
            // avoids the binding getter throwing.
            if (_binding == null) return@post
            // The flag is read again here, so items go to whichever adapter the flag selects at
            // run time.
            if (viewModel.useComposeListItems) {
                listComposeAdapter.submitList(list)
                listComposeAdapter.notifyDataSetChanged()
            } else {
                listAdapter.setItems(list)
                listAdapter.notifyDataSetChanged()
            }
            // When filters changed, the list jumps to the top so the new first results are in
            // view.
            if (viewModel.hasChangedFilters()) {
                binding.list.scrollToPosition(0)
            }

            // Snapshots are taken only for a safe search state, and reuse the same adapter choice
            // as the idle-scroll listener.
            if (viewModel.currentSearchState.isSearchSafe()) {
                val layoutManager = binding.list.layoutManager as LinearLayoutManager
                viewModel.generateSnapshot(itemAdapter, layoutManager)
            }
        }
    }

    /**
     * Two independent checks run in order: if both flags are true, the second one runs last and
     * leaves the shimmer visible.
     */
    private fun updateShimmerLoading() {
        if (viewModel.isShimmerGone) {
            binding.shimmerLoading.visibility = View.GONE
        }

        if (viewModel.isSearchNotStarted) {
            // A base alpha of 0.3 gives the skeleton a faint resting opacity before the highlight
            // sweeps over it.
            val shimmer = Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(0.3f)
                .build()
            binding.shimmerLoading.setShimmer(shimmer)
            binding.shimmerLoading.apply {
                // Clears earlier skeletons so repeated calls do not stack extra placeholder
                // layouts.
                removeAllViews()
                // Builds a skeleton of 10 placeholder rows, each shaped for the current number of
                // legs.
                addView(
                    skeletonViewProvider.buildDefault(
                        this,
                        requireContext(),
                        10,
                        viewModel.numberOfLegs,
                    )
                )
                isVisible = true
            }
        }
    }

    /**
     * Applies app bar, elevation, filter tint and status bar colors for each toolbar state, only
     * on the revamped header.
     */
    private fun updateToolbarWithExtendedStatus(extendedStatus: ToolbarState) {
        if (!viewModel.isHeaderRevampEnabled) return
        // The status bar is styled as dark when the app is in dark mode or when the build-config
        // flag is set.
        val darkModeEnabled = applicationSettings.isDarkMode(requireContext()) || buildConfigHelper.isMomondo
        // Resetting to transparent first means EXTENDED and COLLAPSED end with a plain background,
        // while only SNAPPED swaps in the rounded drawable.
        binding.flightsAppBar.setBackgroundResource(R.color.transparent)
        when (extendedStatus) {
            ToolbarState.EXTENDED -> {
                binding.flightsAppBar.apply {
                    // Clears both elevation and z so the extended header sits flat with no shadow.
                    elevation = 0.0f
                    z = 0.0f
                }
                binding.toolbarComposeView.elevation = 0.0f
                binding.horizontalFilters.backgroundTintList =
                    requireContext().getColorStateList(R.color.elevation_app_surface_alt)
                requireActivity().updateStatusbarColor(R.color.elevation_app_surface_alt, darkModeEnabled)
            }

            ToolbarState.COLLAPSED -> {
                binding.flightsAppBar.elevation = 0.0f
                // In the collapsed state the shadow moves from the app bar to the toolbar view.
                binding.toolbarComposeView.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                binding.horizontalFilters.backgroundTintList =
                    requireContext().getColorStateList(R.color.background_section_hero_default)
                requireActivity().updateStatusbarColor(R.color.background_section_hero_default, darkModeEnabled)
            }

            ToolbarState.SNAPPED -> {
                binding.horizontalFilters.backgroundTintList =
                    requireContext().getColorStateList(R.color.background_section_hero_default)
                binding.flightsAppBar.setBackgroundResource(
                    R.drawable.bg_search_background_base_default_bottom_radius
                )
                binding.flightsAppBar.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                // The snapped state also hides the progress bar; no branch here shows it again.
                binding.progressIndicatorNew.isVisible = false
                binding.toolbarComposeView.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                requireActivity().updateStatusbarColor(R.color.background_section_hero_default, darkModeEnabled)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FlightSearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh asks the view model to re-run the search; the spinner is cleared later
        // from search state handling.
        with(binding.refreshLayout) {
            setOnRefreshListener { viewModel.onRefreshSearch() }
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.brand_primary))
        }
        with(binding.list) {
            // The adapter is chosen once here; itemAdapter must read the same flag so snapshots
            // describe the attached adapter.
            adapter = if (viewModel.useComposeListItems) listComposeAdapter else listAdapter
            addItemDecoration(ResultsItemDecoration(view.context))
            addItemDecoration(HorizontalMarginDecoration(requireContext(), R.dimen.responsiveFlightMargin))
            // Snapshots are taken only when scrolling settles, not on every frame.
            addOnScrollListener(object : OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel.generateSnapshot(itemAdapter, recyclerView.layoutManager as LinearLayoutManager)
                    }
                }
            })
        }
        // Runs after the list is set up, because initializeToolbar adds its own scroll listener to
        // the same list.
        initializeHorizontalFilters()
        initializeToolbar()

        // Each flow is collected while its lifecycle is at least STARTED
        val progressChanged = viewModel.progressChanged
        // This collector uses the view lifecycle, like the collectors below.
        val fragmentLifecycle = viewLifecycleOwner.lifecycle
        // repeatOnLifecycle cancels collection on STOP and restarts it on START, so a flow that
        // replays its latest value re-applies it after the screen returns.
        fragmentLifecycle.coroutineScope.launch {
            fragmentLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                progressChanged.collect { onNewLoadingIndicatorCommand(it) }
            }
        }
        // LiveData observers tied to the view lifecycle are removed when the view is destroyed.
        viewModel.tripSaveSelectedCommand.observe(viewLifecycleOwner, ::onNewTripsSaveSelectedCommand)
        // Save and unsave outcomes ignore their payload and only ask the view model to refresh the
        // list.
        viewModel.saveResultOutcomeCommand.observe(viewLifecycleOwner) { viewModel.triggerListUpdate() }
        viewModel.unsaveResultOutcomeCommand.observe(viewLifecycleOwner) { viewModel.triggerListUpdate() }
        val flightResultsList = viewModel.flightResultsList
        val resultsLifecycle = viewLifecycleOwner.lifecycle
        resultsLifecycle.coroutineScope.launch {
            resultsLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission goes through updateItems, which defers the adapter change to a
                // posted block.
                flightResultsList.collect { updateItems(it) }
            }
        }
        val searchFlow = viewModel.searchFlow
        val searchLifecycle = viewLifecycleOwner.lifecycle
        searchLifecycle.coroutineScope.launch {
            searchLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the inner state is handed on; other fields of the emitted search value are
                // not used here.
                searchFlow.collect { onNewSearchState(it.state) }
            }
        }
        val toolbarExtendedStatus = viewModel.toolbarExtendedStatus
        val toolbarLifecycle = viewLifecycleOwner.lifecycle
        toolbarLifecycle.coroutineScope.launch {
            toolbarLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Toolbar styling follows the status the view model computes from the scroll
                // reports sent by initializeToolbar.
                toolbarExtendedStatus.collect { status -> updateToolbarWithExtendedStatus(status) }
            }
        }
    }
}
