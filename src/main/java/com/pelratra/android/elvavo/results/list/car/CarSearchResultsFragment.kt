/*
 * Shows car search results in one of two list modes: a paging adapter fed by viewModel.results
 * when viewModel.isSearchServerDriven() is true, otherwise a plain delegate adapter fed by the
 * searchResultList LiveData. onCreateView looks up the view references. onViewCreated then wires
 * listeners, picks and attaches the adapter and starts collecting the view model's flows. After
 * that, the search callbacks (onSearchUpdateStarted, onSearchStateBroadcast, onSearchFailed) drive
 * the empty view, pull-to-refresh, shimmer, sort bar and filters card from
 * viewModel.currentSearchState. When isHeaderRedesignEnabled is set, a Compose toolbar and inline
 * search form take over from the legacy progress indicator, and app bar scroll offsets go to the
 * view model, which emits a ToolbarState that restyles the app bar and status bar.
 */
package com.pelratra.android.elvavo.results.list.car

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import carsresults.DefaultResultItem
import cars.sort.CarSortViewModel
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.R
import com.pelratra.android.appbase.databinding.EmptyExplanationBinding
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.lifecycle.launchWhenStarted
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.view.updateTopMargin
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BindingViewHolder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.CompositeDelegateAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.PagingListAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.lazyPagingDataAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.getLinearLayoutManager
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.search.cars.ui.EmptyResultViewHolder
import com.pelratra.android.search.cars.ui.compose.CarsInlineSearchForm
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.paging.withCustomLoadStateFooter
import com.pelratra.android.search.paging.withRefreshHandler
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.results.list.car.IxmeTraItemDecoration as ResultsItemDecoration
import com.pelratra.android.elvavo.results.list.SearchFormNavigator
import com.pelratra.android.elvavo.results.list.car.sort.CarSortSelectionView
import com.pelratra.android.elvavo.results.list.car.v2.CarSearchResultModel
import com.pelratra.android.elvavo.results.list.common.InlineToolbarExtensions.updateToolbar
import com.pelratra.android.elvavo.results.list.common.SearchFilterViews
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator.Action
import com.pelratra.android.elvavo.results.list.common.SearchProgressIndicatorListener
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.tracking.elvavo.SearchResultTracking
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.search.loading.SearchLoadStateAdapter
import app.search.title.ResultsDelegateProvider
import map.ToggleMapAction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import search.results2.SearchResultItem
import search.results.SearchUiState
import app.android.extensions.updateStatusbarColor
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

class CarSearchResultsFragment :
    BaseFragment(),
    CarSearchResultsCallbacks,
    SearchProgressIndicatorListener {

    /**
     * View references assigned in onCreateView; most uses go through safe calls or an early
     * return, so a callback that arrives while a view is null skips that view.
     */
    private var recyclerView: RecyclerView? = null
    private var filters: View? = null
    private var filtersLayout: View? = null
    private var toggleMap: View? = null
    private var toggleMapDivider: View? = null
    private var emptyView: EmptyExplanationLayout? = null
    private var emptyViewBinding: EmptyExplanationBinding? = null
    private var searchLoadingIndicator: SearchLoadingIndicator? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var savedEventsButton: View? = null
    private var shimmerLoading: View? = null
    private var sortBar: CarSortSelectionView? = null
    private var appBar: AppBarLayout? = null
    private var toolbarComposeView: ComposeView? = null
    private var inlineSearchFormComposeView: ComposeView? = null

    /**
     * Koin's activityViewModel scopes this instance to the host activity, so it is shared with the
     * activity and with any other fragment that asks for it the same way.
     */
    private val viewModel: CarSearchResultViewModel by activityViewModel()

    private val storeToReapplyController: FilterReapplyController by inject()

    private val delegateProvider: ResultsDelegateProvider by inject()

    /**
     * Lazy; the first access casts the host to CarSearchResultsActivity, so it must happen while
     * attached to that activity type or the cast throws. Both adapters below register this same
     * delegate set.
     */
    private val carSearchResultDelegates by lazy {
        delegateProvider.get(requireActivity() as CarSearchResultsActivity, viewModel)
    }

    /**
     * A getter, not a stored value: every access asks Koin again and passes the search state
     * current at that moment as the parameter.
     */
    private val carSortSelectionViewModel: CarSortViewModel
        get() = KoinJavaComponent.get(CarSortViewModel::class.java, null) {
            parametersOf(viewModel.currentSearchState)
        }

    /**
     * Adapter for the non-server-driven mode; its items come only from updateItems.
     */
    private val listAdapter: DataObjectAdapter<SearchResultItem> by lazy {
        CompositeDelegateAdapter(carSearchResultDelegates)
    }

    /**
     * Adapter for the server-driven mode; items without a matching delegate fall back to
     * EmptyResultViewHolder, registered with DefaultResultItem.
     */
    private val pagingListAdapter: PagingListAdapter<SearchResultItem> by lazyPagingDataAdapter {
        defaultViewHolder(::EmptyResultViewHolder, DefaultResultItem)
        withDelegates {
            addAllDelegates(carSearchResultDelegates)
        }
    }

    companion object {
        /**
         * Milliseconds for the filters layout slide animation in refreshFiltersFab.
         */
        const val FILTER_LAYOUT_ANIMATION_DURATION = 300L
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(items: List<SearchResultItem>) {
        listAdapter.setItems(items)
        if (viewModel.hasChangedFilters()) {
            recyclerView?.scrollToPosition(0)
        }
        listAdapter.notifyDataSetChanged()
    }

    override fun getFilterCardOffset() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        val view = inflater.inflate(R.layout.elvavo_results_phoenix_cars_listfragment, container, false)
        emptyView = view.findViewById(R.id.emptyView)
        // The v2 empty layout is bound through data binding so showEmptyView can set its model;
        // the older emptyView is only ever hidden here.
        emptyViewBinding = EmptyExplanationBinding.bind(view.findViewById(R.id.emptyViewV2))
        filtersLayout = view.findViewById(R.id.filtersLayout)
        toggleMap = view.findViewById(R.id.toggleMap)
        toggleMapDivider = view.findViewById(R.id.toggleMapDivider)
        filters = view.findViewById(R.id.filters)
        savedEventsButton = view.findViewById(R.id.savedItems)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.list)
        searchLoadingIndicator = view.findViewById(R.id.progressIndicatorNew)
        shimmerLoading = view.findViewById(R.id.shimmerLoading)
        sortBar = view.findViewById(R.id.carSortSelection)
        appBar = view.findViewById(R.id.carsAppBar)
        // The Compose toolbar views are looked up only under the redesign flag, so without it they
        // stay null and no toolbar setup runs.
        if (viewModel.isHeaderRedesignEnabled) {
            toolbarComposeView = view.findViewById(R.id.toolbarComposeView)
            inlineSearchFormComposeView = view.findViewById(R.id.inlineSearchFormComposeView)
            setupToolbar()
        }
        return view
    }

    /**
     * Takes a result snapshot only when scrolling settles to idle, not on every scroll frame. The
     * layout manager is cast to LinearLayoutManager, so the list must keep using one.
     */
    private fun addScrollListener(rv: RecyclerView, adapter: ItemProvider<*>) {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) viewModel.trackResultSnapshot(
                    adapter,
                    recyclerView.layoutManager as LinearLayoutManager
                )
            }
        })
    }

    /**
     * Single-row refresh only applies in paging mode; in list mode the paging adapter is never
     * attached to the RecyclerView.
     */
    private fun notifyPagingItemChanged(position: Int) {
        if (viewModel.isSearchServerDriven()) {
            pagingListAdapter.notifyItemChanged(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSaveResultCancelled(resultPosition: Int) {
        listAdapter.notifyDataSetChanged()
        notifyPagingItemChanged(resultPosition)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSaveResultError(resultPosition: Int) {
        listAdapter.notifyDataSetChanged()
        notifyPagingItemChanged(resultPosition)
    }

    /**
     * Stops the refresh spinner and hides both empty views. Only an UNEXPECTED fatal error also
     * disables and hides the refresh layout; other failures leave it as it was.
     */
    override fun onSearchFailed() {
        refreshLayout?.isRefreshing = false

        hideEmptyView()

        val carsSearchState = viewModel.currentSearchState
        if (carsSearchState != null && carsSearchState.fatal == FatalType.UNEXPECTED) {
            refreshLayout?.isEnabled = false
            refreshLayout?.visibility = View.GONE
        }

        // currentSearchState may be null here and is passed on unchanged.
        SearchFilterViews.updateFiltersCardVisibility(filtersLayout, carsSearchState)
    }

    /**
     * Refresh is disabled first and then re-enabled by updateEmptyViewRefreshLayoutUi only when
     * results can exist. The snapshot uses a safe cast, so it receives null when the list has no
     * LinearLayoutManager.
     */
    override fun onSearchStateBroadcast() {
        refreshLayout?.isRefreshing = false
        refreshLayout?.isEnabled = false

        SearchFilterViews.updateFiltersCardVisibility(filtersLayout, viewModel.currentSearchState)
        SearchFilterViews.updateFiltersUi(filters, viewModel.getActiveFiltersCount())

        viewModel.triggerListUpdate()

        updateEmptyViewRefreshLayoutUi()

        updateSortBar()

        updateShimmerLoading()

        viewModel.trackResultSnapshot(listAdapter, recyclerView?.layoutManager as? LinearLayoutManager)
    }

    /**
     * Starts from everything hidden and then picks one state. Zero raw results on a completed
     * search shows the empty view and tracks the no-results event. Zero results while still
     * searching, or any results, shows and enables the refresh layout. A null search state leaves
     * both hidden.
     */
    private fun updateEmptyViewRefreshLayoutUi() {
        hideEmptyView()
        refreshLayout?.visibility = View.GONE
        viewModel.currentSearchState?.let { currentSearchState ->
            if (currentSearchState.rawResultsCount == 0 && currentSearchState.isSearchComplete()) {
                showEmptyView()
                SearchResultTracking.onNoResults()
            } else {
                refreshLayout?.isEnabled = true
                refreshLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The two checks are independent and run in order. For example, SEARCH_STARTING with 3
     * filtered results first shows the shimmer and then hides it. States matching neither check
     * leave the shimmer as it was.
     */
    private fun updateShimmerLoading() {
        viewModel.currentSearchState?.let { currentSearchState ->
            if (currentSearchState.uiState == SearchUiState.SEARCH_STARTING) {
                shimmerLoading?.isVisible = true
            }
            if (currentSearchState.uiState == SearchUiState.FIRST_PHASE_COMPLETE ||
                currentSearchState.uiState == SearchUiState.ERROR ||
                currentSearchState.getFilteredSortedResultsCount() > 0
            ) {
                shimmerLoading?.isVisible = false
            }
        }
    }

    /**
     * Each call fetches the sort view model through the getter above; when sortBar is null, the
     * elvis operator makes the result Unit.
     */
    private fun updateSortBar() = sortBar?.setViewModel(carSortSelectionViewModel, this) ?: Unit

    private fun showEmptyView() {
        // The host is read at click time. A SearchFormNavigator host reopens the search form, and
        // any other host is finished. The change-search click is tracked in both cases, including
        // when no activity is attached.
        val onClickListener = View.OnClickListener {
            val activity = activity
            if (activity is SearchFormNavigator) {
                activity.goToSearchForm(false)
            } else {
                activity?.finish()
            }
            SearchResultTracking.onChangeSearchClick()
        }

        // The title, subtitle and button label come from string resources; the button label is
        // paired with the click listener above.
        val model = EmptyExplanationModel(
            null,
            getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_TITLE),
            getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_SUBTITLE),
            getString(R.string.EMPTY_EXPLANATION_V2_SEARCH_BUTTON_TITLE) to onClickListener
        )

        emptyViewBinding?.model = model
        emptyViewBinding?.root?.isVisible = true
    }

    /**
     * Hides both the legacy and the v2 empty layouts, so neither is left showing when state
     * changes.
     */
    private fun hideEmptyView() {
        emptyView?.isVisible = false
        emptyViewBinding?.root?.isVisible = false
    }

    /**
     * Only the paging adapter can reload from its source; list mode is refreshed later through
     * triggerListUpdate. Pull-to-refresh is enabled in both modes.
     */
    override fun onSearchUpdateStarted() {
        if (viewModel.isSearchServerDriven()) {
            pagingListAdapter.refresh()
        }
        refreshLayout?.isEnabled = true
    }

    /**
     * Works only for a row that currently has a bound view holder; a row scrolled off screen is
     * not marked here. Holders that are not BindingViewHolder, or whose model is not a
     * CarSearchResultModel, are skipped.
     */
    override fun onTripToSaveResultSelected(resultPosition: Int) {
        recyclerView?.findViewHolderForAdapterPosition(resultPosition)?.let { holder ->
            (holder as? BindingViewHolder<*>)?.let {
                (it.getModel<Any>() as? CarSearchResultModel)?.setSaveBadgeStatus(true)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onUnsaveResultError(resultPosition: Int) {
        listAdapter.notifyDataSetChanged()
        notifyPagingItemChanged(resultPosition)
    }

    /**
     * Order matters: the view model is initialized before listeners, the adapter and collectors
     * are set up, and the final block syncs the UI once those exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize()
        toggleMap?.setOnClickListener { viewModel.toggleMap() }
        filters?.setOnClickListener { viewModel.openFilters() }
        refreshLayout?.setOnRefreshListener { viewModel.onRefresh() }
        refreshLayout?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.brand_primary))
        recyclerView?.let { rv ->
            if (viewModel.isSearchServerDriven()) {
                // The paging adapter is wrapped with a refresh handler and a load-state footer.
                // The footer's retry calls pagingListAdapter.retry, and the view model decides
                // when the footer shows and tracks each next-page load.
                rv.adapter = pagingListAdapter.withRefreshHandler(viewLifecycleOwner, rv)
                    .withCustomLoadStateFooter(
                        SearchLoadStateAdapter(pagingListAdapter::retry),
                        viewLifecycleOwner,
                        viewModel::shouldShowLoadingFooter,
                        viewModel::trackSearchNextPage,
                    )
                rv.addItemDecoration(ResultsItemDecoration(requireActivity()))
                addScrollListener(rv, pagingListAdapter)
            } else {
                rv.adapter = listAdapter
                rv.addItemDecoration(ResultsItemDecoration(requireActivity()))
                addScrollListener(rv, listAdapter)
            }
        }
        // Both LiveData observers are bound to the view lifecycle, so they stop when the view is
        // destroyed, even if the fragment itself survives.
        viewModel.searchResultList.observe(viewLifecycleOwner, Observer { updateItems(it) })
        // Emits the position of a result whose saved state changed; null positions are ignored in
        // onSavedResultStateChanged.
        viewModel.resultSavedStateChangedCommand.observe(
            viewLifecycleOwner,
            Observer {
                onSavedResultStateChanged(it)
            }
        )
        // With collectLatest, a newer search state cancels work still running for an older one.
        launchWhenStarted(viewLifecycleOwner) {
            viewModel.searchStateFlow.collectLatest {
                viewModel.onNewState(it.state)
            }
        }
        launchWhenStarted(viewLifecycleOwner) {
            // submitData suspends for as long as that PagingData is current, so collectLatest is
            // needed to cancel it when a new PagingData arrives.
            viewModel.results.collectLatest {
                pagingListAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }
        }
        if (viewModel.isHeaderRedesignEnabled) {
            val toolbarExtendedStatus = viewModel.toolbarExtendedStatus
            val lifecycle = viewLifecycleOwner.lifecycle
            // Collects the toolbar status only while the view is at least started
            lifecycle.coroutineScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarExtendedStatus.collect { updateToolbarWithExtendedStatus(it) }
                }
            }
        }

        // Renders the list and sort bar once at start, using whatever state the shared view model
        // already holds.
        viewModel.triggerListUpdate()
        updateSortBar()
        // Runs only when getSearchResultsActivity finds the host. The empty and refresh layout
        // logic is skipped when the view model reports a fatal or poll error.
        getSearchResultsActivity()?.let { activity ->
            if (viewModel.isNotFatalOrPollError()) {
                updateEmptyViewRefreshLayoutUi()
            }
            activity.onContentFragmentChanged()
            activity.setToolbarVisibility(View.VISIBLE)
        }
    }

    /**
     * A null position leaves both adapters unchanged.
     */
    private fun onSavedResultStateChanged(position: Int?) {
        position?.let { notifyPagingItemChanged(it) }
    }

    /**
     * Returns null when the context cannot be cast to CarSearchResultsActivity, which callers
     * treat as "do nothing".
     */
    private fun getSearchResultsActivity(): CarSearchResultsActivity? {
        return ContextUtils.castContextTo(
            activity,
            CarSearchResultsActivity::class.java
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refreshAdapter() {
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Updates the map toggle and the filter count badge. The reapplied-filters tooltip appears at
     * most once per activity, because the requested flag is set before the popup is asked for, and
     * only after a successful search.
     */
    override fun refreshFiltersFab(offset: Int) {
        SearchFilterViews.updateToggleMapUi(
            toggleMap, toggleMapDivider,
            isGoogleMapsReady(), isGoogleMapsRecoverable(), false, false,
            viewModel.shouldShowMap(), ToggleMapAction(requireContext())
        )
        SearchFilterViews.updateFiltersUi(filters, viewModel.getActiveFiltersCount())
        val activity: CarSearchResultsActivity? = getSearchResultsActivity()
        if (activity != null) {
            if (viewModel.isSearchSuccessful()) {
                if (activity.isReappliedFiltersTooltipRequested().not()) {
                    activity.setReappliedFiltersTooltipRequested(true)
                    storeToReapplyController.showReappliedFiltersPopupIfNeeded(
                        activity,
                        filters,
                        viewModel.filterData
                    )
                }
            }
        }
        // Slides the filters layout from offset to its resting place. For example, an offset of
        // 120 starts it 120 px lower and moves it up to 0 over 300 ms. An offset of 0 skips the
        // animation.
        if (offset != 0) {
            ObjectAnimator.ofFloat(
                filtersLayout,
                View.TRANSLATION_Y,
                offset.toFloat(),
                0f
            ).apply {
                duration = FILTER_LAYOUT_ANIMATION_DURATION
            }.start()
        }
    }

    /**
     * Hides or shows the whole filters layout, including the map toggle and the saved button it
     * holds.
     */
    override fun setFiltersFabVisible(visible: Boolean) {
        filtersLayout?.isVisible = visible
    }

    /**
     * Under the redesign flag, progress goes to the view model and the legacy indicator is never
     * touched.
     */
    override fun updateSearchProgressIndicator(action: Action) {
        if (viewModel.isHeaderRedesignEnabled) {
            viewModel.updateProgress(action)
            return
        }
        // The elvis operator yields Unit when the legacy indicator is null, so a missing indicator
        // does nothing.
        searchLoadingIndicator?.let {
            when (action) {
                Action.START -> it.start()
                Action.END -> it.end()
                Action.HIDE -> it.hide()
            }
        } ?: Unit
    }

    /**
     * Shows or hides the saved button together with its divider. A click listener is attached only
     * when enabled; disabling hides the button but does not clear a listener set earlier.
     */
    override fun setupSavedEventsButton(isSaveToTripsEnabled: Boolean) {
        val button = savedEventsButton ?: return
        if (isSaveToTripsEnabled) {
            button.isVisible = true
            findViewById<View>(R.id.toggleSavedDivider)?.isVisible = true
            button.setOnClickListener {
                getSearchResultsActivity()?.openSavedEventsDrawer()
            }
        } else {
            button.isGone = true
            findViewById<View>(R.id.toggleSavedDivider)?.isGone = true
        }
    }

    /**
     * The button is enabled only when the host has save-to-trips on and at least one event is
     * saved, so a count of 0 hides it. The count text and the icon are swapped even when the
     * button ends up hidden.
     */
    override fun updateSaveEventsCount(numSavedEvents: Int) {
        val savedButton = savedEventsButton ?: return

        val filterSaveButtonEnabled = getSearchResultsActivity()?.let {
            it.isSaveToTripsEnabled && numSavedEvents > 0
        } ?: false

        setupSavedEventsButton(filterSaveButtonEnabled)

        val savedEventsCount = savedButton.findViewById<TextView?>(R.id.savedEventsCount)
        val savedEventsIcon = savedButton.findViewById<View?>(R.id.savedEventsIcon)
        if (numSavedEvents > 0) {
            savedEventsCount?.isVisible = true
            savedEventsIcon?.isVisible = false
            // The count is formatted with the default locale's grouping, so 1234 shows as 1,234 in
            // US English.
            val numberFormat = NumberFormat.getInstance(Locale.getDefault())
            savedEventsCount?.text = numberFormat.format(numSavedEvents)
        } else {
            savedEventsCount?.isGone = true
            savedEventsIcon?.isVisible = true
        }
    }

    /**
     * Called from onCreateView under the redesign flag; without a toolbar view nothing is set up.
     */
    private fun setupToolbar() {
        val toolbar = toolbarComposeView ?: return
        toolbar.isVisible = true
        // Keeps the sort bar just below the toolbar: a layout with top 0 and bottom 168 gives the
        // sort bar a 168 px top margin.
        toolbar.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            sortBar?.let { it.updateTopMargin(bottom - top) }
        }
        toolbar.updateToolbar(
            viewModel.toolbarUiState,
            viewModel::onToolbarClicked,
            { requireActivity().onBackPressedDispatcher.onBackPressed() },
            viewModel::onToolbarMenuItemPressed
        )
        // collectAsStateWithLifecycle stops collecting the inline form state while the lifecycle
        // is below STARTED.
        inlineSearchFormComposeView?.setContent {
            val inlineFormUiState by viewModel.inlineFormUiState.collectAsStateWithLifecycle()
            BrivelioTheme {
                CarsInlineSearchForm(inlineFormUiState, viewModel::onInlineSearchFormAction)
            }
        }
        // Reports whether the toolbar is still extended and whether the list is scrolled past its first item
        appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val appBarCurrentScroll = abs(verticalOffset)
            // The toolbar height is subtracted from the scroll range. With totalScrollRange 600
            // and a toolbar 200 tall, maxScroll is 400. An offset of -150 leaves 250, so collapsed
            // is true; an offset of -400 leaves 0, so collapsed is false.
            val toolbarHeight = toolbar.height
            val maxScroll = abs(appBarLayout.totalScrollRange - toolbarHeight)
            val remainingVerticalScrollAbs = maxScroll - appBarCurrentScroll
            val collapsed = remainingVerticalScrollAbs > 0

            // A missing list or layout manager gives 0. An empty list gives -1 from
            // findFirstCompletelyVisibleItemPosition. In both cases isScrolled is false.
            val firstCompletelyVisibleItemPosition = recyclerView?.let {
                it.getLinearLayoutManager()
            }?.findFirstCompletelyVisibleItemPosition() ?: 0
            val isScrolled = firstCompletelyVisibleItemPosition > 0
            viewModel.onToolbarExtendedStatusChanged(collapsed, isScrolled)
        })
    }

    /**
     * Maps each ToolbarState to an app bar background, elevations and status bar color. Dark
     * status bar icons are requested in dark mode or when the build-config flag on
     * buildConfigHelper is set.
     */
    private fun updateToolbarWithExtendedStatus(toolbarState: ToolbarState) {
        val requiresDarkIcons = applicationSettings.isDarkMode(requireContext()) || buildConfigHelper.isMomondo
        when (toolbarState) {
            // The app bar is flat and only the toolbar carries elevation, on the hero background.
            ToolbarState.COLLAPSED -> {
                appBar?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.background_section_hero_default)
                )
                appBar?.elevation = 0f
                toolbarComposeView?.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                requireActivity().updateStatusbarColor(
                    R.color.background_section_hero_default,
                    requiresDarkIcons
                )
            }
            // Everything is flat, with z also reset, on the alternate surface color.
            ToolbarState.EXTENDED -> {
                appBar?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.elevation_app_surface_alt)
                )
                appBar?.elevation = 0f
                appBar?.z = 0f
                toolbarComposeView?.elevation = 0f
                requireActivity().updateStatusbarColor(
                    R.color.elevation_app_surface_alt,
                    requiresDarkIcons
                )
            }
            // The rounded-bottom background is used, and both the app bar and the toolbar get the
            // toolbar elevation.
            ToolbarState.SNAPPED -> {
                appBar?.setBackgroundResource(
                    R.drawable.bg_search_background_base_default_bottom_radius
                )
                appBar?.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                toolbarComposeView?.elevation = getDimensionPixels(R.dimen.toolbar_elevation).toFloat()
                requireActivity().updateStatusbarColor(
                    R.color.background_section_hero_default,
                    requiresDarkIcons
                )
            }
        }
    }
}
