/*
 * Shows a list of stay search results and connects it to CyviTixResultsViewModel, which is scoped
 * to the host activity. The view model supplies list items and toolbar and filter state, and it
 * receives scroll, refresh and click events. onCreateView inflates the binding, and onViewCreated
 * then runs setupViews before setupObservers, because the items observer writes into the adapter
 * that setupViews creates. Compose content lives in several ComposeViews of the binding: the ad
 * dialog, the horizontal filter row with its bottom sheets, and, when the revamped header is on,
 * the toolbar and inline form. Scrolling, onStart and filter or snapshot events hand the list's
 * adapter and layout manager back to the view model for impression tracking.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.view.getDpToPxRounded
import com.pelratra.android.core.ui.tooling.view.updateTopMargin
import com.pelratra.android.core.ui.tooling.widget.recyclerview.CompositeDelegateAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.DataObjectAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.itemAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.linearLayoutManager
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewBindings.setRecyclerViewDecorations
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.core.util.getDimensionPixelSize
import com.pelratra.android.databinding.StaysResultsListBase
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.hotels.filters.ui.StayFilterModalBottomSheetRoute
import com.pelratra.android.search.hotels.filters.ui.StayFilterSelection
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.sort.ui.SortModel
import com.pelratra.android.search.hotels.sort.ui.PelneVoModelBottomSheetRoute
import com.pelratra.android.search.ui.StaysDialog
import app.android.extensions.updateStatusbarColor
import filtertoolbar.SearchFilterToolbar
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator
import com.pelratra.android.elvavo.results.list.common.SearchProgressIndicatorListener
import com.pelratra.android.elvavo.results.list.common.InlineToolbarExtensions.updateToolbarStays
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.results2.SearchResultItem
import kotlin.math.abs

class CyviTixResultsFragment : BaseFragment(), SearchProgressIndicatorListener {

    /**
     * Assigned in onCreateView; touching it before then throws, so every method below must run
     * after the view exists.
     */
    private lateinit var binding: StaysResultsListBase
    /**
     * Created in setupViews and filled by the items observer in setupObservers, so setupViews has
     * to run first or the observer throws on the unset lateinit.
     */
    private lateinit var listAdapter: DataObjectAdapter<SearchResultItem>
    /**
     * Koin resolves this lazily on first access in setupViews; it builds the delegates that render
     * each kind of list item.
     */
    private val delegateProvider: HotelStaysItemFactory by inject()
    /**
     * Activity-scoped, so it outlives this fragment's view and keeps list, filter and toolbar
     * state across view recreation.
     */
    private val viewModel: CyviTixResultsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = StaysResultsListBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reports the rows on screen each time the fragment becomes visible again, not only when
        // it scrolls.
        generateImpressions()
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so each visible period of the screen is closed by one exit-tracking
        // call.
        viewModel.trackSearchExit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun updateSearchProgressIndicator(action: SearchLoadingIndicator.Action) {
        // With the revamped header this progress bar is not driven at all; every action is
        // ignored.
        if (viewModel.isRevampSearchHeaderEnabled()) {
            return
        }

        when (action) {
            SearchLoadingIndicator.Action.START -> binding.progressIndicatorNew.start()
            SearchLoadingIndicator.Action.END -> binding.progressIndicatorNew.end()
            SearchLoadingIndicator.Action.HIDE -> binding.progressIndicatorNew.hide()
        }
    }

    @Composable
    internal fun SearchFilterToolbarContent() {
        val largePadding = BrivelioThemeAccessors.gap.medium
        val mediumPadding = BrivelioThemeAccessors.gap.small
        // Revamped header: no top gap while the toolbar is COLLAPSED, otherwise the medium gap;
        // the old header always uses the small gap.
        val topPadding = if (viewModel.isRevampSearchHeaderEnabled()) {
            val status = viewModel.toolbarExtendedStatus.collectAsStateWithLifecycle()
            // remember has no keys, so the derived state keeps the status State and largePadding
            // from the first composition and recomputes only when status.value changes.
            val revampTopPadding by remember {
                derivedStateOf { if (status.value == ToolbarState.COLLAPSED) 0.dp else largePadding }
            }
            revampTopPadding
        } else mediumPadding

        val uiState = viewModel.filterUiState.collectAsStateWithLifecycle().value
        // Filter and sort events go straight to the view model; this composable holds no state of
        // its own.
        SearchFilterToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = mediumPadding, top = topPadding, end = mediumPadding, bottom = largePadding),
            filterUiState = uiState,
            sortFilterUiEvent = { viewModel.submitFilterToolbarEvent(it) },
        )
    }

    private fun generateImpressions() {
        val recyclerView = binding.resultsList
        val recyclerViewAdapter = recyclerView.itemAdapter
        val layoutManager = recyclerView.linearLayoutManager
        // The adapter or layout manager may be null here; the view model receives them as they
        // are.
        viewModel.generateImpressions(recyclerViewAdapter, layoutManager)
    }

    /**
     * Finds the first stay result near the top of the list, used to position the map view. The
     * search starts at the first fully visible row and ends at the last row that is even partly
     * visible.
     */
    private fun getVisibleResultItem(): HotelSearchResult2? {
        val recyclerView = binding.resultsList
        val recyclerViewAdapter = recyclerView.itemAdapter
        val layoutManager = binding.resultsList.linearLayoutManager ?: return null

        if (recyclerViewAdapter != null) {
            var firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItem = layoutManager.findLastVisibleItemPosition()
            // No layout, or an empty visible range, gives no result at all.
            if (firstVisibleItem == NO_POSITION || lastCompletelyVisibleItem == NO_POSITION ||
                firstVisibleItem > lastCompletelyVisibleItem
            ) {
                return null
            }

            // Guards against a stale layout whose last position is past the current item count.
            if (lastCompletelyVisibleItem < recyclerViewAdapter.getItemCount()) {
                // Skips rows that are not stays, such as headers or ads. Example: first=2, last=5,
                // row 2 is not a StayItemViewModel and row 3 is, so row 3's result is returned.
                while (firstVisibleItem <= lastCompletelyVisibleItem &&
                    firstVisibleItem < recyclerViewAdapter.getItemCount()
                ) {
                    val item = recyclerViewAdapter.getItemBy(firstVisibleItem)
                    if (item is StayItemViewModel) {
                        return item.result
                    }
                    firstVisibleItem++
                }
            }
        }

        // Also reached when the adapter is null or no stay row is in the range.
        return null
    }

    private fun setDialogComposable() {
        binding.alertDialog.setContent {
            val adDialogStatus = viewModel.adAlertState.collectAsStateWithLifecycle().value
            // The dialog is in the composition only while adAlertState holds AdInfo; any other
            // state removes it.
            if (adDialogStatus is SponsorInfo.AdInfo) {
                StaysDialog(
                    title = stringResource(com.pelratra.android.search.hotels.R.string.ABOUT_THIS_AD_STAYS),
                    body = stringResource(com.pelratra.android.search.hotels.R.string.ABOUT_THIS_AD_STAYS_BODY, adDialogStatus.sponsorName),
                    subheading = pluralStringResource(com.pelratra.android.search.hotels.R.plurals.LICENSE_NUMBER, adDialogStatus.licenses.size),
                    subscripts = adDialogStatus.licenses,
                    onDismissDialogClick = { viewModel.onDismissDialog() },
                )
            }
        }
    }

    private fun setFiltersComposable() {
        binding.composeHorizontalFilters.setContent {
            BrivelioTheme {
                val filters = viewModel.shownFilterState.collectAsStateWithLifecycle().value
                val shownSort = viewModel.shownSortState.collectAsStateWithLifecycle().value
                // Each sheet is shown only while its state differs from the "none" value; both
                // dismiss callbacks go back to the view model.
                if (filters !is StayFilterSelection.None) {
                    StayFilterModalBottomSheetRoute(
                        this@CyviTixResultsFragment,
                        shownFilterState = filters,
                        onDismissRequest = { viewModel.closeStayFilter() },
                        onOpenOmnibusDirectiveDisclaimerRequest = { viewModel.openOmnibusDirectiveDisclaimer() }
                    )
                }
                if (shownSort !is SortModel.NoSort) {
                    PelneVoModelBottomSheetRoute(
                        this@CyviTixResultsFragment,
                        onDismissRequest = { viewModel.closeSort() },
                    )
                }
                // The filter toolbar is always composed, under any open sheets, inside the same
                // theme.
                SearchFilterToolbarContent()
            }
        }
    }

    private fun setupObservers() {
        // Every emitted list replaces the adapter contents, so the view model owns the full list.
        viewModel.items.observe(viewLifecycleOwner) { list ->
            listAdapter.setAndUpdateItems(list)
        }
        // Only a BaseChromeTabsActivity host can open the link; with any other host the command
        // does nothing.
        viewModel.openUrlCommand.observe(viewLifecycleOwner) { url ->
            val currentActivity = getActivity()
            if (currentActivity is BaseChromeTabsActivity) {
                currentActivity.openUrl(url!!)
            }
        }
        // Passes null when no stay row is on screen.
        viewModel.requestMapViewCommand.observe(viewLifecycleOwner) { _ -> viewModel.showMapView(getVisibleResultItem()) }
        // Applying a filter or requesting a snapshot re-reports impressions for the rows now
        // visible.
        viewModel.filterApplied.observe(viewLifecycleOwner) { _ -> generateImpressions() }
        viewModel.generateSnapshot.observe(viewLifecycleOwner) { _ -> generateImpressions() }
        viewModel.listItemDecorations.observe(viewLifecycleOwner) { listItemDecorations ->
            setRecyclerViewDecorations(
                binding.resultsList,
                listItemDecorations
            )
        }

        // The collector exists only for the revamped header, the same case in which setupViews
        // builds the compose toolbar.
        if (viewModel.isRevampSearchHeaderEnabled()) {
            val toolbarExtendedStatus = viewModel.toolbarExtendedStatus
            val lifecycle = viewLifecycleOwner.lifecycle
            // The view lifecycle's scope cancels this when the view is destroyed, and
            // repeatOnLifecycle stops collection below STARTED and restarts it on each start.
            lifecycle.coroutineScope
                .launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        toolbarExtendedStatus.collect { status: ToolbarState ->
                            updateToolbarWithExtendedStatus(
                                status
                            )
                        }
                    }
                }
        }
    }

    private fun setupToolbar() {
        val composeToolbar: ComposeView = binding.toolbarComposeView

        // The compose toolbar is made visible only on this path, since setupViews calls this only
        // for the revamped header.
        composeToolbar.setVisibility(View.VISIBLE)

        // Offset subtracted from the toolbar height, so the app bar starts slightly under the
        // toolbar's bottom edge.
        val initialOffset = getDpToPxRounded(4)
        composeToolbar.addOnLayoutChangeListener { v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            val appBarLayout: AppBarLayout = binding.hotelsAppBar
            // Runs on every layout of the toolbar. Example: top=100, bottom=300 and an offset of 8
            // give a top margin of 192.
            appBarLayout.updateTopMargin(bottom - top - initialOffset)
        }

        composeToolbar.updateToolbarStays(
            viewModel.toolbarUiState,
            { viewModel.onToolbarClicked() },
            {
                // The back action goes through the activity's dispatcher, so any registered back
                // callbacks still run first.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            },
            { viewModel.onMenuItemPressed(it) },
        )

        // On each app bar move, reports whether it is fully expanded and whether the list is past
        // its first row.
        binding.hotelsAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            val absVerticalOffset = abs(verticalOffset)

            val isExpanded = absVerticalOffset == 0
            val layoutManager = binding.resultsList.linearLayoutManager
            // With no layout manager the list counts as unscrolled; NO_POSITION (-1) also gives
            // false below.
            val visibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val isScrolled = visibleItem > 0
            viewModel.onToolbarExtendedStatusChanged(isExpanded, isScrolled)
        })

        // The inline form reads its state and whether a dialog is showing from two view model
        // flows.
        binding.inlineFormComposeView.setContent {
            val uiState by viewModel.inlineSearchFormUiState.collectAsStateWithLifecycle()
            val isShowingDialog by viewModel.isShowingDialog.collectAsStateWithLifecycle()
            BrivelioTheme {
                InlineFormContent(
                    uiState,
                    isShowingDialog,
                )
            }
        }
    }

    private fun setupViews() {
        // The lifecycle owner must be set so LiveData bindings in the layout stop updating with
        // the view.
        binding.setLifecycleOwner(getViewLifecycleOwner())
        binding.setModel(viewModel)

        val delegates = delegateProvider.get(viewModel, viewLifecycleOwner)
        listAdapter = CompositeDelegateAdapter(delegates)

        // Side padding is applied only when horizontal filters are on and the portrait_only
        // resource is false; otherwise it is zero.
        val horizontalPadding = if (viewModel.isHorizontalFiltersEnabled() && !requireContext().resources.getBoolean(R.bool.portrait_only))
            requireContext().getDimensionPixelSize(R.dimen.responsive_padding_base)
        else 0

        // Applied to both the list and its shimmer placeholder, so the loading rows line up with
        // the real ones.
        binding.resultsList.setPaddingRelative(
            horizontalPadding,
            binding.resultsList.paddingTop,
            horizontalPadding,
            binding.resultsList.paddingBottom
        )

        binding.shimmerLoading.setPaddingRelative(
            horizontalPadding,
            binding.shimmerLoading.paddingTop,
            horizontalPadding,
            binding.shimmerLoading.paddingBottom
        )

        binding.resultsList.setAdapter(listAdapter)
        // Impressions are reported on every scroll step, and a snapshot only once scrolling
        // becomes idle.
        binding.resultsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                generateImpressions()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val recyclerViewAdapter = recyclerView.itemAdapter
                    val layoutManager = recyclerView.linearLayoutManager
                    viewModel.generateSnapshot(recyclerViewAdapter, layoutManager)
                }
            }
        })

        val isHorizontalFiltersEnabled = viewModel.isHorizontalFiltersEnabled()
        // The filter ComposeView is hidden when the feature is off, and its content is never set
        // in that case.
        binding.composeHorizontalFilters.setVisibility(if (isHorizontalFiltersEnabled) View.VISIBLE else View.GONE)
        if (isHorizontalFiltersEnabled) {
            setFiltersComposable()
        }

        // With both the horizontal filters and the revamped header on, the list's top padding is
        // zeroed and its sides and bottom kept.
        if (isHorizontalFiltersEnabled && viewModel.isRevampSearchHeaderEnabled()) {
            binding.resultsList.setPadding(
                binding.resultsList.paddingLeft,
                0,
                binding.resultsList.paddingRight,
                binding.resultsList.paddingBottom
            )
        }

        // Pull-to-refresh is handled entirely by the view model.
        binding.searchStaysRefresh.setOnRefreshListener(viewModel::onRefresh)

        // The ad dialog content is always set; it draws nothing until adAlertState holds AdInfo.
        setDialogComposable()

        if (viewModel.isRevampSearchHeaderEnabled()) {
            setupToolbar()
        }

        // This is null when the host is not CyviTixResultsActivity, and the activity-level
        // updates are then skipped.
        val stayResultsActivity = castContextTo(getActivity(), CyviTixResultsActivity::class.java)
        if (stayResultsActivity != null) {
            // When the activity reports isPoppedBackstackUpdateListUi, setUpdatedPoppedBackstackUi
            // is called once during this view setup.
            if (stayResultsActivity.isPoppedBackstackUpdateListUi()) {
                stayResultsActivity.setUpdatedPoppedBackstackUi()
            }

            // Runs on each view creation, so the activity's buttons and toolbar are reset whenever
            // this list is shown again.
            stayResultsActivity.refreshButtons()
            stayResultsActivity.setToolbarVisibility(View.VISIBLE)
        }
    }

    /**
     * Restyles the filters, app bar, toolbar and status bar for one ToolbarState. In this file it
     * is called from the collector in setupObservers, so it runs only with the revamped header.
     */
    fun updateToolbarWithExtendedStatus(extendedStatus: ToolbarState) {
        // The flag is passed to every status bar update below and is true if either settings check
        // is true.
        val skiFriendlyEnabled = applicationSettings.isDarkMode(requireContext()) || buildConfigHelper.isMomondo
        when (extendedStatus) {
            // Extended: small top gap above the filters, an alternate surface color on the app
            // bar, and no elevation or Z on the app bar and toolbar.
            ToolbarState.EXTENDED -> {
                val standardFiltersRoot = binding.standardFilters.root
                val topPadding = getDimensionPixels(R.dimen.gap_x_small)

                standardFiltersRoot.updateTopMargin(topPadding)
                standardFiltersRoot.setPaddingRelative(
                    standardFiltersRoot.getPaddingStart(),
                    topPadding,
                    standardFiltersRoot.getPaddingEnd(),
                    standardFiltersRoot.getPaddingBottom()
                )

                binding.hotelsAppBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.elevation_app_surface_alt))
                binding.hotelsAppBar.setElevation(0f)
                binding.hotelsAppBar.setZ(0f)
                binding.toolbarComposeView.setElevation(0f)
                requireActivity().updateStatusbarColor(R.color.elevation_app_surface_alt, skiFriendlyEnabled)
            }

            // Collapsed: no gap above the filters, the hero background, and a shadow on the
            // toolbar view only.
            ToolbarState.COLLAPSED -> {
                val standardFiltersRoot = binding.standardFilters.root
                val topPadding = 0

                standardFiltersRoot.updateTopMargin(topPadding)
                standardFiltersRoot.setPaddingRelative(
                    standardFiltersRoot.getPaddingStart(),
                    topPadding,
                    standardFiltersRoot.getPaddingEnd(),
                    standardFiltersRoot.getPaddingBottom()
                )

                binding.hotelsAppBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_section_hero_default))
                binding.hotelsAppBar.setElevation(0f)
                // The app bar stays flat here, so the toolbar view alone carries the
                // toolbar_elevation shadow.
                binding.toolbarComposeView.setElevation(getDimensionPixels(R.dimen.toolbar_elevation).toFloat())
                requireActivity().updateStatusbarColor(R.color.background_section_hero_default, skiFriendlyEnabled)
            }

            // Snapped: the same small gap as extended, a drawable background and toolbar_elevation
            // on both the app bar and the toolbar view.
            ToolbarState.SNAPPED -> {
                val standardFiltersRoot = binding.standardFilters.root
                val topPadding = getDimensionPixels(R.dimen.gap_x_small)
                standardFiltersRoot.updateTopMargin(topPadding)
                standardFiltersRoot.setPaddingRelative(
                    standardFiltersRoot.getPaddingStart(),
                    topPadding,
                    standardFiltersRoot.getPaddingEnd(),
                    standardFiltersRoot.getPaddingBottom()
                )

                binding.hotelsAppBar.setBackgroundResource(R.drawable.bg_search_background_base_default_bottom_radius)
                binding.hotelsAppBar.setElevation(getDimensionPixels(R.dimen.toolbar_elevation).toFloat())
                binding.toolbarComposeView.setElevation(getDimensionPixels(R.dimen.toolbar_elevation).toFloat())
                // Snapped and collapsed use the same status bar color; only extended uses the
                // alternate surface color.
                requireActivity().updateStatusbarColor(R.color.background_section_hero_default, skiFriendlyEnabled)
            }
        }
    }
}
