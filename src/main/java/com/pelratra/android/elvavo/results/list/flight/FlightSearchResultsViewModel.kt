/*
 * Backs the flight search results screen. The search request, pre-filtering, price-check search
 * and several "already tracked" flags live in the SavedStateHandle, so they survive process
 * recreation. A search is started through checkAndStart or restartSearch, which hand the saved
 * request to the job submitter. The repository's searchFlow is then turned into the result list,
 * and the filter controller's state into filter chips. The toolbar and inline search form are
 * StateFlows built from the saved request, a draft of unsubmitted form edits, the dialog flag,
 * menu items and progress. User actions go out as one-shot SingleLiveEvent commands, LiveData
 * updates and tracker calls.
 */
package com.pelratra.android.elvavo.results.list.flight

import action.Action
import ads.impression.AdImpression
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import apprating.AppRatingConditionTracker
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.calendar.utilities.requireAirportCode
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.feedback.ui.StartFeedbackAction
import com.pelratra.android.frontdoor.searchforms.SearchFormLabelFormatter
import com.pelratra.android.businesstrip.createPendingApprovalDetails
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertException
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.Travelers
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.ModifiedPriceAlertUiModel
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.inlinepricealertbanner.InlinePriceAlertBannerAction
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.common.ui.toolbar.InlineToolbarUiState
import com.pelratra.android.search.common.ui.toolbar.ProgressState
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction
import com.pelratra.android.search.common.ui.toolbar.ToolbarState
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.data.model.SortType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest.TripType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.filters.ui.ShownFilterState
import com.pelratra.android.search.flight.briterex.BriteRexFlights
import com.pelratra.android.search.flight.sort.ui.SheetVisibility
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBottomSheetScreen
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.filterselection.FilterSelectionBroadcaster
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.SavingsInfo
import com.pelratra.android.elvavo.results.SessionState
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterSet
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterUtils
import com.pelratra.android.elvavo.results.filters.hotel.OmnibusDisclaimerAction
import com.pelratra.android.elvavo.service.flight.FilterDataCopier
import com.pelratra.android.elvavo.service.flight.FlightSearchJobSubmitter
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.elvavo.service.flight.SearchStateFilterSource
import search.results.SearchUiState as SearchStatus
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults
import com.pelratra.android.tracking.elvavo.FlightSearchResultsTracker
import com.pelratra.android.tracking.elvavo.SearchResultTracking
import com.pelratra.android.web.UrlReportingWebViewActivity
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import app.extensions.falseIfNull
import filtertoolbar.FilterToolbarEvent
import filtertoolbar.FilterUiState
import flight.filter.FilterChipFormatter
import flight.filter.FlightFilterController
import flight.filter.FlightFilterKey
import flight.filter.FlightFilterState
import app.flight.format.SearchResultsFormatter
import tracking.LannenexNearbyAirportTracker as NearbyAirportTracker
import app.search.tracking.SearchTracker
import explore.search.LannenexPriceAlertTracker
import app.flights.FlightLocationUI
import app.flights.FlightSearch
import app.flights.SearchAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lannenex.events.InlinePriceAlertTracker
import app.lannenex.events.PriceAlertPlacement
import app.pricealerts.bridge.PriceAlertRequestFactory as PriceAlertsAppUtils
import app.pricecheck.PriceCheckTracker
import flight.priceprediction.icon.BriteRexTracker
import resultcard.ShareResultCard
import screenshot.ScreenshotTracker
import app.search.headers.SearchHeaderBundle
import search.results2.SearchResultItem
import app.search.state.SearchStateData
import app.search.tracking.HiddenResultsBannerTracker
import app.search.tracking.InlineSearchFormTracker
import app.settings.ApplicationSettings
import app.settings.RightToLeftSettings
import sharing.ShareHelper
import sharing.ShareReceiver
import sharing.Shareable
import app.tracking.snapshot.SearchResult as FlightSearchResultSnapshot
import app.tracking.snapshot.SearchResultsSnapshotTracker
import app.tracking.snapshot.SnapshotVerticalType as SnapshotVertical
import java.time.LocalDate
import java.util.UUID
import com.pelratra.android.elvavo.results.list.flight.FlightSearchRepository as FlightSearchStateHolder

/**
 * The searchRequest, searchPreFiltering and priceCheckSearch parameters are only starting values.
 * The init block writes them into the SavedStateHandle, and the rest of the class reads them back
 * through request, preFiltering and priceCheckSearch.
 */
public class FlightSearchResultsViewModel(
    app: Application,
    private val savedStateHandle: SavedStateHandle,
    internal val flightSearchJobScheduler: FlightSearchJobSubmitter,
    private val appRatingConditionTracker: AppRatingConditionTracker,
    public val appConfig: AppFeatureConfig,
    private val filterSelectionBroadcaster: FilterSelectionBroadcaster,
    private val priceFormatter: PriceFormatter,
    internal val flightResultsListMapper: FlightResultsDataInitializer,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val flightSearchFormatter: SearchResultsFormatter,
    private val lannenexNearbyAirportBannerTracker: NearbyAirportTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexHiddenResultsBannerTracker: HiddenResultsBannerTracker,
    private val configurationSettings: RightToLeftSettings,
    private val i18NUtils: I18NUtils,
    private val loginController: LoginController,
    private val legalConfig: LegalSettings,
    searchRequest: StreamingFlightSearchRequest,
    searchPreFiltering: FlightsFilterSelections?,
    priceCheckSearch: FlightsPriceCheckSearch?,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    private val lannenexInlinePriceAlertBannerTracker: InlinePriceAlertTracker,
    private val lannenexPriceCheckTracker: PriceCheckTracker,
    private val briteRexTracker: BriteRexTracker,
    private val filterDataHandler: FilterDataCopier,
    private val applicationSettingsRepository: MutablePreferences,
    public val buildConfigHelper: AppConfiguration,
    private val searchResultsSnapshotTracker: SearchResultsSnapshotTracker,
    private val lannenexScreenshotTracker: ScreenshotTracker,
    public val tracker: SearchTracker,
    public val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    public val applicationSettings: ApplicationSettings,
    private val flightSearchStateRepository: FlightSearchStateHolder,
    internal val flightFilterRepository: FlightFilterController,
    internal val flightSearchFilterChipFormatter: FilterChipFormatter,
    private val searchStickyHeaderFactory: SearchStickyHeaderBuilder,
    private val searchFormatter: SearchFormLabelFormatter,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val lannenexInlineSearchFormTracker: InlineSearchFormTracker,
    private val irisPriceAlertRequestFactory: PriceAlertRequestFactory,
    private val priceAlertsAppUtils: PriceAlertsAppUtils,
    private val nearbyAirportTracker: NearbyAirportTracker,
    private val flightResultsListEventsTracker: FlightSearchResultsTracker,
) : BaseViewModel(app) {

    // Draft of the inline search form while the user edits it. Each list holds one entry per leg,
    // in leg order. A null draft means there are no edits, and the form mirrors the saved request.
    private data class InlineFormData(
        val tripType: TripType,
        val origin: List<FlightSearchAirportParams>,
        val destination: List<FlightSearchAirportParams>,
        val departureDates: List<LocalDate>,
        val departureFlexDates: List<DatePickerFlexibleDateOption>,
        val arrivalDates: List<LocalDate>,
        val returnFlexDates: List<DatePickerFlexibleDateOption>,
        val canAddMoreLegs: Boolean,
        val ptcParam: AbstractPTCParams,
        val cabinClass: CabinType,
    )

    // Recorded by newSearchState, including a null that clears an earlier cause. Nothing in this
    // class reads it back.
    public var fatalCause: Throwable? = null
        private set
    // Overwritten on every newSearchState call. It holds the flag from the latest search update,
    // not an accumulated one.
    public var isRepollHandleExpired: Boolean = false
        private set
    // Reused by createNewTrackingSearch while the performance tracker still reports its session as
    // initiated. It is replaced when that session is no longer initiated, or when
    // updateTrackingSearchId is called.
    private var trackingSearchId: UUID? = null

    // The constructor request is only the default for a missing key. Init immediately stores a new
    // StreamingFlightSearchRequest built from it, and newIntent and updateIncludedBags write the
    // same key later. The sticky header and inline form both derive from this flow.
    private val intentRequest: StateFlow<StreamingFlightSearchRequest> = savedStateHandle
        .getStateFlow(KEY_INTENT_REQUEST, searchRequest)

    private val _shareReceiver = MutableLiveData<ShareReceiver>()
    public val shareReceiver: LiveData<ShareReceiver> = _shareReceiver

    private val _shareResultCard = MutableLiveData<ShareResultCard>()
    public val shareResultCard: LiveData<ShareResultCard> = _shareResultCard

    private val currentPriceAlerts = mutableListOf<IrisPriceAlertUiModel>()

    public val searchFlow: StateFlow<SearchStateData<FlightSearchState>> = flightSearchStateRepository.searchFlow

    // Each emitted search state is rebuilt into a fresh item list on the IO dispatcher. The
    // initializer receives this ViewModel and the tracking callbacks for item clicks. After catch
    // handles an exception, the upstream flow has ended, so later search states no longer reach
    // this list. The list keeps its last value, and the error dialog command fires once.
    public val flightResultsList: StateFlow<List<SearchResultItem>> = searchFlow
        .map { it.state }
        .map { state -> mutableListOf<SearchResultItem>().also { flightResultsListMapper.initializeDataObjects(it, context, state, this, callbacks) } }
        .flowOn(coroutineDispatchers.io)
        .catch {
            Logger.error(message = "Failure on adapter updating search state", throwable = it)
            showUnexpectedErrorDialogCommand.value = Unit
        }
        .defaultStateIn(emptyList())

    // True only when the screen was opened with a price-check search. showAllPriceCheckResults
    // turns it off, and nothing in this class turns it back on, newIntent included.
    public var isPriceCheckMenu: Boolean = priceCheckSearch != null
        private set

    // Stored in saved state under its own key with a default of false, so the toggle survives
    // process recreation. It is written only through setPriceAlertToggled or directly by
    // observers.
    public val isPriceAlertToggled: MutableLiveData<Boolean> = savedStateHandle
        .getLiveData(
            KEY_PRICE_ALERT_TOGGLE_ENABLED,
            false
        )

    public val command: SingleLiveEvent<FlightSearchFormEvent> = SingleLiveEvent()
    public val action: SingleLiveEvent<Action> = SingleLiveEvent()
    public val createPriceAlertCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    public val removePriceAlertCommand: SingleLiveEvent<Unit> = SingleLiveEvent()
    public val tripSaveSelectedCommand: SingleLiveEvent<TripToSaveSelectEvent> = SingleLiveEvent()
    public val saveResultOutcomeCommand: SingleLiveEvent<FlightResultsSection> = SingleLiveEvent()
    public val unsaveResultOutcomeCommand: SingleLiveEvent<FlightResultsSection> = SingleLiveEvent()
    public val addEditPriceAlert: MutableLiveData<IrisPriceAlertUiModel> = MutableLiveData<IrisPriceAlertUiModel>()
    public val removePriceAlertException: MutableLiveData<PriceAlertException> = MutableLiveData<PriceAlertException>()
    public val createPriceAlertException: MutableLiveData<PriceAlertException> = MutableLiveData<PriceAlertException>()
    public val onPriceAlertRefreshed: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    // NoFilter means no filter sheet is shown. It changes to AllFilters or FilterSelected on a
    // toolbar event, and back to NoFilter in closeFlightFilter.
    private val _shownFilterState = MutableStateFlow<ShownFilterState>(ShownFilterState.NoFilter)
    private val _shownSortState = MutableStateFlow<SheetVisibility>(SheetVisibility.None)
    public val shownSortState: StateFlow<SheetVisibility> = _shownSortState.asStateFlow()
    public val shownFilterState: StateFlow<ShownFilterState> = _shownFilterState.asStateFlow()
    // Read once at construction, so a feature-flag change takes effect only in a new ViewModel.
    public val isHorizontalFiltersEnabled: Boolean = appConfig.Feature_Horizontal_Filter_Flights()
    public val filterState: StateFlow<FlightFilterState> = flightFilterRepository.filterState
        .defaultStateIn(FlightFilterState())
    // Each filter state becomes chip UI off the main thread. Equal consecutive results are
    // dropped, so collectors redraw only when the chips actually change.
    public val filterUiState: StateFlow<FilterUiState> = filterState
        .map { resultState -> buildFilterUiState(resultState) }
        .flowOn(coroutineDispatchers.default)
        .distinctUntilChanged()
        .defaultStateIn(FilterUiState.Empty)
    public val switchPriceCheckToAllResultsCommand: SingleLiveEvent<Unit> = SingleLiveEvent()

    // UPSIDE_DOWN_CAKE is API level 34. Below that level this is false.
    public val isScreenshotCallbackSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    // Passed to the result list initializer on every rebuild. It receives this ViewModel.
    internal val callbacks: TrackingDelegate = TrackingDelegate(this)

    // Starts as Started(false) before any search runs. Later values come from checkAndStart,
    // notifySearchStarted, notifySearchDone, onRefreshSearch and triggerNewSearchUpdate.
    private val _progressChanged = MutableStateFlow<SearchProgressState>(SearchProgressState.Started(false))
    public val progressChanged: StateFlow<SearchProgressState> = _progressChanged.asStateFlow()

    private val menuItemsFlow: MutableStateFlow<List<SearchToolbarAction>> = MutableStateFlow(emptyList())

    // Public and mutable. It is normally set through onToolbarExtendedStatusChanged, which maps
    // the scroll flags to a ToolbarState.
    public val toolbarExtendedStatus: MutableStateFlow<ToolbarState> = MutableStateFlow(ToolbarState.EXTENDED)

    // The sticky header is rebuilt whenever the saved request changes. Until the first mapping
    // runs, it shows the default flights header.
    private val stickyHeaderUiStateFlow: StateFlow<StickyHeaderUiState> = intentRequest
        .map(::buildStickyHeaderUiState)
        .defaultStateIn(searchStickyHeaderFactory.buildDefault(SearchVertical.FLIGHTS))

    // The header, menu items and progress are combined first, then merged with the extended status
    // through copy. Every source is a StateFlow with a current value, so combine emits as soon as
    // it is collected and again on any change. distinctUntilChanged skips identical toolbar
    // states.
    public val toolbarUiState: StateFlow<InlineToolbarUiState> = combine(
        combine(
            stickyHeaderUiStateFlow,
            menuItemsFlow,
            progressChanged,
        ) { stickyHeaderUiState, menuItems, progress ->
            InlineToolbarUiState(
                headerUiState = stickyHeaderUiState,
                menuItems = menuItems,
                progressState = progress.progressState,
            )
        },
        toolbarExtendedStatus,
    ) { uiState, extendedStatus ->
        uiState.copy(toolbarState = extendedStatus)
    }
        .distinctUntilChanged()
        .defaultStateIn(
            InlineToolbarUiState(
                headerUiState = searchStickyHeaderFactory.buildDefault(SearchVertical.FLIGHTS),
                menuItems = emptyList(),
                progressState = ProgressState.Idle,
            )
        )

    // Null until the user edits the inline form. Dismissing the form or searching sets it back to
    // null.
    private val currentSelectedInlineFormData: MutableStateFlow<InlineFormData?> = MutableStateFlow(null)
    private val isShowingDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)

    // The form UI is recomputed whenever the saved request, the draft or the dialog flag changes.
    // The initial one-way value with empty locations and today's date is shown only until the
    // first combined value arrives.
    public val inlineSearchFormUiState: StateFlow<FlightSearch> = combine(
        intentRequest,
        currentSelectedInlineFormData,
        isShowingDialog,
        ::buildSearchFormUiState,
    ).defaultStateIn(
        FlightSearch.OneWayFlights(
            origin = FlightLocationUI("", "", null, false),
            departureDate = LocalDate.now(),
            departureRalviLor = null,
            destination = FlightLocationUI("", "", null, false),
            isShowing = false,
            totalTravelers = "",
            cabinClass = "",
        )
    )

    // Each field is resolved in order: the explicit argument, then the current draft, then the
    // saved request's legs. Inside the with block, this is the nullable draft, and request still
    // refers to the ViewModel's saved request.
    private fun buildInlineFormData(
        tripType: TripType? = null,
        origin: List<FlightSearchAirportParams>? = null,
        destination: List<FlightSearchAirportParams>? = null,
        departureDates: List<LocalDate>? = null,
        departureFlexDates: List<DatePickerFlexibleDateOption>? = null,
        arrivalDates: List<LocalDate>? = null,
        returnFlexDates: List<DatePickerFlexibleDateOption>? = null,
        canAddMoreLegs: Boolean? = null,
        ptcParam: AbstractPTCParams? = null,
        cabinClass: CabinType? = null,
    ): InlineFormData {
        return with(currentSelectedInlineFormData.value) {
            val tripType = tripType ?: this?.tripType ?: request.tripType
            val origin = origin ?: this?.origin ?: request.legs.map { it.origin }
            val destination = destination ?: this?.destination ?: request.legs.map { it.destination }
            val departureDates = departureDates ?: this?.departureDates ?: request.legs.map { it.departureDate }
            // The EXACT filter applies only to the fallback values from the draft or the request.
            // An explicit departureFlexDates argument is passed through unfiltered. When the
            // filter does apply, EXACT entries are removed, so for two legs whose first is EXACT
            // the list has one entry, which now sits at index 0.
            val departureFlexDates = departureFlexDates ?: (this?.departureFlexDates ?: request.legs.map { it.departureFlex })
                .filter { it != DatePickerFlexibleDateOption.EXACT }
            // Arrival dates fall back to each leg's departure date. For a round trip, the return
            // leg's departure date serves as the arrival date.
            val arrivalDates = arrivalDates ?: this?.arrivalDates ?: request.legs.map { it.departureDate }
            val returnFlexDates = returnFlexDates ?: this?.returnFlexDates ?: request.legs.map { it.departureFlex }
            // More legs can be added while the request has fewer than six. Five legs give true,
            // six give false.
            val canAddMoreLegs = canAddMoreLegs ?: this?.canAddMoreLegs ?: (request.legs.size < 6)
            val ptcParam = ptcParam ?: this?.ptcParam ?: request.ptcParams
            val cabinClass = cabinClass ?: this?.cabinClass ?: request.cabinClass
            InlineFormData(
                tripType = tripType,
                origin = origin,
                destination = destination,
                departureDates = departureDates,
                departureFlexDates = departureFlexDates,
                arrivalDates = arrivalDates,
                returnFlexDates = returnFlexDates,
                canAddMoreLegs = canAddMoreLegs,
                ptcParam = ptcParam,
                cabinClass = cabinClass,
            )
        }
    }

    // This is the combine transform for inlineSearchFormUiState. Values follow the same
    // draft-before-request precedence as buildInlineFormData, but without the EXACT filtering. The
    // trip type picks which FlightSearch variant is produced.
    private fun buildSearchFormUiState(
        request: StreamingFlightSearchRequest,
        currentFormData: InlineFormData?,
        isShowingDialog: Boolean,
    ): FlightSearch {
        val tripType = currentFormData?.tripType ?: request.tripType
        val origin = currentFormData?.origin ?: request.legs.map { it.origin }
        val destination = currentFormData?.destination ?: request.legs.map { it.destination }
        val departureDates = currentFormData?.departureDates ?: request.legs.map { it.departureDate }
        val departureFlexDates = currentFormData?.departureFlexDates ?: request.legs.map { it.departureFlex }
        val arrivalDates = currentFormData?.arrivalDates ?: request.legs.map { it.departureDate }
        val returnFlexDates = currentFormData?.returnFlexDates ?: request.legs.map { it.departureFlex }
        // Only the traveler total is formatted. The split by traveler type does not reach the form
        // label.
        val travelerConfig = searchFormatter.formatTravelers(currentFormData?.ptcParam?.total ?: request.ptcParams.total)
        val cabinTypeParams = searchFormatter.formatCabinClass(currentFormData?.cabinClass ?: request.cabinClass)
        val canAddMoreLegs = currentFormData?.canAddMoreLegs ?: (request.legs.size < 6)

        // The when is an expression with no else branch, so a new TripType value would fail to
        // compile here until it is handled.
        return when (tripType) {
            TripType.MULTICITY -> {
                // Legs can be removed only when more than two exist. Three origins allow removal,
                // two do not. Flex options without a results-header string are dropped by
                // mapNotNull.
                FlightSearch.MultiCityFlights(
                    origins = origin.map { it.toFlightLocationUI() },
                    departureDates = departureDates,
                    departureFlexDates = departureFlexDates.mapNotNull { it.displayStringResultsHeaderIdV3 },
                    destinations = destination.map { it.toFlightLocationUI() },
                    canAddMoreLegs = canAddMoreLegs,
                    canRemoveLegs = origin.size > 2,
                    isShowing = isShowingDialog,
                    totalTravelers = travelerConfig,
                    cabinClass = cabinTypeParams,
                )
            }

            TripType.ROUNDTRIP -> {
                // A round trip uses the first origin, destination and departure, and the last
                // arrival date and return flex. For legs departing on dates A and B, this gives
                // departure A and arrival B. Any missing date falls back to today.
                FlightSearch.RoundTripFlights(
                    origin = origin.getOrNull(0).toFlightLocationUI(),
                    departureDate = departureDates.getOrNull(0) ?: LocalDate.now(),
                    departureRalviLor = departureFlexDates.getOrNull(0)?.displayStringResultsHeaderIdV3,
                    destination = destination.getOrNull(0).toFlightLocationUI(),
                    arrivalDate = arrivalDates.getOrNull(arrivalDates.lastIndex) ?: LocalDate.now(),
                    arrivalRalviLor = returnFlexDates.getOrNull(returnFlexDates.lastIndex)?.displayStringResultsHeaderIdV3,
                    isShowing = isShowingDialog,
                    totalTravelers = travelerConfig,
                    cabinClass = cabinTypeParams,
                )
            }

            // One-way reads only the first entries of each list. Missing locations become empty
            // labels through toFlightLocationUI, and a missing date becomes today.
            TripType.ONEWAY -> {
                FlightSearch.OneWayFlights(
                    origin = origin.getOrNull(0).toFlightLocationUI(),
                    departureDate = departureDates.getOrNull(0) ?: LocalDate.now(),
                    departureRalviLor = departureFlexDates.getOrNull(0)?.displayStringResultsHeaderIdV3,
                    destination = destination.getOrNull(0).toFlightLocationUI(),
                    isShowing = isShowingDialog,
                    totalTravelers = travelerConfig,
                    cabinClass = cabinTypeParams,
                )
            }
        }
    }

    // Init order matters. The repository gets a not-started state before any collector sees
    // searchFlow. Then the request, pre-filtering and price-check values are stored so request and
    // priceCheckSearch return them. No search starts here.
    init {
        // Pre-populate models with the information from the search requested in the Intent
        val initializationState = FlightSearchState.createNotStarted()
        flightSearchStateRepository.searchState = initializationState
        savedStateHandle.set(KEY_INTENT_REQUEST, StreamingFlightSearchRequest(searchRequest, priceCheckSearch != null))
        setPreFiltering(searchPreFiltering)
        setPriceCheckSearch(priceCheckSearch)

        // Each repository update event reruns updateSearch. With collectLatest, a handler still
        // running when the next event arrives is cancelled.
        viewModelScope.launch {
            flightSearchStateRepository.updateSearchEventFlow.collectLatest {
                flightSearchJobScheduler.updateSearch()
            }
        }
    }

    // Chip building runs on the default dispatcher even when the caller is on another one.
    internal suspend fun buildFilterUiState(filterState: FlightFilterState): FilterUiState =
        withContext(coroutineDispatchers.default) {
            flightSearchFilterChipFormatter.buildFilterUiState(filterState)
        }

    // A null request, or a header the factory cannot build, falls back to the default flights
    // header.
    internal fun buildStickyHeaderUiState(request: StreamingFlightSearchRequest?): StickyHeaderUiState {
        if (request != null) {
            val searchHeaderBundle = SearchHeaderBundle.SearchFlightHeaderBundle(
                tabTitleId = request.tripType.toPageType().tabTitleId,
                origin = request.origin,
                destination = request.destination,
                departureDate = request.departureDate,
                departureFlex = request.legs.firstOrNull()?.departureFlex,
                returnDate = request.returnDate,
                returnFlex = request.legs.lastOrNull()?.departureFlex,
                travelerText = searchFormatter.formatTravelers(request.ptcParams.total),
                cabinClass = searchFormatter.formatCabinClass(request.cabinClass),
            )
            val resultHeader = searchStickyHeaderFactory.buildFlight(searchHeaderBundle)
            if (resultHeader != null) return resultHeader
        }
        return searchStickyHeaderFactory.buildDefault(SearchVertical.FLIGHTS)
    }

    // The stored id is reused only while the performance tracker still has that session open.
    // Otherwise a random UUID is stored and reported as an automatically initiated search. The
    // next call then reuses it, as long as its session stays open.
    internal suspend fun createNewTrackingSearch(): UUID {
        val searchId = trackingSearchId
        return searchId?.takeIf { flightSearchPerformanceTracker.isSessionInitiated(it) }
            ?: UUID.randomUUID().also {
                updateTrackingSearchId(it)
                flightSearchPerformanceTracker.trackSearchInitiated(it, SearchOrigin.AUTO)
            }
    }

    // Tracks the toggle-off and then posts a command. The removal is left to whatever observes
    // removePriceAlertCommand, and the outcome comes back through onDeletePriceAlertV2Response.
    private fun deletePriceAlert(position: PlacementType) {
        trackInlinePriceAlertBannerToggleOff(position)
        removePriceAlertCommand.postValue(Unit)
    }

    // Maps the banner placement to the tracker's placement. The when has no else branch, so it
    // covers every PlacementType.
    private fun trackInlinePriceAlertBannerToggleOff(position: PlacementType) {
        val lannenexPlacement = when (position) {
            PlacementType.HEADER -> PriceAlertPlacement.HEADER
            PlacementType.INLINE -> PriceAlertPlacement.INLINE
        }
        lannenexInlinePriceAlertBannerTracker.trackInlinePriceAlertToggledOff(
            eventDetails = lannenexPlacement,
            vertical = Vertical.FLIGHTS
        )
    }

    private fun trackInlinePriceAlertBannerToggleOn(position: PlacementType) {
        val lannenexPlacement = when (position) {
            PlacementType.HEADER -> PriceAlertPlacement.HEADER
            PlacementType.INLINE -> PriceAlertPlacement.INLINE
        }
        lannenexInlinePriceAlertBannerTracker.trackInlinePriceAlertToggledOn(
            eventDetails = lannenexPlacement,
            vertical = Vertical.FLIGHTS,
        )
    }

    // Tracks only that the banner was shown. Clicks go through nearbyAirportTracker in
    // applyNearbyAirport.
    internal fun trackNearbyAirportBannerInternal(id: String) {
        lannenexNearbyAirportBannerTracker.trackNearbyAirportBannerShownEvent(id)
    }

    // The toggle-on is tracked before any branch, so it counts even when the user is sent to log
    // in. Login is required only when gating is enabled and nobody is signed in. Otherwise
    // requestPriceAlert may still divert to the notification permission sheet.
    private fun gatePriceAlertOrCreatePriceAlert(position: PlacementType) {
        trackInlinePriceAlertBannerToggleOn(position)

        if (appConfig.Feature_Gate_Price_Alerts() && !loginController.isUserSignedIn) {
            startLoginChallengeForPriceAlerts()
        } else {
            requestPriceAlert()
        }
    }

    // Uses postValue, so the command can be raised from any thread. Observers receive it on a
    // later main-thread pass.
    public fun startLoginChallengeForPriceAlerts() {
        command.postValue(
            FlightSearchFormEvent.LaunchLoginChallenge(
                challengeType = LoginChallengeType.CONTEXTUAL_PRICE_ALERT,
                eventInvoker = LannenexLoginPayloadEventInvoker.PRICE_ALERTS,
            )
        )
    }

    // A new info object is built on every read, always with the flights vertical and "results" as
    // the page.
    private val lannenexActivityInfo: LannenexActivityInfo
        get() = LannenexActivityInfoImpl(Vertical.FLIGHTS, "results")

    private fun hidePriceCheckMenu() {
        isPriceCheckMenu = false
    }

    // A missing key reads as false, so the banner counts as untracked until
    // setNearbyAirportsBannerTracked(true). onRefreshSearch resets it to false.
    private val isNearbyAirportsBannerTracked: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_NEARBY_AIRPORTS_BANNER_TRACKED) == true

    // Set to true by trackBriteRexInternal the first time a completed search is seen. Because it
    // lives in saved state, a recreated screen does not track again.
    private val isBriteRexTracked: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_PRICE_PREDICTION_TRACKED) == true

    // Used as the mapper for snapshot tracking. Any item that is not a MergedFlightSearchResult
    // makes require throw IllegalArgumentException.
    internal fun mapSearchResult(item: SearchResultItem): FlightSearchResultSnapshot {
        require(item is MergedFlightSearchResult)
        val result = item
        return FlightSearchResultSnapshot(
            id = result.resultId,
            topProviderCode = result.cheapestProviderName,
            topFare = result.price,
            topFareBookingId = result.bookingId,
        )
    }

    // Removes every cached alert with that id. An unknown id leaves the list unchanged.
    private fun onRemovePriceAlert(alertId: String) {
        currentPriceAlerts.removeIf { it.id == alertId }
    }

    // A disabled horizontal-filters flag is only logged. The all-filters sheet still opens.
    private fun openAllFiltersPage() {
        if (!isHorizontalFiltersEnabled) {
            Logger.error(message = "Horizontal filters are not enabled")
        }

        _shownFilterState.update { ShownFilterState.AllFilters }
    }

    // The reset runs in a coroutine whose exceptions go to handleException, not to the caller. The
    // returned Job is ignored by dispatchInlineSortEvent.
    private fun resetAllFilters(): Job = viewModelScope.launch(handleException()) {
        flightFilterRepository.resetAllFilters()
    }

    private fun openSort() {
        _shownSortState.update { SheetVisibility.Show }
    }

    // Throws or fails only as the repository's search state does. Each accessor below that uses it
    // reads the adapter of the state current at the call.
    private fun requireResponseAdapter(): IrisFlightSearchResults = requireFlightSearchState().responseAdapter

    // Public so callers can replace the pre-filtering. checkAndStart passes it to the job
    // submitter, but restartSearch does not.
    public fun setPreFiltering(value: FlightsFilterSelections?) {
        savedStateHandle[KEY_INTENT_PRE_FILTERING] = value
    }

    private fun setPriceCheckSearch(priceCheckSearch: FlightsPriceCheckSearch?) {
        savedStateHandle[KEY_INTENT_IS_PRICE_CHECK] = priceCheckSearch
    }

    private fun setNearbyAirportsBannerTracked(isTracked: Boolean) {
        savedStateHandle[KEY_NEARBY_AIRPORTS_BANNER_TRACKED] = isTracked
    }

    private fun setBriteRexTracked(isTracked: Boolean) {
        savedStateHandle[KEY_PRICE_PREDICTION_TRACKED] = isTracked
    }

    // The assignment runs in a new coroutine on the main dispatcher instead of inline. Callbacks
    // such as the snackbar action and the permission check can use it from any context.
    private fun setAction(newAction: Action) {
        viewModelScope.launch(coroutineDispatchers.main) {
            action.value = newAction
        }
    }

    // Assigns directly, unlike setAction. The disclaimer path comes from the legal settings.
    private fun showDisclaimer() {
        action.value = OmnibusDisclaimerAction(legalConfig.omnibusDirectiveBannerPath)
    }

    // Splits the display name at commas. "Paris, France" gives the title "Paris" and the subtitle
    // "France". A name without a comma gets an empty subtitle, and a null receiver gives empty
    // strings and no nearby airports. The title is not trimmed, the subtitle is.
    private fun FlightSearchAirportParams?.toFlightLocationUI(): FlightLocationUI {
        val displayName = this?.displayName
        val main = displayName?.split(",")?.firstOrNull() ?: ""
        val code = this?.airportCode ?: ""
        val subtitle = displayName?.split(",")?.getOrNull(1)?.trim() ?: ""
        val hasNearbyAirports = this?.isIncludeNearbyAirports.falseIfNull()
        return FlightLocationUI(main, code, subtitle, hasNearbyAirports)
    }

    // The filter controller clears the filter in a coroutine. Exceptions go to handleException.
    private fun onClearFilter(key: FlightFilterKey): Job = viewModelScope.launch(handleException()) {
        flightFilterRepository.clearFilter(key)
    }

    // A filter-type key opens that filter's sheet. A "your filter" key toggles immediately and
    // opens no sheet.
    private fun onClickFilter(key: FlightFilterKey) {
        when (key) {
            is FlightFilterKey.FlightFilterTypeKey -> _shownFilterState.update {
                ShownFilterState.FilterSelected(key.type)
            }

            is FlightFilterKey.YourFilterKey -> flightFilterRepository.toggleYourFilter(key.value)
        }
    }

    // Each call flips the nearby-airports flag on the mutable search state, so a second call
    // undoes the first. The selections are applied with the new flag, marked as a suggested
    // change, and broadcast through refreshState. A click is tracked only when a savings id is
    // given, and it reports the flag after the flip.
    public fun applyNearbyAirport(
        filterSelections: List<FilterSelection>,
        savingsInfoId: SavingsInfo.SavingsInfoId?
    ) {
        val state = currentSearchState
        val filterData = state.filterData
        state.isNearbyAirportsSuggestionApplied = !state.isNearbyAirportsSuggestionApplied
        filterData?.apply(
            filterSelections,
            state.isNearbyAirportsSuggestionApplied,
            false
        )
        filterData?.lastChangeSource = FilterSource.SUGGESTED
        refreshState()
        if (savingsInfoId != null) {
            nearbyAirportTracker.trackNearbyAirportBannerClickedEvent(
                savingsInfoId.value,
                state.isNearbyAirportsSuggestionApplied,
            )
        }
    }

    // Builds "outbound - inbound", or "inbound - outbound" for right-to-left. For dates A and B,
    // left-to-right gives "A - B". A one-way search gives "A - ", which the trim reduces to "A".
    // The result is wrapped for bidirectional display, and null becomes an empty string.
    public fun buildPriceCheckToolbarDates(request: StreamingFlightSearchRequest): String {
        val outboundDate = flightSearchFormatter.formatShortDate(request.departureDate.atStartOfDay())
        val inboundDate = request.returnDate?.let { flightSearchFormatter.formatShortDate(it.atStartOfDay()) }
        val datesString = if (configurationSettings.isRTL()) {
            (inboundDate.orEmpty() + " - " + outboundDate).trim(' ', '-')
        } else {
            (outboundDate + " - " + inboundDate.orEmpty()).trim(' ', '-')
        }
        return i18NUtils.getBidirectionalText(datesString).orEmpty()
    }

    public fun canShare(): Boolean = requireResponseAdapter().canShare

    // Stores the lap-infant price override (true when the request has any lap infant), then
    // optionally resets progress to Started. It counts the search for app rating, gets or creates
    // a tracking id, and starts the search with the saved pre-filtering and the price-check id, if
    // any.
    public fun checkAndStart(refreshProgressLayout: Boolean): Job = viewModelScope.launch(
        handleException()
    ) {
        applicationSettingsRepository.setFlightsPriceOptionInfantInLapOverride(
            request.ptcParams.lapInfantsCount > 0)
        if (refreshProgressLayout) {
            _progressChanged.update {
                SearchProgressState.Started(currentSearchState.isSearchComplete)
            }
        }
        appRatingConditionTracker.triggerFlightSearchCountUserCondition()
        val newTrackingId = createNewTrackingSearch()
        flightSearchJobScheduler.startSearch(
            request = request,
            preFiltering = preFiltering,
            trackingSearchId = newTrackingId,
            priceCheckSearchId = priceCheckSearch?.searchId
        )
    }

    // The sheet is hidden at once. Resetting pending filter selections runs afterwards in a
    // coroutine, so the two can land in separate frames.
    public fun closeFlightFilter() {
        _shownFilterState.update { ShownFilterState.NoFilter }
        viewModelScope.launch(handleException()) {
            flightFilterRepository.resetFiltersSelectionsIfNeeded()
        }
    }

    public fun closeSort() {
        _shownSortState.update { SheetVisibility.None }
    }

    // Traveler counts are passed positionally in the order adults, students, seniors, youths,
    // children, seat infants, lap infants. Reordering them would mix up the counts. The return
    // date may be null for one-way requests.
    public fun createExactDatesAlertV2Request(): FlightExactAlert {
        val travelers = Travelers(
            request.ptcParams.adultsCount,
            request.ptcParams.studentsCount,
            request.ptcParams.seniorsCount,
            request.ptcParams.youthsCount,
            request.ptcParams.childrenCount,
            request.ptcParams.seatInfantsCount,
            request.ptcParams.lapInfantsCount,
        )
        val params = FlightExactDateAlertRequestParams(
            request.origin.requireAirportCode(),
            request.destination.requireAirportCode(),
            null,
            request.departureDate,
            request.returnDate,
            travelers,
            PriceAlertCabinClass.fromFlightCabinClass(request.cabinClass),
            null,
        )
        return irisPriceAlertRequestFactory.createFlightExactAlertRequest(params)
    }

    public fun createPriceAlert() {
        createPriceAlertCommand.value = Unit
    }

    // Every InlineSortAction maps to exactly one handler. The when has no else branch, so a new
    // action must be handled here.
    public fun dispatchInlineSortEvent(event: InlineSortAction) {
        when (event) {
            InlineSortAction.OpenSortSelection -> openSort()
            InlineSortAction.ShowDisclaimer -> showDisclaimer()
            InlineSortAction.ResetAllFilters -> resetAllFilters()
        }
    }

    public fun dispatchPriceAlertEvent(event: InlinePriceAlertBannerAction) {
        when (event) {
            is InlinePriceAlertBannerAction.DeletePriceAlert -> deletePriceAlert(event.position)
            is InlinePriceAlertBannerAction.CreatePriceAlert -> gatePriceAlertOrCreatePriceAlert(event.position)
        }
    }

    // Finishes the screen and records a change-search click. No new search is started here.
    public fun executeOnEmptyViewButton() {
        finishActivityCommand.call()
        SearchResultTracking.onChangeSearchClick()
    }

    // Returns null while the response has no currency code, for example before results report one.
    public fun formatPrice(price: Int): String? {
        return requireResponseAdapter().currencyCode?.let { currency ->
            priceFormatter.formatPriceRounded(price, currency)
        }
    }

    // Reads the repository's current state at call time and pairs it with the on-screen adapter
    // and layout. Every snapshot item must be a MergedFlightSearchResult for mapSearchResult.
    public fun generateSnapshot(adapter: ItemProvider<*>, layoutManager: LinearLayoutManager) {
        val state = flightSearchStateRepository.searchState
        searchResultsSnapshotTracker.trackResultsSnapshot(
            adapter = adapter,
            layoutManager = layoutManager,
            filteringState = SearchStateFilterSource(state),
            vertical = SnapshotVertical.FLIGHTS,
            mapResult = this::mapSearchResult
        )
    }

    public fun getAirlineLogoUrl(airlineCode: String): String? = requireResponseAdapter().getAirlineLogoUrl(airlineCode)

    // A known airport with a station type returns its city code, or its city name if there is no
    // code. An unknown code, or an airport without a station type, returns the input unchanged, so
    // "XYZ" with no match returns "XYZ".
    public fun getCityNameFor(airportCode: String?): String? {
        val airport = requireResponseAdapter().getAirportByAirportCode(airportCode)
        if (airport?.stationType != null) {
            return airport.cityCode ?: airport.city
        }
        return airportCode
    }

    // Prefers the short station name of a known station. Every other case, including a null short
    // name, returns the given code.
    public fun getStationNameFor(airportCode: String?): String? {
        return requireResponseAdapter()
            .getAirportByAirportCode(airportCode)
            ?.let {
                if (it.stationType != null) {
                    it.shortStationName.takeIf { it != null } ?: airportCode
                } else airportCode
            } ?: airportCode
    }

    // The flags after the URL are positional. Only the last is true.
    public fun getUrlWebviewParams(context: Context, title: String, url: String): UrlReportingWebViewActivity.UrlWebViewParams {
        return UrlReportingWebViewActivity.UrlWebViewParams(
            context, title, url, null, false, false, false, false, true
        )
    }

    // The session change type is not inspected. Any change drops the cached price alerts and
    // restarts the search with the saved request.
    public fun handleSessionChange(sessionChangeType: SessionState): Job = viewModelScope.launch(
        handleException()
    ) {
        currentPriceAlerts.clear()
        restartSearch()
    }

    // Replaces the saved request, pre-filtering and price-check search, then resets the repository
    // to a not-started state. No search starts here, and the draft and price-check menu flag are
    // left as they were.
    public fun newIntent(
        searchRequest: StreamingFlightSearchRequest,
        searchPreFiltering: FlightsFilterSelections?,
        priceCheckSearch: FlightsPriceCheckSearch?
    ) {
        savedStateHandle[KEY_INTENT_REQUEST] = StreamingFlightSearchRequest(searchRequest, priceCheckSearch != null)
        setPreFiltering(searchPreFiltering)
        setPriceCheckSearch(priceCheckSearch)
        val newSearchState = FlightSearchState.createNotStarted()
        flightSearchStateRepository.searchState = newSearchState
    }

    // A missing or not-started state triggers restartSearch instead of being stored. Any other
    // state replaces the repository's state. The fatal cause and expiry flag are recorded first in
    // both cases.
    public fun newSearchState(newSearchState: FlightSearchState?, fatalCause: Throwable?, isRepollHandleExpired: Boolean) {
        this.fatalCause = fatalCause
        this.isRepollHandleExpired = isRepollHandleExpired
        if (newSearchState == null || newSearchState.uiState == SearchStatus.SEARCH_NOT_STARTED) {
            restartSearch()
        } else {
            flightSearchStateRepository.searchState = newSearchState
        }
    }

    // Done and Started both carry whether the current search state is complete at that moment.
    public fun notifySearchDone() {
        _progressChanged.update { SearchProgressState.Done(currentSearchState.isSearchComplete) }
    }

    public fun notifySearchStarted() {
        _progressChanged.update { SearchProgressState.Started(currentSearchState.isSearchComplete) }
    }

    public fun onAdClick(impression: AdImpression) {
        flightResultsListEventsTracker.onAdClick(impression.position)
    }

    public fun onCreatePriceAlertClick() {
        flightResultsListEventsTracker.onCreatePriceAlertClick()
    }

    // On success, the alert is removed from the local cache first. The snackbar appears only if no
    // remaining cached alert matches the current request. A failure posts the exception, and a
    // null result does nothing.
    public fun onDeletePriceAlertV2Response(result: PriceAlertResult<ModifiedPriceAlertUiModel>?) {
        when (result) {
            is PriceAlertResult.Success -> {
                onRemovePriceAlert(result.data.alertId)
                if (matchingPriceAlert == null) {
                    showRemovalSuccessSnackbar()
                }
            }
            is PriceAlertResult.Failure -> {
                removePriceAlertException.postValue(result.exception)
            }
            else -> Unit
        }
    }

    // Clears the dialog flag and the draft, so reopening the form shows the saved request again.
    public fun onDismissInlineSearchForm() {
        lannenexInlineSearchFormTracker.trackInlineSearchFormDismissed(lannenexActivityInfo)
        isShowingDialog.update { false }
        currentSelectedInlineFormData.update { null }
        command.value = FlightSearchFormEvent.OnFormDismissed
    }

    // Broadcasts the current state to filter listeners first, then asks the job submitter to
    // rebroadcast its state.
    public fun onFilterStateChanged() {
        val state = flightSearchStateRepository.searchState
        filterSelectionBroadcaster.broadcastFilterUpdate(state)
        flightSearchJobScheduler.broadcastCurrentState()
    }

    public fun onInlineFormClosed() {
        flightResultsListEventsTracker.onInlineFormClosed()
    }

    // With an existing draft, the fields are copied in and the draft's canAddMoreLegs is kept.
    // Without one, a new draft is built, and canAddMoreLegs comes from the request: fewer than six
    // legs means true. In neither case are the flex lists filtered for EXACT.
    public fun onInlineFormDataChanged(
        tripType: TripType,
        origin: List<FlightSearchAirportParams>,
        destination: List<FlightSearchAirportParams>,
        departureDates: List<LocalDate>,
        departureFlexDates: List<DatePickerFlexibleDateOption>,
        arrivalDates: List<LocalDate>,
        returnFlexDates: List<DatePickerFlexibleDateOption>,
        ptcParam: AbstractPTCParams,
        cabinClass: CabinType,
    ) {
        currentSelectedInlineFormData.update {
            it?.copy(
                tripType = tripType,
                origin = origin,
                destination = destination,
                departureDates = departureDates,
                departureFlexDates = departureFlexDates,
                arrivalDates = arrivalDates,
                returnFlexDates = returnFlexDates,
                ptcParam = ptcParam,
                cabinClass = cabinClass,
            ) ?: buildInlineFormData(
                tripType = tripType,
                origin = origin,
                destination = destination,
                departureDates = departureDates,
                departureFlexDates = departureFlexDates,
                arrivalDates = arrivalDates,
                returnFlexDates = returnFlexDates,
                ptcParam = ptcParam,
                cabinClass = cabinClass,
            )
        }
    }

    public fun onInlineFormOpened() {
        flightResultsListEventsTracker.onInlineFormOpened()
    }

    // Each UI action becomes one form command carrying the leg index where relevant.
    public fun onInlineSearchFormAction(uiAction: SearchAction) {
        when (uiAction) {
            is SearchAction.AddLegClicked -> command.value =
                FlightSearchFormEvent.OnAddLegClicked(uiAction.lastIndex)

            is SearchAction.RemoveLegClicked -> command.value =
                FlightSearchFormEvent.OnRemoveLegClicked(uiAction.index)

            is SearchAction.DepartureDateClicked -> command.value =
                FlightSearchFormEvent.OnDepartureDateClicked(uiAction.index)

            is SearchAction.DestinationClicked -> command.value =
                FlightSearchFormEvent.OnDestinationClicked(uiAction.index)

            is SearchAction.OriginClicked -> command.value =
                FlightSearchFormEvent.OnOriginClicked(uiAction.index)

            is SearchAction.PtcParamClicked -> command.value =
                FlightSearchFormEvent.OnPtCParamClicked

            is SearchAction.SwapClicked -> command.value =
                FlightSearchFormEvent.OnSwapClicked(uiAction.index)

            is SearchAction.TabClicked -> command.value = FlightSearchFormEvent.OnTabClicked(
                tripType = when (uiAction.index) {
                    // Tab 0 is round trip and tab 1 is one-way. Any other index, such as 2, is
                    // multicity.
                    0 -> StreamingFlightSearchRequest.TripType.ROUNDTRIP
                    1 -> StreamingFlightSearchRequest.TripType.ONEWAY
                    else -> StreamingFlightSearchRequest.TripType.MULTICITY
                }
            )
        }
    }

    // The dismissal is persisted first, so the list rebuild triggered next no longer includes the
    // banner.
    public fun onOmnibusDirectiveBannerDismiss() {
        legalConfig.setFlightsOmnibusDirectiveBannerDismissed()
        triggerListUpdate()
    }

    public fun onPriceAlertCreateResponse(result: PriceAlertResult<IrisPriceAlertUiModel>?) {
        when (result) {
            is PriceAlertResult.Success -> {
                addEditPriceAlert.postValue(result.data)
            }

            is PriceAlertResult.Failure -> {
                createPriceAlertException.postValue(result.exception)
            }

            else -> Unit
        }
    }

    // The lap-infant override is cleared before the new price option is stored. The option set
    // here then applies, and the search is updated to reprice.
    public fun onPriceOptionChange(option: PriceDisplayMode) {
        applicationSettingsRepository.setFlightsPriceOptionInfantInLapOverride(false)
        applicationSettingsRepository.setFlightsPriceOption(option.name)
        updateSearch()
        flightResultsListEventsTracker.onPriceOptionChange(option)
    }

    // A null list leaves the cache untouched and posts nothing. An empty list clears the cache and
    // still posts the refresh signal.
    public fun onRefreshPriceAlert(refreshedList: List<IrisPriceAlertUiModel>?) {
        if (refreshedList != null) {
            currentPriceAlerts.clear()
            currentPriceAlerts.addAll(refreshedList)
            onPriceAlertRefreshed.postValue(true)
        }
    }

    // Marks progress as Updated, reruns the search and restarts poll progress. It resets the
    // nearby-airports tracked flag so the banner can be tracked again.
    public fun onRefreshSearch() {
        _progressChanged.update { SearchProgressState.Updated }
        updateSearch()
        currentSearchState.pollProgress?.start()
        flightResultsListEventsTracker.onPullToRefresh()
        setNearbyAirportsBannerTracked(false)
    }

    public fun onRemovePriceAlertClick() {
        flightResultsListEventsTracker.onRemovePriceAlertClick()
    }

    public fun onResultClick(result: MergedFlightSearchResult, adapterPosition: Int) {
        flightResultsListEventsTracker.onResultClick(result, adapterPosition.toLong())
    }

    // The trip type is read before the draft is cleared. Reversing these steps would always send
    // the saved request's type.
    public fun onSearchClicked() {
        val tripType = currentSelectedInlineFormData.value?.tripType ?: request.tripType

        isShowingDialog.update { false }
        currentSelectedInlineFormData.update { null }
        command.value = FlightSearchFormEvent.OnSearchClicked(tripType)
    }

    // Uses the card stored by shareResultCard. If none was stored, the result id and position are
    // passed as null.
    public fun onShareResultCardClick(shareable: Shareable, activity: FragmentActivity) {
        val subject = getString(AppResources.StringResources.FLIGHT_SEARCH_SHARE_RESULT_SUBJECT)
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        val shareResultCard = shareResultCard.value
        _shareReceiver.value = ShareHelper.share(
            activity,
            shareable,
            subject,
            null,
            { message -> SearchResultTracking.onShareWithActivity(message) },
            lannenexActivityInfo,
            shareResultCard?.resultId,
            shareResultCard?.resultPosition,
            ShareHelper.ShareSource.RESULT_CARD
        )
    }

    public fun onShareSearchClick(
        shareable: Shareable,
        activity: FragmentActivity,
        shareSource: ShareHelper.ShareSource
    ) {
        val subject = getString(AppResources.StringResources.FLIGHT_SEARCH_SHARE_SUBJECT)
        val lannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        _shareReceiver.value = ShareHelper.share(
            activity,
            shareable,
            subject,
            lannenexActivityInfo,
            shareSource
        )
    }

    // With the header revamp, the inline form is shown by flipping the dialog flag. Otherwise the
    // view is asked to show the older inline search.
    public fun onToolbarClicked() {
        if (isHeaderRevampEnabled) {
            lannenexInlineSearchFormTracker.trackInlineSearchFormOpened(lannenexActivityInfo)
            isShowingDialog.update { true }
        } else {
            command.value = FlightSearchFormEvent.ShowInlineSearch
        }
    }

    // Extended and scrolled gives SNAPPED, extended only gives EXTENDED, and not extended gives
    // COLLAPSED whatever the scroll state.
    public fun onToolbarExtendedStatusChanged(isExtended: Boolean, isListScrolled: Boolean) {
        toolbarExtendedStatus.update {
            when {
                isExtended && isListScrolled -> ToolbarState.SNAPPED
                isExtended -> ToolbarState.EXTENDED
                else -> ToolbarState.COLLAPSED
            }
        }
    }

    public fun onToolbarMenuItemClicked(@IdRes menuItem: Int) {
        command.value = FlightSearchFormEvent.MenuItemClicked(menuItem)
    }

    public fun openCarbonEmission(data: CarbonEmissionBanner) {
        action.value = CarbonEmissionBottomSheetScreen(data)
    }

    // Does nothing when notification permission is already granted. The action is set through
    // setAction, so it is assigned in a coroutine.
    public fun openNotificationPermissionBottomSheet() {
        if (!hasNotificationPermission) {
            setAction(
                NotificationPermissionAction(
                    origin = request.origin.airportCode,
                    destination = request.destination.airportCode,
                    notificationsPermissionsDelegate = notificationsPermissionsDelegate,
                    applicationSettings = applicationSettings,
                )
            )
        }
    }

    public fun postponeSearchExpiration() {
        flightSearchJobScheduler.postponeExpiration()
    }

    public fun refreshState() {
        flightSearchJobScheduler.broadcastCurrentState()
    }

    public fun reportProblem() {
        action.value = StartFeedbackAction()
    }

    // Without notification permission, this opens the permission sheet and does not create the
    // alert in the same call.
    public fun requestPriceAlert() {
        if (!hasNotificationPermission) {
            openNotificationPermissionBottomSheet()
            return
        }
        createPriceAlert()
    }

    // Returns the repository's current state. currentSearchState, currencyCode and filterData all
    // read through it.
    public fun requireFlightSearchState(): FlightSearchState = flightSearchStateRepository.searchState

    public fun resetFilters() {
        flightSearchJobScheduler.resetFilters()
    }

    // Unlike checkAndStart, this passes no pre-filtering and does not touch progress or the
    // lap-infant override. It still uses the saved price-check id.
    public fun restartSearch(): Job = viewModelScope.launch(handleException()) {
        appRatingConditionTracker.triggerFlightSearchCountUserCondition()
        val newTrackingId = createNewTrackingSearch()
        flightSearchJobScheduler.startSearch(this@FlightSearchResultsViewModel.request, null, newTrackingId, priceCheckSearch?.searchId)
    }

    public fun setPriceAlertToggled(toggled: Boolean) {
        isPriceAlertToggled.value = toggled
    }

    public fun setUnlockedPrivateDealsBannerDisplayed(value: Boolean) {
        savedStateHandle.set(KEY_UNLOCKED_PRIVATE_DEALS_DISPLAYED, value)
    }

    // Marks the current filter data as user-changed. filterData may be null, in which case only
    // the broadcasts happen.
    public fun setUserLastFilterChanges() {
        filterData?.lastChangeSource = FilterSource.USER
        onFilterStateChanged()
    }

    public fun shareResultCard(shareResultCard: ShareResultCard) {
        _shareResultCard.value = shareResultCard
        flightResultsListEventsTracker.onShareClick()
    }

    // Shows the empty view only when the search finished without results and there is no savings
    // info to offer.
    public fun shouldShowEmptyView(): Boolean {
        return currentSearchState.responseAdapter
            .let { it.isSearchCompleteWithoutResults && !it.hasSavingsInfo }
    }

    // Only the menu flag is cleared. The saved price-check search stays, so isPriceCheckSearch
    // remains true and restartSearch still passes its id.
    public fun showAllPriceCheckResults() {
        lannenexPriceCheckTracker.trackPriceCheckSeeAllFlightsClicked()
        hidePriceCheckMenu()
        switchPriceCheckToAllResultsCommand.call()
    }

    // The message names the request's origin and destination airport codes. The snackbar's action
    // sends the user to the price alert list through setAction.
    public fun showRemovalSuccessSnackbar() {
        snackbarMessageCommand.value = SnackbarMessage(
            message = SpannableTextUtils.makeSubstringBold(
                i18NUtils.getString(AppResources.StringResources.PRICE_ALERTS_FLIGHTS_REMOVE_MESSAGE, request.origin.airportCode, request.destination.airportCode)
            ),
            background = AppResources.DrawableResources.background_snackbar,
            action = SnackbarAction(
                label = i18NUtils.getString(AppResources.StringResources.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED),
                action = { setAction(PriceAlertListScreen) },
            ),
            maxLines = SNACKBAR_MAX_LINES
        )
    }

    public fun showSnackbarMessage(text: String) {
        snackbarMessageCommand.value = SnackbarMessage(
            message = text,
            background = AppResources.DrawableResources.background_snackbar,
        )
    }

    // Toolbar items are cast to FlightFilterKey. An item holding any other value throws
    // ClassCastException.
    public fun submitFilterToolbarEvent(event: FilterToolbarEvent) {
        when (event) {
            is FilterToolbarEvent.ClearFilter -> onClearFilter(event.item.value as FlightFilterKey)
            is FilterToolbarEvent.ClickFilter -> onClickFilter(event.item.value as FlightFilterKey)
            FilterToolbarEvent.OpenAllFilters -> openAllFiltersPage()
        }
    }

    // The brand name is inserted into the price-check toolbar string.
    public fun toolbarPriceCheckTitle(): String {
        val title = getString(AppResources.StringResources.BRAND_NAME)
        return context.resources.getString(AppResources.StringResources.PRICE_CHECK_TOOLBAR_V2, title)
    }

    // The tracking itself is delegated to the executor action. This method only builds and emits
    // it.
    public fun trackHiddenResultsBannerClick() {
        action.value = HiddenResultsBannerExecutor(
            lannenexHiddenResultsBannerTracker,
            lannenexActivityInfoExtractor
        )
    }

    public fun trackPriceCheckPageResultImpression() {
        lannenexPriceCheckTracker.trackPriceCheckPageResultImpression()
    }

    public fun trackPriceCheckSetPriceAlertClicked() {
        lannenexPriceCheckTracker.trackPriceCheckSetPriceAlertClicked()
    }

    // Only a completed search is considered. The flag is set before it is checked, so the first
    // completed state tracks once and every later call skips. Any exception is logged instead of
    // thrown.
    public fun trackBriteRexInternal(searchState: FlightSearchState, briteRex: BriteRexFlights) {
        if (searchState.isSearchComplete) {
            try {
                val isBriteRexTracked = isBriteRexTracked
                setBriteRexTracked(true)

                if (!isBriteRexTracked) {
                    briteRexTracker.trackBriteRexShown(briteRex)
                }
            } catch (e: Exception) {
                Logger.error(throwable = e)
            }
        }
    }

    public fun trackScreenshotTaken(activity: Activity) {
        val activityInfo = lannenexActivityInfoExtractor.extractActivityInfo(activity)
        lannenexScreenshotTracker.trackScreenshotTaken(activityInfo)
    }

    // Passes the identity function, so the repository updates with the same state object.
    public fun triggerListUpdate() {
        flightSearchStateRepository.updateSearchState { it }
    }

    public fun triggerNewSearchUpdate() {
        _progressChanged.update { SearchProgressState.Updated }
        updateSearch()
        // Same steps as onRefreshSearch, minus the pull-to-refresh tracking and the nearby-banner
        // reset.
        currentSearchState.pollProgress.start()
    }

    // Pending approval details are attached to the result in place, and refreshState then
    // rebroadcasts so the card can update.
    public fun updateApprovalDetails(resultId: String) {
        requireResponseAdapter().updateApprovalDetails(resultId, createPendingApprovalDetails(context))
        refreshState()
    }

    // Sorting mutates the current state object and hands it back to the repository. No new state
    // is created.
    public fun updateFlightSort(flightSort: SortType) {
        flightSearchStateRepository.updateSearchState { state ->
            state.also { it.setSort(flightSort) }
        }
    }

    // The saved request is mutated in place and stored again under the same key. The request
    // inside the current search state, if any, gets the same bag settings.
    public fun updateIncludedBags(isCarryOnIncluded: Boolean, checkedBagCount: Int) {
        val request = intentRequest.value
        request.setIncludeCarryOnFee(isCarryOnIncluded)
        request.checkedBagsCount = checkedBagCount
        savedStateHandle[KEY_INTENT_REQUEST] = request

        currentSearchState.request?.apply {
            setIncludeCarryOnFee(isCarryOnIncluded)
            checkedBagsCount = checkedBagCount
        }
    }

    public fun updateMenuItems(menuItems: List<SearchToolbarAction>) {
        menuItemsFlow.update { menuItems }
    }

    public fun updateSearch() {
        flightSearchJobScheduler.updateSearch()
    }

    public fun updateTrackingSearchId(searchId: UUID?) {
        trackingSearchId = searchId
    }

    public val hasNotificationPermission: Boolean
        get() = notificationsPermissionsDelegate.hasUserPermission()

    public val improvedAlertMessage: CharSequence
        get() {
            val message = getString(
                AppResources.StringResources.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_FLIGHTS_SUCCESS_MESSAGE,
                request.origin.airportCode.orEmpty(),
                request.destination.airportCode.orEmpty(),
            )
            return SpannableTextUtils.makeSubstringBold(message)
        }

    // Recomputed from the cached alerts and the saved request on each read. It is null when no
    // cached alert matches.
    public val matchingPriceAlert: IrisPriceAlertUiModel?
        get() = priceAlertsAppUtils.getMatchingIrisFlightAlert(currentPriceAlerts, request)

    // Counts legs on the search state's request, not the saved request. It is 0 when that request
    // is null.
    public val numberOfLegs: Int
        get() = currentSearchState.request?.legs?.size ?: 0

    public val preFiltering: FlightsFilterSelections?
        get() = savedStateHandle[KEY_INTENT_PRE_FILTERING]

    public val priceCheckSearch: FlightsPriceCheckSearch?
        get() = savedStateHandle[KEY_INTENT_IS_PRICE_CHECK]

    public val redesignedCTAEnabled: Boolean
        get() = appConfig.Feature_Apps_Redesigned_Share_Save_CTA()

    public val request: StreamingFlightSearchRequest
        get() = intentRequest.value

    public val currentSearchState: FlightSearchState
        get() = requireFlightSearchState()

    public val currencyCode: String?
        get() = requireFlightSearchState().currencyCode

    public val filterData: FlightFilterData?
        get() = requireFlightSearchState().filterData

    // A new filter helper is built on every read.
    public val flightFilterUtils: FlightFilterUtils
        get() = FlightFilterSet(this, context)

    // A missing shareable is logged with the current UI state name and then returned as null.
    public val shareable: Shareable?
        get() {
            val shareable = requireResponseAdapter().shareable
            if (shareable == null) {
                val uiState = currentSearchState.uiState.name
                Logger.errorWithExtras(message = "Shareable is unavailable for current UI state") {
                    addExtra("UI_STATE", uiState)
                }
            }
            return shareable
        }

    public val isPriceCheckSearch: Boolean
        get() = priceCheckSearch != null

    public val isSaveTripEligibility: Boolean
        get() = appConfig.Feature_Price_Alert()

    public val isPriceAlertsAllowed: Boolean
        get() = applicationSettings.isPriceAlertsAllowed

    public val isLessCo2Sort: Boolean
        get() = flightSearchStateRepository.searchState.sort == SortType.LESS_CO2

    public val isCubaSearch: Boolean
        get() = requireResponseAdapter().isCubaSearch

    public val isGatePriceAlerts: Boolean
        get() = appConfig.Feature_Gate_Price_Alerts()

    public val isForcedExpandableMessages: Boolean
        get() = appConfig.Feature_RP_Always_Use_Expandable_Messages()

    public val isHeaderRevampEnabled: Boolean
        get() = appConfig.Feature_InlineForm_Redesign()

    public val isSearchCurrencyReady: Boolean
        get() = requireResponseAdapter().currencyCode != null

    // True when the state has a request but no search id yet.
    public val isSearchNotStarted: Boolean
        get() = with(currentSearchState) {
            request != null && searchId == null
        }

    // The shimmer is gone once the search is complete, the first phase is done, a fatal or poll
    // error occurred, or any sorted and filtered result exists.
    public val isShimmerGone: Boolean
        get() = with(currentSearchState) {
            isSearchComplete ||
                isFirstPhaseComplete ||
                isFatalOrPollError ||
                !isSortedFilteredResultsEmpty
        }

    public val isUnlockedPrivateDealsBannerDisplayed: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_UNLOCKED_PRIVATE_DEALS_DISPLAYED) == true

    // Delegates to the search state with the filter data copier, which may also update the state's
    // active filter record.
    public fun hasChangedFilters(): Boolean =
        currentSearchState.evaluateChangesAndUpdateActiveFilterState(filterDataHandler)

    // Read once at construction, like the horizontal filters flag.
    public val useComposeListItems: Boolean = appConfig.Feature_FRP_Compose_List_Items()

    public fun isPriceAlertMatchingRequest(alert: IrisPriceAlertUiModel): Boolean = priceAlertsAppUtils.isAlertMatchingFlightRequest(alert, request)

    // The saved-state keys keep the fixed "StreamingFlightSearchResultsViewModel" prefix. Changing
    // a key string would lose values restored from an earlier saved state.
    public companion object {

        private const val KEY_INTENT_PRE_FILTERING = "StreamingFlightSearchResultsViewModel.KEY_INTENT_PRE_FILTERING"
        private const val KEY_INTENT_IS_PRICE_CHECK = "StreamingFlightSearchResultsViewModel.KEY_INTENT_IS_PRICE_CHECK"
        private const val KEY_PRICE_PREDICTION_TRACKED = "StreamingFlightSearchResultsViewModel.KEY_PRICE_PREDICTION_TRACKED"
        private const val KEY_INTENT_REQUEST = "StreamingFlightSearchResultsViewModel.KEY_INTENT_REQUEST"
        private const val KEY_NEARBY_AIRPORTS_BANNER_TRACKED = "StreamingFlightSearchResultsViewModel.KEY_NEARBY_AIRPORTS_BANNER_TRACKED"
        private const val KEY_PRICE_ALERT_TOGGLE_ENABLED = "StreamingFlightSearchResultsViewModel.KEY_PRICE_ALERT_TOGGLE_ENABLED"
        private const val KEY_UNLOCKED_PRIVATE_DEALS_DISPLAYED = "StreamingFlightSearchResultsViewModel.KEY_UNLOCKED_PRIVATE_DEALS_DISPLAYED"

        /**
         * The maximum number of flights we support in multicity searches.
         */
        private const val MULTICITY_MAX_FLIGHTS = 6

        /**
         * The minimum number of flights in multicity searches.
         */
        private const val MULTICITY_MIN_FLIGHTS = 2

        /**
         * Show upto three lines in snackbar.
         */
        private const val SNACKBAR_MAX_LINES: Int = 3
    }
}
