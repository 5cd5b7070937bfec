/*
 * Holds the state that the streaming stays results screen binds to, and turns screen events into
 * service, repository and tracker calls. List, visibility and refresh state are LiveData; the
 * toolbar, inline form, filter and sort sheets and sponsor dialog are StateFlows. A subclass feeds
 * each search state into onSortChange, which maps the rows and, for a CyviTixState, drives
 * progress, shimmer and the share menu. onFilterChange resets the impression set when the filter
 * data object is replaced. Row taps come back through the lambdas built in onSortChange, each
 * bound to the state the row was mapped from.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays

import android.app.Application
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.ApplicationSettings
import app.stays.search.StaysInlineSearchFormUiState
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.component.EmptyExplanationModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.HotelPriceAlertCallbacks
import com.pelratra.android.elvavo.results.list.hotel.ResultImpressionRecord
import com.pelratra.android.elvavo.results.list.hotel.StaysResultsListTracker
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ProgressState
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.filters.ui.FilterType
import com.pelratra.android.search.hotels.filters.ui.StayFilterSelection
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.hotels.sort.ui.SortModel
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import filtertoolbar.FilterToolbarEvent
import filtertoolbar.FilterUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import search.results2.SearchResultItem
import sharing.Shareable

/**
 * The base of the streaming results list's view model: the list and its visibility, the inline
 * toolbar and search form, the filter chips and the filter and sort sheets, the price alert and
 * sort rows' events, impressions and snapshots. Each new search state S reaches it through
 * [onSortChange]; the filter data through [onFilterChange].
 */
abstract class StreamingListBookingSearchResultsViewModel<S>(
    application: Application,
    protected val postDisplayOnItemExpandedRunnable: PostDisplayOnItemExpandedRunnable?,
    protected val elvaVoResultsOnItemExpandListener: ElvaVoResultsOnItemExpandListener,
) : BaseViewModel(application) {

    /**
     * Every dependency is injected through Koin's inject delegate, so each one is resolved on
     * first access rather than at construction.
     */
    private val appConfig: AppFeatureConfig by inject()
    private val legalConfig: LegalSettings by inject()
    private val applicationSettings: ApplicationSettings by inject()
    private val searchStateHolder: HotelSearchStateHolder by inject()
    private val staysSearchService: StaysSearchService by inject()
    private val filterRepository: StayFilterRepository by inject()
    private val priceAlertCallbacks: HotelPriceAlertCallbacks by inject()
    private val resultsListTracker: StaysResultsListTracker by inject()
    private val searchStickyHeaderFactory: SearchStickyHeaderBuilder by inject()
    private val searchResultsTracker: HotelSearchResultsTracker by inject()
    /**
     * Builds the list's rows from a CyviTixState in onSortChange; the order of the callbacks it is
     * given matters and is described there.
     */
    private val staysResultMapper: StaysResultMapper by inject()

    /** The sort bar's model (search_stays_results_listitem_sort_selection). */
    val staysSortSelectionViewModel: StaysSortViewModel by inject()

    /**
     * Starts as an empty list, so observers see no rows rather than null before the first search
     * state arrives; it is protected so subclasses can write to it as well.
     */
    protected val mutableItems = MutableLiveData<List<SearchResultItem>>(emptyList())
    val items: LiveData<List<SearchResultItem>> = mutableItems
    val listItemDecorations: LiveData<List<RecyclerView.ItemDecoration>> = MutableLiveData()

    /**
     * Shimmer and list both start VISIBLE; once a stays state arrives, onSortChange always sets
     * one VISIBLE and the other GONE.
     */
    private val _shimmerLoadingVisibility = MutableLiveData(View.VISIBLE)
    val shimmerLoadingVisibility: LiveData<Int> = _shimmerLoadingVisibility
    private val _listVisibility = MutableLiveData(View.VISIBLE)
    val listVisibility: LiveData<Int> = _listVisibility
    val emptyViewVisibility: LiveData<Int> = MutableLiveData(View.GONE)
    val emptyViewModel: LiveData<EmptyExplanationModel> = MutableLiveData()
    /**
     * Set true by onRefresh and back to false by every onSortChange call, whatever the state's
     * type, so the spinner stops on the next state that arrives.
     */
    private val _refreshing = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = _refreshing
    val swipeEnabled: LiveData<Boolean> = MutableLiveData(true)
    /**
     * The colour is resolved once at construction from the application's resources.
     */
    val swipeRefreshColors: IntArray = intArrayOf(ContextCompat.getColor(application, R.color.brand_blue))

    /**
     * Set only by openOmnibusDirectiveDisclaimer, with the disclaimer's title and URL.
     */
    val openUrlCommand = SingleLiveEvent<BaseChromeTabsActivity.WebViewParams?>()
    val requestMapViewCommand = SingleLiveEvent<Unit>()
    /** The stay the map opens on (null: the first one), as [showMapView] is given it. */
    val showMapCommand = SingleLiveEvent<HotelSearchResult2?>()
    /**
     * Carries the id passed to onMenuItemPressed unchanged; the screen decides what that menu item
     * does.
     */
    val menuItemCommand = SingleLiveEvent<Int>()
    /** A stay row's share: the stay's link, which the screen shares. */
    val shareResultCommand = SingleLiveEvent<Shareable>()
    /**
     * Fired by onFilterChange only when a new filter data object replaces an earlier one, never
     * for the first.
     */
    val filterApplied = SingleLiveEvent<Unit>()
    /**
     * Signalled at the end of every onSortChange; generateSnapshot is the method that takes the
     * adapter and layout manager and records the snapshot.
     */
    val generateSnapshot = SingleLiveEvent<Unit>()

    /** The stays rows seen on screen so far; an impression is tracked once per stay shown. */
    private val visibleResults = mutableSetOf<ResultImpressionRecord>()
    /**
     * Typed as S so that any state is stored; currentStaysState reads it back only when it is a
     * CyviTixState.
     */
    private var lastSearchState: S? = null
    /**
     * Null until the first onFilterChange, which is why the first filter data never counts as a
     * change.
     */
    private var lastFilterData: HotelFilterData? = null

    /** The last watch value of the search's price alert. */
    protected var lastWatchedValue: Boolean = false

    /**
     * Public and mutable, so besides onToolbarExtendedStatusChanged any holder of the view model
     * can set it, and toolbarUiState follows the change.
     */
    val toolbarExtendedStatus = MutableStateFlow(ToolbarState.EXTENDED)
    /**
     * Idle until the first stays state, then InProgress or Complete according to that state's
     * isSearchComplete.
     */
    private val progress = MutableStateFlow(ProgressState.Idle)
    /** The toolbar's share shows once the search has a link. */
    private val menuItems = MutableStateFlow(emptyList<SearchToolbarAction>())
    /**
     * Recombines whenever progress, extended status or menu items change, rebuilding the HOTELS
     * header from the factory each time. The value given to defaultStateIn leaves out
     * toolbarState, so it keeps InlineToolbarUiState's own default, while combined values take it
     * from toolbarExtendedStatus.
     */
    val toolbarUiState: StateFlow<InlineToolbarUiState> = combine(progress, toolbarExtendedStatus, menuItems) { progressState, extendedStatus, items ->
        InlineToolbarUiState(
            headerUiState = searchStickyHeaderFactory.buildDefault(SearchVertical.HOTELS),
            menuItems = items,
            progressState = progressState,
            toolbarState = extendedStatus,
        )
    }.defaultStateIn(
        InlineToolbarUiState(
            headerUiState = searchStickyHeaderFactory.buildDefault(SearchVertical.HOTELS),
            menuItems = emptyList(),
            progressState = ProgressState.Idle,
        )
    )

    /**
     * Starts with the form's defaults, whose null dates keep InlineFormContent empty. onSortChange
     * replaces it whole from each request.
     */
    private val _inlineSearchFormUiState = MutableStateFlow(StaysInlineSearchFormUiState())
    val inlineSearchFormUiState: StateFlow<StaysInlineSearchFormUiState> = _inlineSearchFormUiState.asStateFlow()
    /**
     * Set true by onToolbarClicked; InlineFormContent draws the form only while this is true.
     */
    private val _isShowingDialog = MutableStateFlow(false)
    val isShowingDialog: StateFlow<Boolean> = _isShowingDialog.asStateFlow()

    /**
     * Protected and mutable so that subclasses can publish the filter chips; it starts as Hidden.
     */
    protected val mutableFilterUiState = MutableStateFlow<FilterUiState>(FilterUiState.Hidden)
    val filterUiState: StateFlow<FilterUiState> = mutableFilterUiState.asStateFlow()
    /**
     * Which filter sheet is open: one stay category, all filters, or None once closeStayFilter
     * runs.
     */
    private val _shownFilterState = MutableStateFlow<StayFilterSelection>(StayFilterSelection.None)
    val shownFilterState: StateFlow<StayFilterSelection> = _shownFilterState.asStateFlow()
    private val _shownSortState = MutableStateFlow<SortModel>(SortModel.NoSort)
    val shownSortState: StateFlow<SortModel> = _shownSortState.asStateFlow()
    /**
     * The sponsor details for the ad dialog. A row's ad callback in onSortChange sets it, and
     * onDismissDialog resets it.
     */
    private val _adAlertState = MutableStateFlow<SponsorInfo>(SponsorInfo.None)
    val adAlertState: StateFlow<SponsorInfo> = _adAlertState.asStateFlow()

    /**
     * Both flags are asked of the feature config on each call, not stored here.
     */
    fun isRevampSearchHeaderEnabled(): Boolean = appConfig.Feature_InlineForm_Redesign()

    fun isHorizontalFiltersEnabled(): Boolean = appConfig.Feature_Horizontal_Filter_Stays()

    /** Clears a chip: a stay filter category or the your-filter entries. */
    abstract fun onClearFilter(filterType: FilterType)

    /**
     * A new search state: the inline form and the progress follow its request and status, the
     * shimmer shows until the first results or the end of the search, the list's rows are mapped
     * from it, and the rows on screen are tracked again.
     */
    open fun onSortChange(state: S) {
        // Stored first for any S. If the new state is not a CyviTixState, currentStaysState
        // becomes null and generateSnapshot records nothing.
        lastSearchState = state
        val staysState = state as? CyviTixState
        if (staysState != null) {
            // A state without a request leaves the form showing its previous values.
            staysState.request?.let { request ->
                _inlineSearchFormUiState.value = StaysInlineSearchFormUiState(
                    destinationPrimary = request.location.searchFormPrimary,
                    destinationSecondary = request.location.searchFormSecondary,
                    checkInDate = request.dates.checkIn,
                    checkoutDate = request.dates.checkOut,
                )
            }
            // For example, a state still streaming gives InProgress, and the state with
            // isSearchComplete true gives Complete.
            progress.value = if (staysState.isSearchComplete) ProgressState.Complete else ProgressState.InProgress
            // Share appears only when the sharing path is neither null nor empty.
            menuItems.value = if (staysState.sharingPath.isNullOrEmpty()) emptyList() else listOf(SearchToolbarAction.Share)
            // With 0 visible results, the search not complete and no fatal error, the shimmer is
            // VISIBLE and the list GONE. With 0 results and the search complete, or with a fatal
            // error, the list is VISIBLE and the shimmer GONE.
            val isLoading = staysState.visibleResultsCount == 0 && !staysState.isSearchComplete && staysState.fatal == null
            _shimmerLoadingVisibility.value = if (isLoading) View.VISIBLE else View.GONE
            _listVisibility.value = if (isLoading) View.GONE else View.VISIBLE
            // The callbacks are, in order: a row tap with its tap source; a second tap that passes
            // null as the tap source; a price alert for the stay's hotel id; a four-argument
            // callback that does nothing; a new LiveData holding lastWatchedValue as it is now,
            // which later changes to lastWatchedValue do not reach; share; and ad info, where a
            // null sponsor becomes an empty string and the license numbers are collected. Each
            // callback closes over this staysState.
            mutableItems.value = staysResultMapper.map(
                staysState,
                { view, result, position, lannenexResultPosition, tapSource -> onResultClick(view, staysState, result, position, lannenexResultPosition, tapSource) },
                { view, result, position, lannenexResultPosition -> onResultClick(view, staysState, result, position, lannenexResultPosition, null) },
                { _, result, _ -> priceAlertCallbacks.createStayPriceAlert(result.hotelId) }, { _, _, _, _ -> },
                MutableLiveData(lastWatchedValue),
                { sharingUrl, _, _ -> shareResultCommand.value = CyviTixResultsViewModel.StaySharingPath(sharingUrl) },
                { ad -> _adAlertState.value = SponsorInfo.AdInfo(ad.ad.sponsor.orEmpty(), ad.ad.licenseInfo.map { it.number }) },
            )
        }
        // Runs for every state, whether or not it is a stays state, so a pull-to-refresh always
        // ends on the next state.
        _refreshing.value = false
        generateSnapshot.value = Unit
    }

    /** New filter data: the rows on screen are tracked again. */
    open fun onFilterChange(filterData: HotelFilterData) {
        // The check compares identity, not equality, so an equal but new HotelFilterData still
        // counts as a change; the first call only stores the data.
        val isChanged = lastFilterData != null && lastFilterData !== filterData
        lastFilterData = filterData
        if (isChanged) {
            // Emptying the set lets every stay on screen be counted again as a new impression
            // under the new filters.
            visibleResults.clear()
            filterApplied.value = Unit
        }
    }

    /**
     * The spinner is switched off by the next onSortChange, not by this method.
     */
    fun onRefresh() {
        _refreshing.value = true
        staysSearchService.refreshSearch()
    }

    fun generateImpressions(adapter: ItemProvider<*>?, layoutManager: LinearLayoutManager?) {
        // The tracker is passed the same visibleResults set that onFilterChange clears and
        // trackSearchExit hands over. The request is null until a stays state has arrived.
        resultsListTracker.generateImpressions(adapter, layoutManager, visibleResults, currentStaysState?.request)
    }

    fun generateSnapshot(adapter: ItemProvider<*>?, layoutManager: LinearLayoutManager?) {
        // Nothing is recorded until a stays state has arrived.
        val state = currentStaysState ?: return
        resultsListTracker.trackResultsSnapshot(adapter, layoutManager, state, state.request)
    }

    /** Leaving the list: the rows on screen go out and the stays search's end is tracked. */
    fun trackSearchExit() {
        // The set is passed as it is, without being cleared here.
        resultsListTracker.goingOut(visibleResults)
    }

    /** A stay tapped in the list (its row or its deal button) is tracked and opens its details, as one tapped on the map does. */
    private fun onResultClick(view: View, state: CyviTixState, result: HotelSearchResult2, position: Int, lannenexResultPosition: Int, tapSource: LannenexStayResultDetailsTapSource?) {
        // A state without a request drops the tap, which is then neither tracked nor opened.
        val request = state.request ?: return
        searchResultsTracker.onResultClick(result, position, state.sort?.sortMapKey)
        // Stars count as prohibited if either the whole search or this stay prohibits them, and a
        // missing search id or sort key becomes an empty string. If the view's context does not
        // resolve to CyviTixResultsActivity, the tap is tracked but nothing opens.
        castContextTo(view.context, CyviTixResultsActivity::class.java)?.onResultClicked(
            request, state.isStarsProhibited || result.starsProhibited, result, state.searchId.orEmpty(), state.sort?.sortMapKey.orEmpty(), lannenexResultPosition, tapSource,
        )
    }

    fun showMapView(selectedResult: HotelSearchResult2?) {
        showMapCommand.value = selectedResult
    }

    /** A stay opened from the map is tracked as a map tap. */
    fun onMapClick(result: HotelSearchResult2) {
        searchResultsTracker.onMapClick(result)
    }

    fun onToolbarClicked() {
        _isShowingDialog.value = true
    }

    fun onMenuItemPressed(menuItem: Int) {
        menuItemCommand.value = menuItem
    }

    /** A scrolled list snaps an extended toolbar; a toolbar that is not extended is collapsed. */
    fun onToolbarExtendedStatusChanged(isExtended: Boolean, isListScrolled: Boolean) {
        toolbarExtendedStatus.update {
            when {
                isExtended && isListScrolled -> ToolbarState.SNAPPED
                isExtended -> ToolbarState.EXTENDED
                else -> ToolbarState.COLLAPSED
            }
        }
    }

    fun submitFilterToolbarEvent(event: FilterToolbarEvent) {
        // A chip's item must hold a FilterType, because the as-cast throws otherwise. A stay
        // filter chip opens its sheet, while a your-filter chip is toggled at once in the
        // repository without any sheet.
        when (event) {
            is FilterToolbarEvent.ClearFilter -> onClearFilter(event.item.value as FilterType)
            is FilterToolbarEvent.ClickFilter -> when (val filterType = event.item.value as FilterType) {
                is FilterType.StayFilterType -> _shownFilterState.value = StayFilterSelection.Filter(filterType.stayFilter)
                is FilterType.YourFilter -> filterRepository.toggleYourFilter(filterType.value)
            }
            FilterToolbarEvent.OpenAllFilters -> _shownFilterState.value = StayFilterSelection.AllFilters
        }
    }

    fun closeStayFilter() {
        _shownFilterState.value = StayFilterSelection.None
    }

    fun closeSort() {
        _shownSortState.value = SortModel.NoSort
    }

    fun dispatchInlineSortEvent(event: InlineSortAction) {
        when (event) {
            InlineSortAction.OpenSortSelection -> _shownSortState.value = SortModel.Shown
            InlineSortAction.ShowDisclaimer -> openOmnibusDirectiveDisclaimer()
            // The reset runs as a coroutine in viewModelScope, so it is cancelled if the view
            // model is cleared before it finishes.
            InlineSortAction.ResetAllFilters -> viewModelScope.launch { filterRepository.resetAllFilters() }
        }
    }

    /** The omnibus directive's ranking disclaimer page opens in the host's web view. */
    fun openOmnibusDirectiveDisclaimer() {
        // The URL is built by the application settings from the legal config's banner path.
        openUrlCommand.value = BaseChromeTabsActivity.WebViewParams(
            title = getString(R.string.INLINE_SORT_OMNIBUS_COMPLIANCE_DISCLAIMER_TITLE),
            url = applicationSettings.getServerUrl(legalConfig.omnibusDirectiveBannerPath),
        )
    }

    /** The omnibus banner is dismissed for good; the list is rebuilt without it. */
    fun omnibusDirectionBannerDismiss() {
        // The dismissal must be stored before the refresh, so that the refreshed state already
        // knows the banner is gone.
        legalConfig.setStaysOmnibusDirectiveBannerDismissed()
        searchStateHolder.refreshSearchState()
    }

    /**
     * Creating a price alert applies to the whole search, while deleting one passes the event's
     * position on to the callbacks.
     */
    fun dispatchPriceAlertEvent(event: InlinePriceAlertBannerAction) {
        when (event) {
            is InlinePriceAlertBannerAction.CreatePriceAlert -> priceAlertCallbacks.createStaysPriceAlert()
            is InlinePriceAlertBannerAction.DeletePriceAlert -> priceAlertCallbacks.deleteStaysPriceAlert(event.position)
        }
    }

    /**
     * Clears only the sponsor dialog's state; the inline form's isShowingDialog is left unchanged.
     */
    fun onDismissDialog() {
        _adAlertState.value = SponsorInfo.None
    }

    /** The search follows the new location: it is searched again. */
    protected fun onSearchLocationUpdated() {
        staysSearchService.refreshSearch()
    }

    /** Stops watching the search's price alert, tracked at the header placement. */
    protected fun stopWatchingSearch() {
        priceAlertCallbacks.deleteStaysPriceAlert(PlacementType.HEADER)
    }

    /**
     * Null when no state has arrived yet or when the last state is not a CyviTixState.
     */
    private val currentStaysState: CyviTixState?
        get() = lastSearchState as? CyviTixState
}
