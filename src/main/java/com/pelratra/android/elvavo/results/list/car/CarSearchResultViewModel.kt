/*
 * Runs the car search results screen: it keeps the search request in saved state, starts searches
 * and turns each new search state into list, dialog, toolbar and price alert output for the view.
 * A search runs one of two ways. If it is server driven, a new request-params value drives the
 * paged `results` flow. If not, a background job is started and the view pushes each broadcast
 * state back through `onNewBroadcastState` and `onNewState`. The inline search form and toolbar
 * are `StateFlow`s combined from the saved request, the user's unsaved form edits and the dialog
 * and progress flags. Price alerts follow one of two flag-gated paths, either `PriceAlertAction2`
 * commands or the `PriceAlertsManager` service with intent broadcasts, and both end in the same
 * saved-state alert fields.
 */
package com.pelratra.android.elvavo.results.list.car

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import app.carsearch.ui.CarLocation
import app.carsearch.ui.CarSearchEvent
import app.carsearch.ui.SearchState
import app.network2.NetworkInfoProvider
import app.pricealerts.bridge.PriceAlertIntentType
import app.pricealerts.bridge.PriceAlertRequestFactory
import app.pricealerts.bridge.PriceAlertsManager
import app.pricing.PriceDisplayConfig
import apprating.AppRatingConditionTracker
import screenshot.ScreenshotTracker
import app.search.state.SearchStateData
import app.search.title.SearchTitleFormatter
import app.search.tracking.InlineSearchFormTracker
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import resultcard.ShareResultCard
import sharing.ShareHelper.ShareSource
import sharing.Shareable
import app.search.headers.SearchHeaderBundle
import carsearch.CarSearchState
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.tracking.PlacementType
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemProvider
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertAction2
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.service.PriceAlertsState
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.ModifiedPriceAlertUiModel
import com.pelratra.android.search.cars.data.iris.network.CarBriteRexStore
import com.pelratra.android.search.cars.data.iris.network.CarSearchPagingRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.domain.GetCarSearchResultsWithBannersUseCase
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterManager
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.briterex.CarBriteRex
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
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
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.car.CarSharingBannerTracker
import com.pelratra.android.elvavo.results.StreamingResultsLogger
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider
import com.pelratra.android.elvavo.results.filters.car.StreamingCarFiltersActivityHelper
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.suspendRunCatching
import action.Action
import explore.search.LannenexPriceAlertTracker
import explore.search.LannenexSearchTracker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import search.results.PollResponseDetails
import search.results.SearchUiState
import search.results2.SearchResultItem
import server.ServerConfigProvider
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID

/**
 * Most screen state that must survive process death is kept in `savedStateHandle` under the keys
 * below, while search results come from `carSearchStateRepository`, which this view model reads on
 * each access rather than caching.
 */
class CarSearchResultViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val appConfig: AppFeatureConfig,
    private val priceAlertsAppUtils: PriceAlertRequestFactory,
    private val priceAltersRepository: PriceAlertsManager,
    val simpleServerChangeLiveData: SimpleServerChangeLiveData,
    private val carSearchPerformanceTracker: CarSearchPerformanceTracker,
    private val appRatingConditionTracker: AppRatingConditionTracker,
    private val loginController: LoginController,
    private val currencyRepository: CurrencyRepository,
    private val countryConfig: PriceDisplayConfig,
    private val legalConfig: LegalSettings,
    private val ixmeTraListFactory: IxmeTraListFactory,
    private val networkStateManager: NetworkInfoProvider,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val lannenexCarSharingBannerTracker: CarSharingBannerTracker,
    private val carFilterUtils: CarActiveFiltersCounter,
    private val priceAlertsHandler: CarPriceAlertManager,
    private val tracker: CarSearchResultsTracker,
    private val lannenexSearchTracker: LannenexSearchTracker,
    private val searchFormatter: SearchTitleFormatter,
    private val lannenexScreenshotTracker: ScreenshotTracker,
    private val carSearchRepository: CarSearchRepository,
    private val carSearchPagingRepository: CarSearchPagingRepository,
    private val carBriteRexRepository: CarBriteRexStore,
    private val getCarSearchResultsWithBannersUseCase: GetCarSearchResultsWithBannersUseCase,
    private val carFiltersRepository: CarsFilterManager,
    private val applicationSettings: ApplicationSettings,
    private val lannenexCommonSearchTracker: SearchResultsLannenexTracker,
    private val searchStickyHeaderFactory: SearchStickyHeaderBuilder,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    serverMonitor: ServerConfigProvider,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val i18NUtils: I18NUtils,
    private val dispatchers: CoroutineDispatchers,
    private val lannenexInlineSearchFormTracker: InlineSearchFormTracker,
) : BaseViewModel(application) {

    // Only `initialize` sets this to true, so the repository is cleared on the first call alone.
    // It is public and not saved, so a recreated view model clears the state again.
    var isInitialized = false

    companion object {

        /**
         * Keys for values kept in `savedStateHandle`; the class name prefix keeps them apart from
         * other keys in the same handle.
         */
        private const val KEY_CAR_SEARCH_REQUEST = "CarSearchResultViewModel.KEY_CAR_SEARCH_REQUEST"
        private const val KEY_CAR_SHOULD_START_SEARCH = "CarSearchResultViewModel.KEY_CAR_SHOULD_START_SEARCH"
        /**
         * Public, unlike the other keys, so code outside this class can refer to the same
         * saved-state entry.
         */
        const val KEY_CAR_SHOULD_LOG_LANNENEX_VIEW = "CarSearchResultViewModel.KEY_CAR_SHOULD_LOG_LANNENEX_VIEW"
        private const val KEY_PRICE_ALERT = "CarSearchResultViewModel.KEY_PRICE_ALERT"
        private const val KEY_PRICE_ALERT_TOGGLE_ENABLED = "CarSearchResultViewModel.KEY_PRICE_ALERT_TOGGLE_ENABLED"
        private const val KEY_PRICE_ALERTS_FETCHED = "CarSearchResultViewModel.KEY_PRICE_ALERTS_FETCHED"
        private const val KEY_SHOULD_FETCH_PRICE_ALERTS = "CarSearchResultViewModel.KEY_SHOULD_FETCH_PRICE_ALERTS"
        /**
         * Line limit for the price alert removal snackbar in `showRemovalSuccessSnackbar`.
         */
        private const val SNACKBAR_MAX_LINES = 3
    }

    // At most one expiration call runs at a time, because `cancelExpirationJobAndLaunch` cancels
    // this job before storing the next one.
    private var searchExpirationJob: Job? = null
    // Set from outside before a share; only its result id and position are reused by
    // `shareResultCard`, and they are null when this is unset.
    private var shareResultCard: ShareResultCard? = null
    // Decides in `onShareBtnClick` between sharing the whole search and sharing a result card.
    // While it is null both share helpers post a null action.
    private var shareSource: ShareSource? = null
    // Id of the current performance tracking session. While it is null, `trackSearchState` skips
    // tracking.
    private var trackingSearchId: UUID? = null

    // One-shot navigation and UI commands; `SingleLiveEvent` sends each value once, so a rotated
    // view does not replay it.
    val command = SingleLiveEvent<CarSearchCommand>()
    // One-shot actions for the view. `setAction` posts here through a coroutine, and other methods
    // set the value directly.
    val action = SingleLiveEvent<Action>()
    // True only from Android UPSIDE_DOWN_CAKE onward; `Build.VERSION.SDK_INT` is fixed for the
    // process, so it is computed once.
    val isScreenshotCallbackSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    // Read once at construction, so a flag change while the view model lives does not switch
    // between the inline form and the separate search form.
    val isHeaderRedesignEnabled = appConfig.Feature_InlineForm_Redesign()

    fun showSnackbarMessage(text: String) {
        snackbarMessageCommand.value = SnackbarMessage(
            message = text,
            background = R.drawable.background_snackbar
        )
    }

    // Driver age bounds from the server config, read once at construction and passed as
    // `lowestAge` and `highestAge` to every inline form state.
    private val minYoungAge = serverMonitor.serverConfig().cars.minYoungDriverAgeUK
    private val maxOldAge = serverMonitor.serverConfig().cars.maxSeniorDriverAgeUK

    // Null until the first server-driven `startSearch`. Each new value restarts the paging in
    // `results` through `flatMapLatest`.
    private val searchRequestParamsFlow = MutableStateFlow<CarSearchRequestParams?>(null)

    // Paged results of server driven searches, restarted for every new set of request params
    @OptIn(ExperimentalCoroutinesApi::class)
    val results: Flow<PagingData<SearchResultItem>> = searchRequestParamsFlow
        .filterNotNull()
        .flatMapLatest { params -> getCarSearchResultsWithBannersUseCase(params.request, params.filterSelections) }
        .catch { handleUnrecoverablePaginationError(it) }
        .cachedIn(viewModelScope)

    // Only used when the Iris V2 price alert flag is on; the view performs the create, remove or
    // refresh and reports back through the `on...V2Response` methods.
    val priceAlertCommands = SingleLiveEvent<PriceAlertAction2>()
    // Backed by `savedStateHandle`, so `updateRequest` writes this flow directly and the request
    // survives process death. It drives the inline form, sticky header and title.
    private val requestFlow: StateFlow<StreamingCarSearchRequest?> = savedStateHandle.getStateFlow(KEY_CAR_SEARCH_REQUEST, null)

    // Saved-state backed, so the toggle position is restored after recreation; it starts as false.
    val isPriceAlertToggled: MutableLiveData<Boolean> = savedStateHandle.getLiveData(KEY_PRICE_ALERT_TOGGLE_ENABLED, false)
    // Restored from saved state at construction; `setPriceAlert` writes both this field and the
    // handle so the two never differ.
    private var _priceAlert: PriceAlert2? = savedStateHandle[KEY_PRICE_ALERT]
    val retryCreatePriceAlertCommand = SingleLiveEvent<Unit>()
    val retryDeletePriceAlertCommand = SingleLiveEvent<Unit>()
    val createSuccessfulCommand = SingleLiveEvent<Unit>()
    val deleteSuccessfulCommand = SingleLiveEvent<Unit>()
    // Carries the whole failed state for errors that `handlePriceAlertError` does not map to a
    // retry or to a list reset.
    val alertStateErrorCommand = SingleLiveEvent<PriceAlertsState?>()
    // Carries the adapter position of a result whose saved state changed, or null.
    val resultSavedStateChangedCommand = SingleLiveEvent<Int?>()

    // Shared search state from the repository; the view model and any other reader of the
    // repository see the same flow.
    val searchStateFlow: StateFlow<SearchStateData<CarSearchState>> = carSearchStateRepository.searchFlow
    // Unwraps the `CarSearchState` from its `SearchStateData` wrapper for LiveData observers.
    private val searchStateLiveData: LiveData<CarSearchState> = searchStateFlow
        .asLiveData()
        .map { it.state }

    val uiState = searchStateLiveData.map { it.uiState }

    // Rebuilt on every search state emission. `updateSearchResultList` returns early for
    // server-driven searches, so this list only changes for the streaming path.
    private val _searchResultList = MediatorLiveData<List<SearchResultItem>>().apply {
        addSource(searchStateLiveData) { searchState ->
            if (searchState != null) {
                updateSearchResultList(searchState)
            }
        }
    }

    // Read-only view of the list; only `updateSearchResultList` writes it.
    val searchResultList: LiveData<List<SearchResultItem>> = _searchResultList

    // Agency code to logo path. `updateAgencyLogos` clears and refills it on every new state, so
    // logos from an earlier search never linger.
    private val agencyLogos = mutableMapOf<String, String>()

    // Starts false; in `onNewState` an error or a finished first phase can set it to true, and
    // only the starting state sets it back to false.
    val hideInterstitial = MutableLiveData(false)
    val showCaptchaDialog = SingleLiveEvent<Boolean>()
    val showErrorDialog = SingleLiveEvent<Throwable>()
    val searchComplete = SingleLiveEvent<Boolean>()
    val updateTrips = SingleLiveEvent<Boolean>()
    val updateContent = SingleLiveEvent<Boolean>()
    // Toolbar menu actions pushed in by the view through `updateMenuItems`.
    private val menuItemsFlow = MutableStateFlow(emptyList<SearchToolbarAction>())
    // Unsaved edits from the inline search form. Null means the form shows the current request;
    // `onDismissSearchForm` resets it to null.
    private val currentInlineSearchFormSelections = MutableStateFlow<InlineFormData?>(null)
    // Whether the inline search form is open; it becomes `isVisible` of every non-empty inline
    // form state.
    private val isShowingDialog = MutableStateFlow<Boolean>(false)

    // Selections made in the inline search form that differ from the current request
    private data class InlineFormData(
        val isRoundTrip: Boolean,
        val pickupLocation: CarSearchLocationParams?,
        val pickupDate: LocalDate?,
        val pickupTime: LocalTime?,
        val dropoffLocation: CarSearchLocationParams?,
        val dropoffDate: LocalDate?,
        val dropoffTime: LocalTime?,
        val shouldShowAge: Boolean,
        val driverAge: Int?,
    )

    // Rebuilt whenever the request, the form edits or the dialog flag change;
    // `distinctUntilChanged` drops rebuilt states equal to the last, and until the first value
    // arrives the form is an invisible empty state.
    val inlineFormUiState: StateFlow<SearchState> = combine(
        requestFlow,
        currentInlineSearchFormSelections,
        isShowingDialog,
    ) { request, currentSelections, isShowingDialog ->
        buildInlineFormUiState(
            request = request,
            currentSelections = currentSelections,
            isShowingDialog = isShowingDialog,
        )
    }.distinctUntilChanged()
        .defaultStateIn(SearchState.Empty(isVisible = false))

    // Maps each saved request to a car header, or to the default cars header when the request is
    // null.
    private val stickyHeaderUiStateFlow: StateFlow<StickyHeaderUiState> = requestFlow.map { request ->
        buildStickyHeaderUiState(request)
    }.defaultStateIn(searchStickyHeaderFactory.buildDefault(SearchVertical.CARS))

    // Driven only by `updateProgress`.
    private val progressFlow = MutableStateFlow<ProgressState>(ProgressState.Idle)
    // Public so the view can read it; `onToolbarExtendedStatusChanged` is the shown writer.
    val toolbarExtendedStatus = MutableStateFlow(ToolbarState.EXTENDED)

    // Joins header, menu and progress into one toolbar state, then overwrites its `toolbarState`
    // with the latest extended status, so toolbar collapse and snap changes also emit.
    val toolbarUiState: StateFlow<InlineToolbarUiState> = combine(
        stickyHeaderUiStateFlow,
        menuItemsFlow,
        progressFlow,
    ) { stickyHeaderUiState, menuItems, progress ->
        InlineToolbarUiState(stickyHeaderUiState, menuItems, progress)
    }.combine(toolbarExtendedStatus) { toolbarUiState, extendedStatus -> toolbarUiState.copy(toolbarState = extendedStatus) }
        .distinctUntilChanged()
        .defaultStateIn(InlineToolbarUiState(searchStickyHeaderFactory.buildDefault(SearchVertical.CARS), emptyList(), ProgressState.Idle))

    // Picks the form state in a fixed order: user edits beat the saved request, and within each
    // the round-trip flag picks same drop-off over different drop-off. For example, edits with
    // `isRoundTrip` false give `DifferentDropoff` even when the saved request is a round trip.
    private fun buildInlineFormUiState(
        request: StreamingCarSearchRequest?,
        currentSelections: InlineFormData?,
        isShowingDialog: Boolean,
    ): SearchState {
        return when {
            // Missing edited dates and times fall back to now, with the drop-off date defaulting
            // to tomorrow so the range is not empty.
            currentSelections != null && currentSelections.isRoundTrip -> SearchState.SameDropoff(pickUpLocation = currentSelections.pickupLocation.toCarLocationUI(),
                pickupDate = currentSelections.pickupDate ?: LocalDate.now(),
                pickupTime = currentSelections.pickupTime ?: LocalTime.now(),
                dropoffDate = currentSelections.dropoffDate ?: LocalDate.now().plusDays(1),
                dropoffTime = currentSelections.dropoffTime ?: LocalTime.now(),
                shouldShowAge = currentSelections.shouldShowAge,
                driverAge = currentSelections.driverAge,
                lowestAge = minYoungAge,
                highestAge = maxOldAge,
                isVisible = isShowingDialog)

            currentSelections != null -> SearchState.DifferentDropoff(pickupLocation = currentSelections.pickupLocation.toCarLocationUI(),
                pickupDate = currentSelections.pickupDate ?: LocalDate.now(),
                pickupTime = currentSelections.pickupTime ?: LocalTime.now(),
                dropoffLocation = currentSelections.dropoffLocation.toCarLocationUI(),
                dropoffDate = currentSelections.dropoffDate ?: LocalDate.now().plusDays(1),
                dropoffTime = currentSelections.dropoffTime ?: LocalTime.now(),
                shouldShowAge = currentSelections.shouldShowAge,
                driverAge = currentSelections.driverAge,
                lowestAge = minYoungAge,
                highestAge = maxOldAge,
                isVisible = isShowingDialog)

            // The saved request has all dates and times set, so no fallback is needed; the age
            // field is shown only when the request has a driver age.
            request != null && request.isRoundTrip -> SearchState.SameDropoff(pickUpLocation = request.pickupLocation.toCarLocationUI(),
                pickupDate = request.pickupDate,
                pickupTime = request.pickupTime,
                dropoffDate = request.dropoffDate,
                dropoffTime = request.dropoffTime,
                shouldShowAge = request.driverAge != null,
                driverAge = request.driverAge,
                lowestAge = minYoungAge,
                highestAge = maxOldAge,
                isVisible = isShowingDialog)

            request != null -> SearchState.DifferentDropoff(pickupLocation = request.pickupLocation.toCarLocationUI(),
                pickupDate = request.pickupDate,
                pickupTime = request.pickupTime,
                dropoffLocation = request.dropoffLocation.toCarLocationUI(),
                dropoffDate = request.dropoffDate,
                dropoffTime = request.dropoffTime,
                shouldShowAge = request.driverAge != null,
                driverAge = request.driverAge,
                lowestAge = minYoungAge,
                highestAge = maxOldAge,
                isVisible = isShowingDialog)

            else -> SearchState.Empty(isVisible = false)
        }
    }

    // Splits the display name into the part before the first comma and the part after it
    private fun CarSearchLocationParams?.toCarLocationUI(): CarLocation {
        // The formatter gives a placeholder when the location is null, so a name is always
        // available to split.
        val locationDisplayNameOrPlaceholder = searchFormatter.getLocationDisplayNameOrPlaceholder(this)
        // For "Paris, France" this gives "Paris" and " France", with the leading space kept; a
        // name without a comma gives an empty second part, and any text after a second comma is
        // dropped.
        return CarLocation(
            locationDisplayNameOrPlaceholder.split(",").firstOrNull() ?: "",
            locationDisplayNameOrPlaceholder.split(",").getOrNull(1) ?: "",
        )
    }

    // The header bundle takes a one-way flag, so the round-trip value is inverted before it is
    // passed.
    private fun buildStickyHeaderUiState(request: StreamingCarSearchRequest?): StickyHeaderUiState =
        request?.let {
            searchStickyHeaderFactory.buildCar(
                SearchHeaderBundle.SearchCarsHeaderBundle(
                    !it.isRoundTrip,
                    it.pickupLocation,
                    it.pickupDate,
                    it.pickupTime,
                    it.dropoffLocation,
                    it.dropoffDate,
                    it.dropoffTime,
                ),
            )
        } ?: searchStickyHeaderFactory.buildDefault(SearchVertical.CARS)

    // All three must be true; a state with no poll details counts as not Korean and gives false.
    fun isNaverEnabled(): Boolean {
        return appConfig.Feature_Naver_Maps() && countryConfig.isNaverMapsAllowed && currentSearchState.pollResponseDetails?.isKoreanLocation == true
    }

    // A footer shows once at least one page of poll responses exists and the search is past its
    // starting phase.
    fun shouldShowLoadingFooter(): Boolean = (currentSearchState.uiState != SearchUiState.SEARCH_STARTING && currentSearchState.pagedPollResponse.keys.isNotEmpty())

    // Read from the repository on each access, so callers always see the latest state and never a
    // copy cached here.
    val currentSearchState: CarSearchState
        get() = carSearchStateRepository.searchState

    val currentSearchId: String?
        get() = currentSearchState.searchId

    // Public setter; it writes the saved flag read by `shouldLogLannenexView`.
    fun updateShouldLogLannenexView(shouldLogLannenexView: Boolean) = setShouldLogLannenexView(shouldLogLannenexView)

    private fun setShouldLogLannenexView(value: Boolean) = savedStateHandle.set(KEY_CAR_SHOULD_LOG_LANNENEX_VIEW, value)

    // Stored selections are used only before a search has started; once one is running or done,
    // the caller's current selections win and this returns null.
    private fun getStoredFilterSelections(request: StreamingCarSearchRequest?): CarsFilterSelections? = if (currentSearchState.uiState == SearchUiState.SEARCH_NOT_STARTED && request != null) {
        carFiltersRepository.getStoredFilterSelections(request)
    } else {
        null
    }

    // Explicit pre-filtering wins over stored selections. If params already exist, the sort is
    // kept from them, otherwise it is taken from the current search state.
    private fun getSearchRequestParams(request: StreamingCarSearchRequest, preFiltering: CarsFilterSelections?): CarSearchRequestParams {
        val selections = preFiltering ?: getStoredFilterSelections(request)
        // The fresh time makes the copy unequal to the previous value even for the same request
        // and filters, so the StateFlow still emits and `flatMapLatest` restarts the paging.
        return searchRequestParamsFlow.value?.let { it.copy(request, selections, it.sort, LocalTime.now()) }
            ?: CarSearchRequestParams(request, selections, currentSearchState.sort)
    }

    // Currency is known only once the search state carries a currency code.
    fun isCurrencyReady(): Boolean = currentSearchState.currencyCode != null

    val currentCurrencyCode: String?
        get() = currentSearchState.currencyCode

    // Falls back to the user's selected currency while the search has none, so it never returns
    // null.
    val currencyCodeOrDefault: String
        get() = currentSearchState.currencyCode ?: selectedCurrencyCode

    fun isInlineSearchFormVisible(): Boolean = isShowingDialog.value

    // The anonymous provider reads `filterData`, which is null while the search is not safe,
    // together with the current state.
    fun getActiveFiltersCount() = carFilterUtils.getActiveFiltersCount(
        object : CarFilterStateProvider {
            override fun getFilterData() = this@CarSearchResultViewModel.filterData

            override fun getSearchState() = currentSearchState
        }, context.resources,
        currentCurrencyCode
    )

    // Returns null for agencies without a logo in the latest poll details.
    fun getAgencyLogoPath(result: CarSearchResult): String? = agencyLogos[result.agency.agencyCode]

    val currentRequest: StreamingCarSearchRequest?
        get() = currentSearchState.request

    fun getCarTypes(): List<String> = currentSearchState.carTypesFiltering

    fun setPriceAlertToggled(value: Boolean) {
        isPriceAlertToggled.value = value
    }

    // Does nothing when the state has no filter data or no car sharing filter.
    private fun toggleCarSharingFilter() {
        currentSearchState.filterData?.carSharing?.toggle()
    }

    // Marks the banner as shown in the state, then reloads the pages so a server-driven list drops
    // the banner.
    private fun updateCarSharingBannerToShown() {
        currentSearchState.updateCarSharingBannerToShown()
        triggerPagingUpdate()
    }

    fun setShareResultCard(value: ShareResultCard) {
        shareResultCard = value
    }

    val shareable: Shareable?
        get() = currentSearchState.pollResponseDetails

    fun setShareSource(value: ShareSource) {
        shareSource = value
    }

    // Saved-state flag. While it is true, `onNewState` ignores every incoming state.
    private fun setShouldStartSearch(value: Boolean) = savedStateHandle.set(KEY_CAR_SHOULD_START_SEARCH, value)

    // Defaults to false when the key was never set.
    val shouldStartSearch: Boolean
        get() = savedStateHandle.get<Boolean>(KEY_CAR_SHOULD_START_SEARCH) ?: false

    fun updateShouldStartSearch(shouldStartSearch: Boolean) = setShouldStartSearch(shouldStartSearch)

    // Defaults to true, so the first `checkAndFetchAlerts` call forces a full fetch.
    private val shouldFetchPriceAlerts: Boolean
        get() = savedStateHandle[KEY_SHOULD_FETCH_PRICE_ALERTS] ?: true

    // Sets the value from a coroutine on the main dispatcher, so it can be called from any thread,
    // but the value arrives after the call returns.
    private fun setAction(newAction: Action?) {
        viewModelScope.launch(dispatchers.main) {
            action.value = newAction
        }
    }

    private fun setPriceAlertsFetched(value: Boolean) = savedStateHandle.set(KEY_PRICE_ALERTS_FETCHED, value)

    private fun setShouldFetchPriceAlerts(value: Boolean) = savedStateHandle.set(KEY_SHOULD_FETCH_PRICE_ALERTS, value)

    // Does not delete yet: it tracks the toggle and asks the view to confirm; the actual removal
    // goes through `deletePriceAlert(alertId)`.
    private fun deletePriceAlert(position: PlacementType) {
        tracker.trackInlinePriceAlertToggleOff(position)
        action.value = ConfirmRemovePriceAlertAction
    }

    // With the V2 flag the view performs the removal and reports through
    // `onDeletePriceAlertV2Response`; otherwise the manager deletes and the result comes back as
    // an intent to `handlePriceAlertUpdate`.
    fun deletePriceAlert(alertId: String) {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            priceAlertCommands.value = PriceAlertAction2.RemovePriceAlert(alertId)
        } else {
            priceAltersRepository.deletePriceAlert(alertId)
        }
    }

    // Always tracks the toggle; with gating on, a signed-out user gets a login challenge instead
    // of an alert.
    private fun gatePriceAlertOrCreatePriceAlert(position: PlacementType) {
        tracker.trackInlinePriceAlertToggleOn(position)

        if (appConfig.Feature_Gate_Price_Alerts() && !loginController.isUserSignedIn) {
            startLoginChallengeForPriceAlerts()
        } else {
            requestPriceAlert()
        }
    }

    // Defaults to false, so the page view is logged only after something sets the flag.
    private val shouldLogLannenexView: Boolean
        get() = savedStateHandle[KEY_CAR_SHOULD_LOG_LANNENEX_VIEW] ?: false

    private fun startTrackPriceAlertToggleAction() {
        action.value = TrackPriceAlertToggleAction(lannenexActivityInfoExtractor, lannenexPriceAlertTracker)
    }

    fun isPriceAlertsFetched(): Boolean = savedStateHandle[KEY_PRICE_ALERTS_FETCHED] ?: false

    // Matches against the saved request from `requestFlow`, not the one in the search state.
    private fun getMatchingPriceAlert(currentPriceAlerts: List<IrisPriceAlertUiModel>): IrisPriceAlertUiModel? = priceAlertsAppUtils.getMatchingIrisCarAlert(currentPriceAlerts, request)

    // Only a server-driven, safe search past its starting phase may have its filters checked and
    // re-run by `verifyFilterState`.
    private fun isSearchValid(carSearchState: CarSearchState): Boolean = isSearchServerDriven() && carSearchState.isSearchSafe() && carSearchState.uiState != SearchUiState.SEARCH_STARTING

    // `briteRex == null` stops a second request once a prediction is stored, and the first-phase
    // check limits requests to that phase.
    private fun shouldRequestBriteRex(searchState: CarSearchState): Boolean = (
            appConfig.Feature_Car_Price_Prediction()
                    && searchState.isSearchCompleteWithResults()
                    && searchState.uiState == SearchUiState.FIRST_PHASE_COMPLETE
                    && searchState.briteRex == null
            )

    // Needs a search id; a state without one asks for nothing.
    private fun requestBriteRex(searchState: CarSearchState) {
        if (shouldRequestBriteRex(searchState)) {
            searchState.searchId?.let { searchId ->
                launch {
                    val prediction = carBriteRexRepository.getBriteRex(searchId)
                    onBriteRexReceived(prediction)
                }
            }
        }
    }

    // A state reset to not started in the meantime drops the prediction. A null prediction is not
    // stored but still triggers a page reload.
    private fun onBriteRexReceived(briteRex: CarBriteRex?) {
        if (currentSearchState.uiState != SearchUiState.SEARCH_NOT_STARTED) {
            briteRex?.let { carBriteRexRepository.setBriteRex(it) }
            triggerPagingUpdate()
        }
    }

    // Cancels any pending expiration or postpone call before starting the next, so only the latest
    // one runs.
    private fun cancelExpirationJobAndLaunch(block: suspend () -> Unit) {
        searchExpirationJob?.cancel()
        searchExpirationJob = viewModelScope.launch(block = {
            block()
        })
    }

    // Only server-driven searches expire through the repository here.
    private fun setSearchExpiration() {
        if (isSearchServerDriven()) {
            cancelExpirationJobAndLaunch { carSearchRepository.setSearchExpiration() }
        }
    }

    // Writing the saved-state key makes `requestFlow` emit, which rebuilds the inline form and
    // sticky header. It does not start a search.
    fun updateRequest(request: StreamingCarSearchRequest?) = savedStateHandle.set(KEY_CAR_SEARCH_REQUEST, request)

    // Snapshot of the saved request, which can differ from `currentRequest` in the search state.
    val request: StreamingCarSearchRequest?
        get() = requestFlow.value

    // Forces a page reload for a server-driven search that ended with zero filtered, sorted
    // results, so the empty page is redrawn.
    private fun triggerPagingUpdateIfNoResults() {
        if (isSearchServerDriven() && currentSearchState.getFilteredSortedResultsCount() == 0) {
            triggerPagingUpdate()
        }
    }

    // Delegates to the repository, which owns the shared search state.
    fun refreshSearchState() = carSearchStateRepository.refreshSearchState()

    fun updateMenuItems(menuItems: List<SearchToolbarAction>) {
        menuItemsFlow.update { menuItems }
    }

    // Both END and HIDE map to `Complete`, so the toolbar can't tell an ended load from a hidden
    // indicator.
    fun updateProgress(progressAction: SearchLoadingIndicator.Action) {
        progressFlow.update {
            when (progressAction) {
                SearchLoadingIndicator.Action.START -> ProgressState.InProgress
                SearchLoadingIndicator.Action.END -> ProgressState.Complete
                SearchLoadingIndicator.Action.HIDE -> ProgressState.Complete
            }
        }
    }

    // Only the error and first-phase-complete states touch the poll progress; all other states
    // leave it as it is.
    private fun updateProgressBar(searchState: CarSearchState) {
        if (searchState.uiState == SearchUiState.ERROR) {
            searchState.pollProgress.error()
        } else if (searchState.uiState == SearchUiState.FIRST_PHASE_COMPLETE) {
            searchState.pollProgress.end()
        }
    }

    // Sends the position once through `resultSavedStateChangedCommand`.
    fun updateResultSavedState(resultPosition: Int?) {
        resultSavedStateChangedCommand.value = resultPosition
    }

    fun updateTrackingSearchId(searchId: UUID?) {
        trackingSearchId = searchId
    }

    val selectedCurrencyCode: String
        get() = currencyRepository.selectedCurrencyCode

    // False while the search has no currency. For example, a search in USD with EUR selected gives
    // true.
    fun hasCurrencyChanged(): Boolean {
        val currentCurrencyCode = currentCurrencyCode ?: return false
        return currentCurrencyCode != selectedCurrencyCode
    }

    // The repository is updated before tracking and logos, so every reader already sees the new
    // state. A null state still clears the logos.
    fun onNewBroadcastState(newState: CarSearchState?) {
        carSearchStateRepository.updateOrClearSearchState(newState)
        newState?.let { trackSearchState(it) }
        updateAgencyLogos(newState)
    }

    private fun trackSearchState(state: CarSearchState) {
        val trackingSearchId = trackingSearchId ?: return
        carSearchPerformanceTracker.trackSearchState(state, trackingSearchId)
    }

    // Starts a new performance tracking session unless the current one is already initiated
    private fun trackSearchInitiated(): Job = viewModelScope.launch(handleException()) {
        // Reuses the current session only if the tracker says it was already started.
        val currentTrackingSearchId = trackingSearchId
        if (currentTrackingSearchId != null && carSearchPerformanceTracker.isSessionInitiated(currentTrackingSearchId)) {
            return@launch
        }
        // The new id is stored before the tracker is told, so later states are tracked under this
        // session.
        val newTrackingSearchId = UUID.randomUUID()
        updateTrackingSearchId(newTrackingSearchId)
        carSearchPerformanceTracker.trackSearchInitiated(newTrackingSearchId, SearchOrigin.AUTO)
    }

    // Replaces the whole map; a state without poll details leaves it empty.
    private fun updateAgencyLogos(newState: CarSearchState?) {
        val logos: Map<String, String> = newState?.pollResponseDetails?.agencyLogos ?: emptyMap()
        agencyLogos.clear()
        agencyLogos.putAll(logos)
    }

    // Routes banner taps: delete asks for confirmation and create may first ask the user to log
    // in.
    fun dispatchPriceAlertEvent(event: InlinePriceAlertBannerAction) {
        when (event) {
            is InlinePriceAlertBannerAction.DeletePriceAlert -> deletePriceAlert(event.position)

            is InlinePriceAlertBannerAction.CreatePriceAlert -> gatePriceAlertOrCreatePriceAlert(event.position)
        }
    }

    // Both refreshes run because the banner may be in the locally built list or in the paged list;
    // `triggerPagingUpdate` does nothing when the search is not server driven.
    fun onOmnibusDirectiveBannerDismiss() {
        legalConfig.setCarsOmnibusDirectiveBannerDismissed()
        triggerListUpdate()
        triggerPagingUpdate()
    }

    // Writes saved state first, then the field, so a recreated view model restores the same alert.
    private fun setPriceAlert(priceAlert: PriceAlert2?) {
        savedStateHandle[KEY_PRICE_ALERT] = priceAlert
        _priceAlert = priceAlert
    }

    val priceAlert: PriceAlert2?
        get() = _priceAlert

    // Marks alerts as fetched even when nothing matches, and returns whether an alert matches the
    // request.
    private fun extractAlertBasedOn(state: PriceAlertsState, request: StreamingCarSearchRequest?): Boolean {
        setPriceAlertsFetched(true)
        val priceAlert = priceAlertsAppUtils.getMatchingAlert(state.priceAlerts, request)
        setPriceAlert(priceAlert)
        return priceAlert != null
    }

    fun fetchOrBroadcastAlerts() {
        priceAltersRepository.fetchOrBroadcastAlerts()
    }

    // The first call after a reset forces a fetch and clears the flag; later calls let the manager
    // fetch or rebroadcast. The flag is saved, so recreation does not force a new fetch.
    fun checkAndFetchAlerts() {
        if (shouldFetchPriceAlerts) {
            setShouldFetchPriceAlerts(false)
            fetchAlerts()
        } else {
            fetchOrBroadcastAlerts()
        }
    }

    fun fetchAlerts() {
        priceAltersRepository.fetchAlerts()
    }

    // Resets everything so the next `checkAndFetchAlerts` forces a fresh fetch and no stale alert
    // is shown.
    fun clearPriceAlertsState() {
        setPriceAlertsFetched(false)
        setShouldFetchPriceAlerts(true)
        setPriceAlert(null)
    }

    // Picks the V2 command path or the manager path from the same flag that `deletePriceAlert`
    // checks.
    fun createPriceAlertForRequest() {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createPriceAlertV2()
        } else {
            createPriceAlert()
        }
    }

    // Without earlier edits, the form is seeded from the saved request so only the age changes;
    // the age field is then always shown.
    fun onDriverAgeUpdated(driverAge: Int?) {
        currentInlineSearchFormSelections.update {
            it?.copy(driverAge = driverAge) ?: InlineFormData(
                isRoundTrip = requestFlow.value?.isRoundTrip ?: false,
                pickupLocation = requestFlow.value?.pickupLocation,
                pickupDate = requestFlow.value?.pickupDate ?: LocalDate.now(),
                pickupTime = requestFlow.value?.pickupTime ?: LocalTime.now(),
                dropoffLocation = requestFlow.value?.dropoffLocation,
                dropoffDate = requestFlow.value?.dropoffDate ?: LocalDate.now(),
                dropoffTime = requestFlow.value?.dropoffTime ?: LocalTime.now(),
                shouldShowAge = true,
                driverAge = driverAge
            )
        }
    }

    // The new pickup falls back to the old pickup when there is no drop-off. For example, pickup A
    // with drop-off B becomes pickup B and drop-off A, while pickup A with no drop-off becomes A
    // for both.
    fun swapPickUpDropOffLocations() {
        val previousSelections = currentInlineSearchFormSelections.value

        if (previousSelections != null) {
            currentInlineSearchFormSelections.update {
                previousSelections.copy(
                    pickupLocation = previousSelections.dropoffLocation ?: previousSelections.pickupLocation,
                    dropoffLocation = previousSelections.pickupLocation
                )
            }
        } else {
            // With no edits and no saved request, nothing changes.
            requestFlow.value?.let { request ->
                currentInlineSearchFormSelections.update {
                    InlineFormData(
                        isRoundTrip = request.isRoundTrip,
                        pickupLocation = request.dropoffLocation ?: request.pickupLocation,
                        pickupDate = request.pickupDate,
                        pickupTime = request.pickupTime,
                        dropoffLocation = request.pickupLocation,
                        dropoffDate = request.dropoffDate,
                        dropoffTime = request.dropoffTime,
                        shouldShowAge = request.driverAge != null,
                        driverAge = request.driverAge
                    )
                }
            }
        }
    }

    // Hides filter data while the search is not safe, so filter screens and counters see null.
    val filterData: CarFilterData?
        get() {
            val searchState = currentSearchState

            return if (searchState.isSearchSafe()) {
                searchState.filterData
            } else {
                null
            }
        }

    // Without a saved request, nothing starts and only an error is logged. Otherwise tracking and
    // the app rating count run before either search path.
    fun startSearch(preFiltering: CarsFilterSelections?) {
        val request = requestFlow.value

        if (request != null) {
            trackSearchInitiated()

            appRatingConditionTracker.triggerCarSearchCountUserCondition()

            if (isSearchServerDriven()) {
                // Server-driven searches start by emitting new params, which restarts the paging
                // in `results`.
                searchRequestParamsFlow.update {
                    getSearchRequestParams(request, preFiltering)
                }
            } else {
                // Streaming searches run in a background job whose states come back through
                // `onNewBroadcastState`.
                StreamingCarSearchBackgroundJob.startSearch(request, preFiltering)
            }
        } else {
            Logger.error(message = "Car request not available")
        }
    }

    // Only server-driven searches keep their current filters; otherwise the selections are null,
    // and `getSearchRequestParams` would fall back to stored selections.
    fun restartSearch() {
        val selections = currentSearchState.takeIf { isSearchServerDriven() }?.filterData?.let { filterData ->
            requestFlow.value?.let { carFiltersRepository.getCurrentFilterSelections(it, filterData) }
        }
        startSearch(selections)
    }

    // Unlike `restartSearch`, this keeps the current filter selections whatever the search type.
    private fun updateSearch(carSearchState: CarSearchState) {
        val selections = carSearchState.filterData?.let { filterData ->
            requestFlow.value?.let { carFiltersRepository.getCurrentFilterSelections(it, filterData) }
        }
        startSearch(selections)
    }

    // Re-runs the search with the new filters and then tells the view that filters changed.
    private fun verifyFilterState(carSearchState: CarSearchState) {
        if (isSearchValid(carSearchState) && carFiltersRepository.haveFiltersOrSortChanged()) {
            updateSearch(carSearchState)
            command.value = CarSearchCommand.FiltersChangedCommand
        }
    }

    fun isShareableSearch() = currentSearchState.isSearchSafe()

    // Passes the latest search state with the adapter and layout manager to the tracker.
    fun trackResultSnapshot(adapter: ItemProvider<*>?, layoutManager: LinearLayoutManager?) {
        tracker.trackResultsSnapshot(adapter, layoutManager, currentSearchState)
    }

    // Server-driven searches postpone through the repository, cancelling any pending expiration
    // call; streaming searches postpone through the background job.
    fun postponeSearchExpiration() {
        if (currentSearchState.isSearchServerDriven()) {
            cancelExpirationJobAndLaunch { carSearchRepository.postponeSearchExpiration() }
        } else {
            StreamingCarSearchBackgroundJob.postponeExpiration()
        }
    }

    // When offline it opens the no-internet dialog instead of retrying.
    fun retryDeletePriceAlert(alertId: String) {
        if (networkStateManager.isDeviceOnline) {
            deletePriceAlert(alertId)
        } else {
            startNoInternetDialogAction()
        }
    }

    // The view handles the refresh action; the pull-to-refresh is tracked at once.
    fun onRefresh() {
        action.value = UpdateCarSearchAction
        CarSearchResultsTracking.onPullToRefresh()
    }

    fun openFilters() {
        action.value = StreamingCarFiltersActivityHelper
    }

    fun toggleMap() {
        action.value = ToggleMapAction
    }

    // A shareable with no sharing path does nothing. The top navigation bar shares the whole
    // search, and any other source shares a result card.
    fun onShareBtnClick(shareable: Shareable) {
        val path = shareable.sharingPath

        if (path != null) {
            if (shareSource == ShareSource.TOP_NAV_BAR) {
                shareCarSearch(path)
            } else {
                shareResultCard(path)
            }
        }
    }

    // The click is always tracked; the filter is toggled and pages reloaded only when the search
    // offers a car sharing filter.
    fun onCarSharingBannerClick() {
        action.value = TrackCarSharingBannerClickedAction(lannenexActivityInfoExtractor, lannenexCarSharingBannerTracker)

        if (isCarSharingFilterAvailable) {
            toggleCarSharingFilter()

            // Marking the change as user-made sets its source before the view reacts to the filter
            // change.
            filterData?.let {
                it.lastChangeSource = FilterSource.USER
                action.value = FilterStateChangedAction
                updateCarSharingBannerToShown()
            }
        }
    }

    private val isCarSharingFilterAvailable: Boolean
        get() = currentSearchState.filterData?.carSharing != null

    // False when the search state has no request.
    val isRoundTrip: Boolean
        get() = currentSearchState.let { it.request != null && it.request!!.isRoundTrip }

    // Delegates to the search state, which, as the name says, also updates its active filter
    // state.
    fun hasChangedFilters(): Boolean = currentSearchState.evaluateFilterChangesAndUpdateActiveFilterState()

    private fun onPickupLocationClicked() {
        command.value = CarSearchCommand.SelectPickupLocationCommand
    }

    private fun onDropoffLocationClicked() {
        command.value = CarSearchCommand.SelectDropoffLocationCommand
    }

    private fun onSwapLocationsClicked() {
        command.value = CarSearchCommand.OnSwapLocationsCommand
    }

    private fun onDriverAgeClicked() {
        command.value = CarSearchCommand.OnDriverAgeClickedCommand
    }

    private fun onDateClicked() {
        command.value = CarSearchCommand.OnDateClickedCommand
    }

    // Tab index 0 picks same drop-off; any other index picks different drop-off.
    private fun onTabClicked(tabIndex: Int) {
        if (tabIndex == 0) {
            command.value = CarSearchCommand.SelectSameDropOffCommand
        } else {
            command.value = CarSearchCommand.SelectDifferentDropOffCommand
        }
    }

    // Closes the inline form before telling the view to search.
    fun onSearchClicked() {
        isShowingDialog.update { false }
        command.value = CarSearchCommand.OnSearchClickedCommand
    }

    // Complete and not in a fatal or poll error state.
    fun isSearchSuccessful(): Boolean {
        val searchState = currentSearchState

        return !searchState.isFatalOrPollError() && searchState.isSearchComplete()
    }

    fun isNotFatalOrPollError(): Boolean = !currentSearchState.isFatalOrPollError()

    // Main handler for each search state the view forwards; the order of steps below sets what
    // runs for each state.
    fun onNewState(searchState: CarSearchState) {
        // While a new search is pending, states from the old search are ignored, including
        // tracking.
        if (shouldStartSearch) {
            return
        }

        trackSearchState(searchState)

        when (searchState.uiState) {
            // A cleared state starts the search again and skips everything below.
            SearchUiState.SEARCH_NOT_STARTED -> {
                restartSearch()
                return
            }

            SearchUiState.SEARCH_STARTING -> hideInterstitial.value = false

            // Expired states skip tracking of the view, completion and the content update.
            SearchUiState.EXPIRED -> return

            // An error hides the interstitial and shows either the captcha dialog or the error
            // dialog with the fatal cause.
            SearchUiState.ERROR -> {
                hideInterstitial.value = true

                if (searchState.isCaptchaRequired()) {
                    showCaptchaDialog.value = true
                } else {
                    showErrorDialog.value = searchState.fatalCause
                }
            }

            SearchUiState.FIRST_PHASE_COMPLETE, SearchUiState.SEARCH_STARTED -> {
                // Once hidden, the interstitial stays hidden for the rest of these phases.
                if (hideInterstitial.value != true) {
                    hideInterstitial.value = searchState.shouldHideInterstitial()
                }

                if (searchState.isSearchComplete()) {
                    searchComplete.value = true
                }
            }

            else -> error("Unexpected car search UI state: ${searchState.uiState}")
        }

        // The results page view is logged at most once per flag set, and only once the state has a
        // search id.
        searchState.searchId?.let {
            if (shouldLogLannenexView) {
                lannenexSearchTracker.trackCarsResultsPageView(it)
                updateShouldLogLannenexView(false)
            }
        }

        // A failed or finished search also clears the flag, so a later state never logs the view.
        if (searchState.isFatalOrPollError() || searchState.isSearchComplete()) {
            updateShouldLogLannenexView(false)
        }

        // Completion work: refresh trips, ask for a price prediction, schedule expiry and redraw
        // an empty page list.
        if (searchState.isSearchComplete()) {
            updateTrips.value = true
            requestBriteRex(searchState)
            setSearchExpiration()
            triggerPagingUpdateIfNoResults()
        }

        // Server-driven searches also update the progress bar and re-run the search if filters or
        // sort changed.
        if (searchState.isSearchServerDriven()) {
            updateProgressBar(searchState)
            verifyFilterState(searchState)
        }

        updateContent.value = true
    }

    // Clears any old search state once per instance, so a previous screen's results are not shown.
    fun initialize() {
        if (!isInitialized) {
            carSearchStateRepository.clearSearchState()
            isInitialized = true
        }
    }

    fun clearSearchState() {
        carSearchStateRepository.clearSearchState()
    }

    // Resets filters on the live state, then pushes it back to the repository so observers are
    // told.
    fun clearFilters() {
        val searchState = currentSearchState
        searchState.resetFilters()
        carSearchStateRepository.updateOrClearSearchState(searchState)
    }

    // Runs only on a safe search with filter data and a non-empty filter list.
    fun adjustYourFilters() {
        currentSearchState.let {
            if (it.isSearchSafe() && it.filterData != null && !it.yourFilters.isEmpty()) {
                it.filterData?.adjustYourFilters(it.yourFilters)
            }
        }
    }

    // Offline opens the no-internet dialog. A null request returns from inside the argument list,
    // so neither the alert nor the tracking happens.
    private fun createPriceAlert() {
        if (networkStateManager.isDeviceOnline) {
            priceAlertsHandler.addCarPriceAlert(currentRequest ?: return, currentCurrencyCode, getCarTypes())
            startTrackPriceAlertToggleAction()
        } else {
            startNoInternetDialogAction()
        }
    }

    // Builds the V2 request and hands it to the view as a command; the result comes back in
    // `onCreatePriceAlertV2Response`. A null request ends early with no tracking.
    private fun createPriceAlertV2() {
        if (networkStateManager.isDeviceOnline) {
            priceAlertCommands.value =
                priceAlertsHandler.createCarPriceAlertV2Request(
                    currentRequest ?: return,
                    getCarTypes()
                ).let {
                    PriceAlertAction2.CreatePriceAlert(it)
                }
            startTrackPriceAlertToggleAction()
        } else {
            startNoInternetDialogAction()
        }
    }

    private fun startNoInternetDialogAction() {
        action.value = ShowNoInternetDialogAction()
    }

    fun startLoginChallengeForPriceAlerts() {
        command.value = CarSearchCommand.LaunchLoginChallenge(LoginChallengeType.CONTEXTUAL_PRICE_ALERT, LannenexLoginPayloadEventInvoker.PRICE_ALERTS)
    }

    private val hasNotificationPermission: Boolean
        get() = notificationsPermissionsDelegate.hasUserPermission()

    // Without notification permission the permission sheet opens instead and no alert is created.
    fun requestPriceAlert() {
        if (!hasNotificationPermission) {
            openNotificationPermissionBottomSheet()
        } else {
            createPriceAlertForRequest()
        }
    }

    // Checks the permission again, since it may be called without going through
    // `requestPriceAlert`.
    private fun openNotificationPermissionBottomSheet() {
        if (!hasNotificationPermission) {
            // The short name is preferred, with the full name as a fallback.
            val pickupDisplayName = requestFlow.value?.pickupLocation?.let { it.shortDisplayName ?: it.displayName }

            // The dropoff name is only shown when it differs from the pickup name
            val dropoffDisplayName = requestFlow.value?.dropoffLocation?.let {
                it.shortDisplayName ?: it.displayName
            }.takeIf { it != pickupDisplayName }

            setAction(
                NotificationPermissionAction(
                    pickupDisplayName,
                    dropoffDisplayName,
                    notificationsPermissionsDelegate,
                    applicationSettings,
                ),
            )
        }
    }

    fun isAlwaysUseExpandableMessages(): Boolean = appConfig.Feature_RP_Always_Use_Expandable_Messages()

    // Same check as `currentSearchState.isSearchServerDriven()`, read through the repository.
    fun isSearchServerDriven(): Boolean = carSearchStateRepository.searchState.isSearchServerDriven()

    // Handles a price alert service broadcast. A fatal error is reported first, and then the
    // branch below still runs. The first matching branch wins, so a delete or add-edit intent
    // never reaches the generic extraction.
    fun handlePriceAlertUpdate(
        intent: Intent,
        request: StreamingCarSearchRequest?,
    ) {
        val priceAlertState = intent.getParcelableExtra<PriceAlertsState>("PriceAlertsService.EXTRA_STATE")

        priceAlertState?.takeIf { it.isFatalError }?.let {
            handlePriceAlertError(intent, it)
        }

        when {
            PriceAlertIntentType.LOADING.matches(intent) -> {
                clearPriceAlertsState()
            }

            // A delete with a list of alerts checks whether a matching alert still exists.
            PriceAlertIntentType.DELETE.matches(intent) && priceAlertState?.priceAlerts != null -> {
                handleDeletePriceAlert(priceAlertState, request)
            }

            PriceAlertIntentType.ADDEDIT.matches(intent) && intent.hasExtra("PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT") -> {
                handleAddEditPriceAlert(intent, request)
            }

            // Any other intent carrying alerts refreshes the matched alert from the list.
            priceAlertState?.priceAlerts != null -> {
                extractAlertBasedOn(priceAlertState, request)
            }
        }
    }

    // Ignores alerts for other searches; a matching one becomes the current alert and the view is
    // told it was created.
    private fun handleAddEditPriceAlert(
        intent: Intent,
        request: StreamingCarSearchRequest?,
    ) {
        val editedPriceAlert =
            intent.getParcelableExtra<PriceAlert>(
                "PriceAlertsService.EXTRA_ADDED_OR_EDITED_ALERT",
            )

        if (priceAlertsAppUtils.isAlertMatchingCarRequest(editedPriceAlert, request)) {
            setPriceAlert(editedPriceAlert)
            setPriceAlertsFetched(true)
            createSuccessfulCommand.call()
        }
    }

    // Deletion counts as done only when no alert in the new list matches the request.
    private fun handleDeletePriceAlert(
        priceAlertState: PriceAlertsState?,
        request: StreamingCarSearchRequest?,
    ) {
        priceAlertState?.run {
            if (!extractAlertBasedOn(this, request)) {
                deleteSuccessfulCommand.call()
            }
        }
    }

    // Checked in order: a failed list load resets the alert state, failed create or remove asks
    // for a retry, and anything else is passed to the view.
    private fun handlePriceAlertError(
        intent: Intent,
        priceAlertState: PriceAlertsState,
    ) {
        when {
            PriceAlertIntentType.LIST.matches(intent) -> {
                setPriceAlertsFetched(false)
                setPriceAlert(null)
            }

            priceAlertState.isCreatePriceAlertFatal -> {
                retryCreatePriceAlertCommand.call()
            }

            priceAlertState.isRemovePriceAlertFatal -> {
                retryDeletePriceAlertCommand.call()
            }

            else -> {
                alertStateErrorCommand.value = priceAlertState
            }
        }
    }

    // Called from the `results` flow's `catch`; it ends the loading screen and shows the error.
    private fun handleUnrecoverablePaginationError(error: Throwable) {
        hideInterstitial.value = true
        showErrorDialog.value = error
    }

    // A success for a different search is ignored, and a failure asks the view to offer a retry.
    fun onCreatePriceAlertV2Response(result: PriceAlertResult<IrisPriceAlertUiModel>) {
        if (result is PriceAlertResult.Success) {
            if (priceAlertsAppUtils.isAlertMatchingCarRequest(result.data, request)) {
                setPriceAlert(result.data)
                setPriceAlertsFetched(true)
                createSuccessfulCommand.call()
            }
        } else if (result is PriceAlertResult.Failure) {
            retryCreatePriceAlertCommand.call()
        }
    }

    // A successful removal clears the alert but keeps alerts marked as fetched.
    fun onDeletePriceAlertV2Response(result: PriceAlertResult<ModifiedPriceAlertUiModel>) {
        if (result is PriceAlertResult.Success) {
            setPriceAlertsFetched(true)
            setPriceAlert(null)
            deleteSuccessfulCommand.call()
        } else if (result is PriceAlertResult.Failure) {
            retryDeletePriceAlertCommand.call()
        }
    }

    // After a refresh the alert matching the saved request, or null, becomes current, and the view
    // redraws the alert UI.
    fun onRefreshPriceAlert(refreshedList: List<IrisPriceAlertUiModel>) {
        setPriceAlertsFetched(true)
        setPriceAlert(getMatchingPriceAlert(refreshedList))
        priceAlertCommands.value = PriceAlertAction2.UpdatePriceAlertUI
    }

    // With the redesign the tap is tracked and the inline form opens; otherwise the view opens the
    // separate search form.
    fun onToolbarClicked() {
        if (isHeaderRedesignEnabled) {
            lannenexInlineSearchFormTracker.trackInlineSearchFormOpened(getLannenexActivityInfo())
            isShowingDialog.update { true }
        } else {
            command.value = CarSearchCommand.OpenSearchFormCommand
        }
    }

    // Extended and scrolled gives SNAPPED, extended alone gives EXTENDED, and not extended gives
    // COLLAPSED.
    fun onToolbarExtendedStatusChanged(isExtended: Boolean, isListScrolled: Boolean) {
        toolbarExtendedStatus.update {
            when {
                isExtended && isListScrolled -> ToolbarState.SNAPPED
                isExtended -> ToolbarState.EXTENDED
                else -> ToolbarState.COLLAPSED
            }
        }
    }

    fun onToolbarMenuItemPressed(menuItem: Int) {
        command.value = CarSearchCommand.MenuItemClicked(menuItem)
    }

    // Builds a new card for the given path, keeping the earlier card's result id and position;
    // null when none was set.
    private fun shareResultCard(url: String) {
        val subject = getString(R.string.CAR_SEARCH_SHARE_SUBJECT)
        val resultCard = ShareResultCard(
            SharingPathProvider(url),
            shareResultCard?.resultId,
            shareResultCard?.resultPosition,
        )
        // With no share source the action is set to null.
        action.value = shareSource?.let {
            CarSearchResultShareAction(resultCard, it, subject, lannenexActivityInfoExtractor)
        }
    }

    private fun shareCarSearch(url: String) {
        action.value = shareSource?.let {
            CarSearchShareAction(url, it, getString(R.string.CAR_SEARCH_SHARE_SUBJECT), lannenexActivityInfoExtractor)
        }
    }

    // Only the paged list of a server-driven search is reloaded; streaming searches are
    // unaffected.
    private fun triggerPagingUpdate() {
        if (isSearchServerDriven()) {
            carSearchPagingRepository.invalidatePagingSource()
        }
    }

    // Logos are refreshed first so the rebuilt list can look them up.
    fun triggerListUpdate() {
        updateAgencyLogos(currentSearchState)
        updateSearchResultList(currentSearchState)
    }

    // Rebuilds the local result list; server driven searches use the paged results instead
    private fun updateSearchResultList(searchState: CarSearchState) {
        // Grouped as (fatal error and not safe) or server driven; either one leaves the current
        // list as it is.
        if (searchState.isFatalOrPollError() && !searchState.isSearchSafe() || searchState.isSearchServerDriven()) {
            return
        }
        // The list is built in a coroutine; any failure is logged and reported through the
        // unexpected-error dialog instead of crashing.
        viewModelScope.launch {
            suspendRunCatching {
                _searchResultList.value = ixmeTraListFactory.create(searchState, this@CarSearchResultViewModel)
            }.onFailure {
                Logger.error(message = "Failure on adapter updating search state", throwable = it)
                showUnexpectedErrorDialogCommand.postValue(Unit)
            }
        }
    }

    // Does nothing when the header redesign is off.
    fun showInlineSearchForm() {
        if (isHeaderRedesignEnabled) {
            isShowingDialog.update { true }
        }
    }

    // Uses the drop-off short name, then the full name, then an empty string when the request has
    // no drop-off.
    fun showRemovalSuccessSnackbar() {
        val dropoffDisplayName = requestFlow.value?.dropoffLocation?.let { it.shortDisplayName ?: it.displayName } ?: ""
        val message: SpannableString = SpannableTextUtils.makeSubstringBold(
            i18NUtils.getString(R.string.PRICE_ALERTS_CARS_REMOVE_MESSAGE, dropoffDisplayName),
        )
        snackbarMessageCommand.value = SnackbarMessage(
            message = message,
            action = SnackbarAction(i18NUtils.getString(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED)) {
                // The "go to notifications" action opens the price alert list.
                setAction(PriceAlertListScreen)
            },
            background = R.drawable.background_snackbar,
            maxLines = SNACKBAR_MAX_LINES,
        )
    }

    fun logMissingRequest() {
        StreamingResultsLogger.logMissingRequest()
    }

    // Replaces all edits at once, so any field passed as null clears that edit and the form falls
    // back to defaults.
    fun onFormDataUpdated(
        isRoundTrip: Boolean,
        pickupLocation: CarSearchLocationParams?,
        pickupDate: LocalDate?,
        pickupTime: LocalTime?,
        dropoffLocation: CarSearchLocationParams?,
        dropoffDate: LocalDate?,
        dropoffTime: LocalTime?,
        shouldShowAge: Boolean,
        driverAge: Int?,
    ) {

        currentInlineSearchFormSelections.update {
            InlineFormData(
                isRoundTrip = isRoundTrip,
                pickupLocation = pickupLocation,
                pickupDate = pickupDate,
                pickupTime = pickupTime,
                dropoffLocation = dropoffLocation,
                dropoffDate = dropoffDate,
                dropoffTime = dropoffTime,
                shouldShowAge = shouldShowAge,
                driverAge = driverAge
            )
        }
    }

    // Each form event becomes a one-shot command; the tab event passes its index on.
    fun onInlineSearchFormAction(action: CarSearchEvent) {
        when (action) {
            is CarSearchEvent.PickupLocationClicked -> onPickupLocationClicked()
            is CarSearchEvent.DropoffLocationClicked -> onDropoffLocationClicked()
            is CarSearchEvent.SwapLocationsClicked -> onSwapLocationsClicked()
            is CarSearchEvent.DateClicked -> onDateClicked()
            is CarSearchEvent.DriverAgeClicked -> onDriverAgeClicked()
            is CarSearchEvent.TabClicked -> onTabClicked(action.tabIndex)
        }
    }

    // Drops unsaved edits so the next opening shows the saved request again.
    fun onDismissSearchForm() {
        currentInlineSearchFormSelections.update { null }
        lannenexInlineSearchFormTracker.trackInlineSearchFormDismissed(getLannenexActivityInfo())
        isShowingDialog.update { false }
    }

    private fun getLannenexActivityInfo(): LannenexActivityInfo = LannenexActivityInfoImpl(Vertical.CARS, "results")

    // The map is offered only for round trips on streaming searches.
    fun shouldShowMap(): Boolean = isRoundTrip && !isSearchServerDriven()

    fun trackScreenshotTaken(activity: Activity) {
        lannenexScreenshotTracker.trackScreenshotTaken(lannenexActivityInfoExtractor.extractActivityInfo(activity))
    }

    // Both locations are needed; if either is missing, an error is logged and the title is empty.
    fun buildTitle(): String {
        val pickupLocation = requestFlow.value?.pickupLocation
        val dropoffLocation = requestFlow.value?.dropoffLocation

        return if (pickupLocation != null && dropoffLocation != null) {
            searchFormatter.formatCarSearchTitle(pickupLocation, dropoffLocation)
        } else {
            Logger.error(message = "Pickup or dropoff location is null")
            ""
        }
    }

    // Only a loading state counts as a next-page request; a missing search id is sent as an empty
    // string.
    fun trackSearchNextPage(loadState: LoadState) {
        if (loadState is LoadState.Loading) {
            lannenexCommonSearchTracker.trackSearchNextPage(Vertical.CARS, currentSearchId.orEmpty())
        }
    }

    fun isSearchCompleted(): Boolean = currentSearchState.isSearchComplete()

    fun isPriceAlertsAllowed(): Boolean = applicationSettings.isPriceAlertsAllowed()
}
