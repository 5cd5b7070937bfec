/*
 * Backs the car result details screen. A result id passed to getLiveDetails is switch-mapped into
 * a LiveData of CarSearchViewState, which comes either from the server-driven search state flow or
 * from the streaming background job, depending on the current search state. The same mode check
 * decides how searches start and how expiry is postponed. User events such as booking, provider
 * details, permission checks and snackbars become one-shot commands on SingleLiveEvent fields or a
 * shared flow that the screen observes. Snapshot tracking reads the last emitted view state, so it
 * has nothing to work with until getLiveDetails has been called and observed.
 */
package com.pelratra.android.elvavo.results.details.car

import action.Action
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.cars.CarBookOrViewDealCommand
import app.cars.CarProvidersUiState
import app.cars.CarProvidersUiStateMapper
import app.cars.ShowCarProviderDetailAction
import carsearch.CarSearchState
import tracking.cars.CarTrackingDataBuilder
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.common.car.search.model.network.ProviderDisplayData
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.pricealerts.PriceAlertsController
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.elvavo.model.car.CarDetailsResult
import com.pelratra.android.elvavo.service.car.CarSearchSession
import com.pelratra.android.elvavo.service.car.CarSearchViewState
import com.pelratra.android.elvavo.service.car.StreamingCarSearchBackgroundJob
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.nonSuspendingMutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import pushauth.PushAuthDialogAction
import screenshot.ScreenshotTracker
import app.search.state.SearchStateData
import search.results.SearchUiState
import app.settings.ApplicationSettings
import app.tracking.snapshot.ResultsSnapshotTracker

class CarDetailsViewModel(
    app: Application,
    private val lannenexResultsSnapshotTracker: ResultsSnapshotTracker,
    private val applicationSettings: ApplicationSettings,
    private val webViewConfigFactory: WebViewConfigFactory,
    private val lannenexScreenshotTracker: ScreenshotTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val carHighlightedProviderUiStateFactory: CarHighlightedProviderMapper,
    private val carProvidersUiStateFactory: CarProvidersUiStateMapper,
    private val carSearchRepository: CarSearchRepository,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val carDetailsRepository: CarSearchSession,
    private val i18NUtils: I18NUtils,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val priceFormatter: PriceFormatter,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val priceAlertsVerification: PriceAlertsController,
) : BaseViewModel(app) {

    /**
     * Holds the requested result id. Each new value makes switchMap drop the previous details
     * source and build a fresh one for the new id.
     */
    private val liveSearchResultId = MutableLiveData<String>()
    /**
     * switchMap only calls getCarDetailsState once an id has been set and this LiveData is active,
     * so the search mode is checked at that moment, not at construction.
     */
    private val liveCarDetailsState = liveSearchResultId.switchMap { getCarDetailsState(it) }

    /**
     * One-shot event, so a booking command is not redelivered to a new observer after a
     * configuration change.
     */
    val bookingOrViewDealCommand = SingleLiveEvent<CarBookOrViewDealCommand>()
    val action = SingleLiveEvent<Action>()

    /**
     * Write side kept private. launchPriceAlertLoginFlow is its only emitter, and the screen sees
     * just the read-only view below.
     */
    private val _priceAlertLoginFlow = nonSuspendingMutableSharedFlow<Unit>()
    val priceAlertLoginFlow = _priceAlertLoginFlow.asSharedFlow()

    /**
     * The streaming branch asserts non-null, so it throws if the background job holds no details
     * for this id.
     */
    private fun getCarDetailsState(resultId: String): LiveData<CarSearchViewState> {
        val searchFlow: StateFlow<SearchStateData<CarSearchState>> = carSearchStateRepository.searchFlow
        return if (isSearchServerDriven()) {
            getIrisCarDetailsState(searchFlow, resultId)
        } else {
            StreamingCarSearchBackgroundJob.getLiveDetails(resultId)!!
        }
    }

    /**
     * Converts the shared search state flow into the details of one result, with a loading state
     * first and an error state if the details request fails.
     */
    private fun getIrisCarDetailsState(
        searchStateFlow: StateFlow<SearchStateData<CarSearchState>>,
        resultId: String,
    ): LiveData<CarSearchViewState> {
        // Looked up once, from the state at call time. The loading and error placeholders
        // therefore carry the result as it was then, or null if the id is not found.
        val carSearchResult: CarSearchResult? = searchStateFlow.value.state.findResultById(resultId)
        // Only changes of uiState pass through, and only the three states accepted by
        // shouldGenerateNewState reach the request. For example, two consecutive
        // FIRST_PHASE_COMPLETE states with other fields changed yield one request. flatMapLatest
        // cancels a running details request when a newer qualifying state arrives.
        return searchStateFlow
            .distinctUntilChangedBy { it.state.uiState }
            .filter { it.state.shouldGenerateNewState() }
            .flatMapLatest { carDetailsRepository.getCarDetailsState(resultId) }
            .catch { throwable ->
                Logger.error("Car details Iris", "Error fetching car details", throwable)
                // After catch emits this error state, the flow completes, so no later search state
                // triggers another request for this LiveData.
                emit(CarSearchViewState.createError(searchStateFlow.value.state, carSearchResult))
            }
            .defaultStateIn(CarSearchViewState.createLoading(searchStateFlow.value.state, carSearchResult))
            .asLiveData()
    }

    /**
     * States where the search has something final to show, whether results, an error or expiry.
     * Intermediate states are ignored.
     */
    private fun CarSearchState.shouldGenerateNewState(): Boolean = uiState == SearchUiState.FIRST_PHASE_COMPLETE ||
            uiState == SearchUiState.ERROR ||
            uiState == SearchUiState.EXPIRED

    private fun isSearchServerDriven(): Boolean = carSearchStateRepository.searchState.isSearchServerDriven()

    /**
     * Passes the pickup and drop-off airport codes to the permission sheet, together with the
     * delegate and settings it needs.
     */
    private fun showPermissionsBottomSheet(request: StreamingCarSearchRequest) {
        action.value = NotificationPermissionAction(
            request.pickupLocation.airportCode,
            request.dropoffLocation.airportCode,
            notificationsPermissionsDelegate,
            applicationSettings
        )
    }

    private fun showPushAuthDialog() {
        action.value = PushAuthDialogAction
    }

    fun getHighlightedProviderState(response: CarDetailsResult) =
        carHighlightedProviderUiStateFactory.create(response)

    /**
     * Returns the same LiveData instance on every call. Only its source changes with the id.
     */
    fun getLiveDetails(targetResultId: String): LiveData<CarSearchViewState> {
        liveSearchResultId.value = targetResultId
        return liveCarDetailsState
    }

    fun getWebviewParams(provider: CarResultProvider, redirectUrl: String) =
        webViewConfigFactory.createWebViewConfig(provider, redirectUrl)

    /**
     * UPSIDE_DOWN_CAKE is API level 34, the level at which the platform screen capture callback
     * exists.
     */
    fun isScreenshotCallbackSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    fun mapToCarProvidersUiState(
        providerDisplayData: ProviderDisplayData,
        providers: List<CarResultProvider>
    ): CarProvidersUiState {
        return carProvidersUiStateFactory.create(providerDisplayData, providers)
    }

    /**
     * The index travels with the provider so the booking handler knows which listed position was
     * chosen.
     */
    fun onBookingOrViewDealEvent(highlightedProvider: CarResultProvider, highlightedProviderIndex: Int) {
        bookingOrViewDealCommand.value = CarBookOrViewDealCommand(highlightedProvider, highlightedProviderIndex)
    }

    /**
     * Uses the same mode check as startSearch. The server-driven path runs the repository call in
     * viewModelScope, so it is cancelled if the view model is cleared.
     */
    fun postponeSearchExpiration() {
        if (isSearchServerDriven()) {
            viewModelScope.launch(handleException()) {
                carSearchRepository.postponeSearchExpiration()
            }
        } else {
            StreamingCarSearchBackgroundJob.postponeExpiration()
        }
    }

    fun showProviderDetailBottomSheet(response: CarResultProvider, position: Int) {
        action.value = ShowCarProviderDetailAction(response, position)
    }

    fun showRemovalSuccessSnackbar(request: StreamingCarSearchRequest) {
        // Prefers the short display name and falls back to the full one. A null drop-off location
        // leaves formattedLocation null, and an empty string is used below.
        val formattedLocation = request.dropoffLocation?.run {
            shortDisplayName ?: displayName
        }
        val message = i18NUtils.getString(
            AppResources.StringResources.PRICE_ALERTS_CARS_REMOVE_MESSAGE,
            formattedLocation ?: ""
        ).makeSubstringBold()
        val bgResId = AppResources.DrawableResources.background_snackbar
        // The action lambda goes through setAction, so navigation to the price alert list is
        // posted on the main dispatcher whatever thread runs the callback.
        val action = SnackbarAction(
            i18NUtils.getString(AppResources.StringResources.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED)
        ) {
            setAction(PriceAlertListScreen)
        }
        snackbarMessageCommand.value = SnackbarMessage(message, background = bgResId, action = action, maxLines = SNACKBAR_MAX_LINES)
    }

    fun showSnackbarMessage(text: String) {
        snackbarMessageCommand.value = SnackbarMessage(text, background = AppResources.DrawableResources.background_snackbar)
    }

    /**
     * The search state is read synchronously here, before the coroutine is launched.
     */
    fun startSearch(request: StreamingCarSearchRequest) {
        val currentSearchState = carSearchStateRepository.searchState
        if (isSearchServerDriven()) {
            viewModelScope.launch(handleException()) {
                // preFiltering comes from the state read before launch, not from the state when
                // the coroutine runs. A search not yet started (a result opened by its id) has none,
                // and starts unfiltered.
                carDetailsRepository.startSearch(request, currentSearchState.preFiltering ?: CarsFilterSelections())
            }
        } else {
            // The streaming job is given null as its second argument, unlike the pre-filtering
            // selections passed on the server-driven path.
            StreamingCarSearchBackgroundJob.startSearch(request, null)
        }
    }

    /**
     * An explicit response takes priority over the last emitted view state. The search state,
     * however, always comes from that view state.
     */
    fun trackResultDetailsSnapshot(response: CarDetailsResult?, providerDisplayIndex: Int) {
        val searchViewState = liveCarDetailsState.value
        val carDetailsResult = response ?: searchViewState?.carDetailsResponse
        val nullableProviders = carDetailsResult?.providers

        val carSearchState = searchViewState?.searchState
        val emptyProviderList = emptyList<CarResultProvider>()
        val providers = nullableProviders ?: emptyProviderList

        // Tracking is skipped when no result is available, when it has no providers, when no
        // search state has been emitted yet, or when the search ended in a fatal or poll error.
        if (carDetailsResult == null || providers.isEmpty() || carSearchState == null || carSearchState.isFatalOrPollError()) {
            return
        }

        // with brings the builder's extension on CarSearchState into scope.
        // liveSearchResultId.value is null if getLiveDetails was never called.
        val results = with(CarTrackingDataBuilder) {
            carSearchState.getTrackingDataForCarDetails(
                providers,
                carDetailsResult,
                providerDisplayIndex,
                liveSearchResultId.value,
                applicationSettings,
                context,
                priceFormatter
            )
        }

        // Reported under the "details" page label and the cars vertical, using the filters, sort
        // and ads the builder derived from the current search.
        lannenexResultsSnapshotTracker.trackResultsSnapshot(
            results.results,
            results.ads,
            results.availableFilters,
            results.sort,
            results.filtersApplied,
            "details",
            Vertical.CARS,
            results.pageOptionsUnrolled,
            results.pageView
        )
    }

    /**
     * Extracts the activity's info first, then hands that object to the screenshot tracker.
     */
    fun trackScreenshotTaken(activity: Activity) {
        activity.let {
            lannenexActivityInfoExtractor.extractActivityInfo(it).apply {
                lannenexScreenshotTracker.trackScreenshotTaken(this)
            }
        }
    }

    /**
     * The controller decides which callback runs: the login flow, the permission sheet, the push
     * authorisation dialog, or onVerified once everything is in place.
     */
    fun verifySignUpAndNotificationPermissions(request: StreamingCarSearchRequest, onVerified: () -> Unit) {
        priceAlertsVerification.verify(
            ::launchPriceAlertLoginFlow,
            { showPermissionsBottomSheet(request) },
            ::showPushAuthDialog,
            onVerified
        )
    }

    /**
     * tryEmit does not suspend, so this can be passed as a plain function reference to the
     * controller.
     */
    private fun launchPriceAlertLoginFlow() {
        _priceAlertLoginFlow.tryEmit(Unit)
    }

    companion object {
        private const val SNACKBAR_MAX_LINES = 3
    }

    /**
     * LiveData value must be set on the main thread. Launching on the main dispatcher allows the
     * snackbar callback to call this from anywhere.
     */
    private fun setAction(action: Action) {
        viewModelScope.launch(coroutineDispatchers.main) { this@CarDetailsViewModel.action.value = action }
    }
}
