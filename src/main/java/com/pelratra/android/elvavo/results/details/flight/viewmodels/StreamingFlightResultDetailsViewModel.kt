/*
 * Backs the flight result details screen: it loads one result's details, publishes the loading,
 * success or error state, and derives the provider, Hacker Fare and HBO banner values from that
 * state. When the after-click feature flag is on, it combines the price-alert status for the
 * current request with the provider site state to drive the after-click toast. It also handles
 * toast clicks, including creating a price alert behind login, notification-permission and
 * push-auth checks. One-shot UI requests go out through the action event and the login challenge
 * flow. The screen calls setInitialData or startSearch to set the current request and context;
 * until then the context-backed properties are null or false and the price-alert flag stays false.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.ShowDialogAction
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.common.view.OpenUrlAction
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.toolkit.web.ProviderFlightState
import com.pelratra.android.core.toolkit.web.ProviderSiteStateProvider
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.CollectionUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.extractActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.details.clickout.ShowClickOutBottomSheetAction
import com.pelratra.android.details.flight.ui.AfterClickMessageAction
import com.pelratra.android.details.flight.ui.SelfTransferItem
import com.pelratra.android.details.flight.ui.ToastShow
import com.pelratra.android.details.flight.ui.hbo.ContentItemFactory
import com.pelratra.android.details.flight.ui.hbo.HboAdInfoBottomSheetDialogArgs
import com.pelratra.android.feedback.ui.StartFeedbackAction
import com.pelratra.android.pricealerts.PriceAlertsController
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.FlightProvider
import com.pelratra.android.elvavo.model.flight.HBOProvider
import com.pelratra.android.elvavo.model.flight.isSelfTransfer
import com.pelratra.android.elvavo.results.details.flight.FlightDetailTrackingContext
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsContext
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsRequest
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsService
import com.pelratra.android.elvavo.service.flight.FlightSearchJobSubmitter
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import com.pelratra.core.coroutines.nonSuspendingMutableSharedFlow
import explore.search.FeedbackSource
import app.settings.ApplicationSettings
import action.Action
import pushauth.PushAuthDialogAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Keeps three pieces of screen state: the intent-derived flightDetailsContext, the current request
 * as a StateFlow, and the latest search state pushed in through onSearchUpdated; most other values
 * are mapped from the latest FlightDetailsState.
 */
internal class StreamingFlightResultDetailsViewModel(
    app: Application,
    private val flightDetailsRepository: FlightDetailsService,
    private val hboContentFactory: ContentItemFactory,
    private val appConfig: AppFeatureConfig,
    private val flightSearchJobScheduler: FlightSearchJobSubmitter,
    private val webViewConfigFactory: WebViewConfigFactory,
    private val providerSiteStateProvider: ProviderSiteStateProvider,
    private val tracker: FlightDetailsTracker,
    private val applicationSettings: ApplicationSettings,
    private val priceAlertsVerification: PriceAlertsController,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val flightPriceAlertProvider: FlightPriceAlertProvider,
    private val loginController: LoginController,
    private val i18NUtils: I18NUtils,
    private val coroutineDispatchers: CoroutineDispatchers,
) : BaseViewModel(app) {

    companion object {
        /**
         * Used only by the price-alert removal snackbar, so a long bolded route message can wrap
         * to three lines.
         */
        private const val SNACKBAR_MAX_LINES = 3
    }

    /**
     * True on API 34 (UPSIDE_DOWN_CAKE) and above; it is read once, when the view model is built.
     */
    val isScreenshotCallbackSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /**
     * Return true if this flight details call should wait for polling result.
     */
    val isFirstFetchingFromPolling: Boolean
        get() = flightDetailsContext?.isFirstFetchingFromPolling == true

    /**
     * Reads the feature flag on each access instead of caching it.
     */
    val isInterstitialClickOutEnabled: Boolean
        get() = appConfig.Feature_FDP_Click_Out_Interstitial()

    /**
     * Null until setInitialData runs; updateFirstFetchingCalled replaces it with a copy rather
     * than changing it in place.
     */
    private var flightDetailsContext: FlightDetailsContext? = null

    val targetResultId: String?
        get() = flightDetailsContext?.targetResultId

    /**
     * Null both when the intent had no position extra and when it held a negative value, because
     * setInitialData turns the -1 default into null.
     */
    val lannenexResultPosition: Int?
        get() = flightDetailsContext?.lannenexResultPosition

    /**
     * Written only by openClickOutSheet, so it holds the last provider whose click-out sheet was
     * opened, or null if none was.
     */
    var selectedProvider: FlightProvider? = null
        private set

    private val _flightDetailState = MutableLiveData<FlightDetailsState>()
    private val _flightSearchState = MutableLiveData<FlightSearchState>()
    /**
     * Null until setInitialData or startSearch sets it; every change switches the price-alert flow
     * over to the new request.
     */
    private val currentRequest = MutableStateFlow<StreamingFlightSearchRequest?>(null)

    val flightDetailState: LiveData<FlightDetailsState>
        get() = _flightDetailState

    private val flightSearchState: LiveData<FlightSearchState>
        get() = _flightSearchState

    /**
     * Single-fire channel for navigation, dialogs, sheets and URL opens; most handlers below
     * report their result by setting its value.
     */
    val action = SingleLiveEvent<Action>()

    /**
     * launchLoginChallenge fills this with tryEmit, so the caller never suspends.
     */
    private val _loginChallenge: MutableSharedFlow<LoginChallengeType> = nonSuspendingMutableSharedFlow()
    val loginChallenge: SharedFlow<LoginChallengeType> = _loginChallenge.asSharedFlow()

    /**
     * Starts with default visibility and expansion; onFlightDetailsSuccess sets visibility from
     * the response, and the click callback flips isExpanded through onExpandSelfTransferBanner.
     */
    val selfTransferBanner = MutableLiveData(
        SelfTransferItem(
            onItemClicked = this::onExpandSelfTransferBanner,
        )
    )

    /**
     * getProvider and isHackerFaresInSideBySideMode read this and the mapped values below through
     * .value. Those values only follow the latest details state while the mapped LiveData are
     * being observed.
     */
    private val providerList: LiveData<List<FlightProvider>?> = _flightDetailState.map {
        it.responseOrNull?.providers
    }

    private val isHackerFareOnly: LiveData<Boolean?> = _flightDetailState.map {
        it.responseOrNull?.isHackerFaresOnly
    }

    private val hasBrandedFares: LiveData<Boolean?> = _flightDetailState.map {
        it.responseOrNull?.hasBrandedFares()
    }

    /**
     * False when there is no response (Loading or Error) and when the providerDisplays list is
     * empty.
     */
    private val useProviderDisplays: LiveData<Boolean> = _flightDetailState.map {
        it.responseOrNull?.providerDisplays?.isNotEmpty() ?: false
    }

    /**
     * Each time a state that carries an HBO provider is mapped, this also sends an impression.
     * Loading and Error states have no response, so they give a hidden banner and no impression.
     */
    val hboBanner = _flightDetailState.map {
        val hboProvider = it.responseOrNull?.hboProvider
        if (hboProvider != null) {
            trackHboImpression(hboProvider.impressionPathUrl)
        }
        // The message is trimmed and turned into a plain String before a substring of it is made
        // bold.
        val bannerText = hboProvider?.message?.trim()?.toString()
        val provider = hboProvider?.provider

        hboContentFactory.create(
            isBannerVisible = hboProvider != null,
            message = bannerText?.let { text -> SpannableTextUtils.makeSubstringBold(text) },
            providerName = provider?.name,
            totalPrice = provider?.totalPrice,
            bookButtonClickListener = { hboProvider?.let { openHboProvider(it) } },
            adDisclaimerClickListener = { showHboAdInfoBottomSheet(hboProvider?.provider?.name) },
        )
    }

    /**
     * flatMapLatest drops the previous request's alert flow whenever currentRequest changes. A
     * null request yields false, and the StateFlow starts at false until the provider emits.
     */
    private val priceAlertData: StateFlow<Boolean> =
        currentRequest.flatMapLatest { request ->
            if (request != null) {
                flightPriceAlertProvider.hasPriceAlert(request)
            } else {
                flowOf(false)
            }
        }.defaultStateIn(false)

    private val _afterClickMessageState = MutableStateFlow<ToastShow>(ToastShow.NoneToastShow)
    val afterClickMessageState: StateFlow<ToastShow> = _afterClickMessageState.asStateFlow()

    init {
        // The provider state is cleared before collection starts, so the toast begins from a
        // cleared state rather than one set earlier.
        if (appConfig.Feature_After_Click_Flights()) {
            providerSiteStateProvider.clearProvider()
            viewModelScope.launch {
                collectAfterClickState()
            }
        }
    }

    // Keeps the after-click toast in sync with the provider site state and the price alert status.
    private suspend fun collectAfterClickState() {
        // combine waits until both flows have a value. collectLatest cancels work on an older pair
        // when a newer pair arrives.
        combine(priceAlertData, providerSiteStateProvider.providerState, ::Pair).collectLatest {
            val (hasPriceAlert, providerState) = it
            if (providerState is ProviderFlightState.Returned) {
                val previousAfterClickState = _afterClickMessageState.value
                // The toast is replaced only when the returned provider differs from the one it
                // already names. If it shows provider A and only hasPriceAlert changes, nothing
                // happens. If B returns, a new button toast with the toggle shown when there is no
                // alert replaces it, and one impression is tracked.
                if (previousAfterClickState.provider != providerState.providerName) {
                    _afterClickMessageState.value =
                        ToastShow.ButtonToastShow(providerState.providerName, !hasPriceAlert)
                    tracker.seeAfterClickToast()
                }
            } else {
                // Any provider state other than Returned hides the toast, including the cleared
                // state set by handleClosedToast.
                _afterClickMessageState.value = ToastShow.NoneToastShow
            }
        }
    }

    /**
     * Routes a click on the after-click toast to its handler; only Toggle carries data, its
     * isChecked flag.
     */
    fun onActionToastClick(
        clickData: AfterClickMessageAction,
        providerName: String,
        afterClickSource: AfterClickCloseType,
    ) {
        when (clickData) {
            AfterClickMessageAction.Close -> handleClosedToast(afterClickSource)
            AfterClickMessageAction.Negative -> handleNegativeExperience(providerName)
            AfterClickMessageAction.Extra -> handleStillLookingFeedback(providerName)
            AfterClickMessageAction.Positive -> handlePositiveExperience()
            is AfterClickMessageAction.Toggle -> handleAlertToggle(clickData, providerName)
            AfterClickMessageAction.Link -> action.value = PriceAlertListScreen
        }
    }

    /**
     * Runs after the price-alert login challenge. It acts only while the price-alert toast is
     * showing and a search state is known: a signed-in user gets the alert created, and otherwise
     * the switch-off is tracked.
     */
    fun onPriceAlertLoginChallengeResult() {
        val afterClickMessage = _afterClickMessageState.value
        val searchState = _flightSearchState.value
        if (afterClickMessage is ToastShow.PriceAlertToastShow && searchState != null) {
            if (loginController.isUserSignedIn()) {
                createNewAlert(afterClickMessage.provider, searchState)
            } else {
                tracker.turnOffPriceAlert()
            }
        }
    }

    /**
     * The state is set to Loading first. A failed response is tracked with a context whose
     * detailsState is therefore Loading. Cancellation returns before the last assignment, so the
     * state stays at Loading.
     */
    fun fetchFlightDetails(request: FlightDetailsRequest) =
        viewModelScope.launch {
            _flightDetailState.value = FlightDetailsState.Loading
            val newState = try {
                val response = flightDetailsRepository.fetchFlightDetails(
                    request.searchRequest,
                    request.searchId,
                    request.resultId,
                )

                if (!response.isSuccessful) {
                    FlightDetailTrackingContext(
                        request = request,
                        response = response,
                        detailsContext = flightDetailsContext,
                        detailsState = _flightDetailState.value,
                        searchState = _flightSearchState.value,
                    ).apply {
                        tracker.trackUnsuccessfulResponse(this)
                    }
                    FlightDetailsState.Error
                } else {
                    // The banner update and the snapshot tracking run before Success is published.
                    onFlightDetailsSuccess(response)
                    FlightDetailsState.Success(response)
                }
            } catch (e: Exception) {
                when (e) {
                    is CancellationException -> return@launch
                    else -> Logger.errorWithExtras(message = "Unexpected exception in flight details call", throwable = e) {
                        addExtra("source", request.originSource)
                    }
                }
                FlightDetailsState.Error
            }

            _flightDetailState.value = newState
        }

    /**
     * Returns the first provider only when there are providers, bags are included, branded fares
     * are known to be absent, Hacker Fares are not in side-by-side mode and provider displays are
     * known to be unused. The two "== false" checks mean an unknown (null) value also gives null.
     */
    fun getProvider(hasBagsIncluded: Boolean): FlightProvider? {
        val providers = providerList.value

        return if (!CollectionUtils.isEmpty(providers) && hasBagsIncluded && hasBrandedFares.value == false &&
            !isHackerFaresInSideBySideMode() && useProviderDisplays.value == false && providers != null
        ) {
            providers[0]
        } else {
            null
        }
    }

    /**
     * Checks login, notification permission and push auth for the search-result price alert. Only
     * onVerified comes from the caller; the other callbacks emit the matching challenge or action.
     */
    fun verifySignUpAndNotificationPermissions(
        request: StreamingFlightSearchRequest,
        onVerified: () -> Unit,
    ) {
        priceAlertsVerification.verify(
            onShowLoginChallenge = { launchLoginChallenge(LoginChallengeType.SEARCH_RESULT_PRICE_ALERT) },
            onShowNotificationPermission = { showPermissionsBottomSheet(request) },
            showPushAuthDialog = this::showPushAuthDialog,
            onVerificationComplete = onVerified,
        )
    }

    /**
     * Special case for Hacker Fares to merge the UI of two split providers into one provider.
     * This should only be done in the case where there are two split providers. Hacker Fares
     * that have three or more split providers should not be grouped in the UI.
     */
    private fun isHackerFaresInSideBySideMode(): Boolean {
        // Example: a Hacker Fares-only response whose first provider has two split providers gives
        // true, and three split providers gives false.
        val provider = providerList.value?.get(0)
        val providerCount = provider?.splitProviders?.size
        return isHackerFareOnly.value == true && providerCount == 2
    }

    fun setInitialData(intent: Intent, request: StreamingFlightSearchRequest) {
        // -1 is the default when the extra is missing, and it becomes a null position below.
        val lannenexPosition = intent.getIntExtra("StreamingFlightResultDetailsActivity.EXTRA_LANNENEX_RESULT_POSITION", -1)
        currentRequest.value = request
        flightDetailsContext = FlightDetailsContext(
            lannenexResultPosition = if (lannenexPosition < 0) {
                null
            } else {
                lannenexPosition
            },
            targetResultId = intent.getStringExtra("StreamingFlightResultDetailsActivity.EXTRA_TARGET_RESULT_ID"),
        )
    }

    fun startSearch(request: StreamingFlightSearchRequest) {
        // The request is set before the coroutine starts, so the price-alert flow switches to it
        // at once.
        currentRequest.value = request
        viewModelScope.launch(handleException()) {
            // A fresh UUID is reported as an automatic search start before the job is submitted
            // with that same id, which ties the two together.
            val uuid = createNewTrackingSearch()
            flightSearchJobScheduler.startSearch(request, trackingSearchId = uuid)
        }
    }

    fun getWebViewParams(provider: StreamingProvider, redirectUrl: String): BaseChromeTabsActivity.WebViewParams {
        return webViewConfigFactory.createWebViewConfig(provider, redirectUrl)
    }

    fun onSearchUpdated(searchState: FlightSearchState) {
        _flightSearchState.value = searchState
    }

    /**
     * Does nothing while the context is null; otherwise it keeps the target id and position and
     * clears only the polling flag.
     */
    fun updateFirstFetchingCalled() {
        flightDetailsContext = flightDetailsContext?.copy(
            isFirstFetchingFromPolling = false,
        )
    }

    fun openClickOutSheet(provider: FlightProvider) {
        // The provider is stored before the sheet is requested, so selectedProvider is already set
        // when the sheet reacts.
        selectedProvider = provider
        action.value = ShowClickOutBottomSheetAction(
            airlineLogoUrl = provider.logoUrl,
            website = provider.website,
        )
    }

    fun providerIsMissingCheckedOrCarryOnBagData(
        provider: FlightProvider,
        hasBagsIncluded: Boolean,
    ): Boolean {
        // Example: bags included, both counts present and a non-split provider gives false. With a
        // null carry-on count, or with a split provider where any part lacks a count, it gives
        // true.
        return (!hasBagsIncluded || provider.numCheckedBags == null || provider.numCarryOnBags == null) || hackerFareProviderWithMissingBagData(provider)
    }

    fun trackScreenshotTaken(activity: Activity) {
        tracker.trackScreenshotTaken(activity.extractActivityInfo())
    }

    fun trackClickedFareFees() {
        tracker.trackFlightsDetailsFares(targetResultId, lannenexResultPosition)
    }

    fun trackWhiskyPageView(provider: FlightProvider, searchId: String) {
        tracker.trackWhiskyPageView(provider, searchId)
    }

    fun trackClickedProvider(lannenexIndex: Int) {
        tracker.trackFlightProviderClickEventDetailPageView(targetResultId, lannenexIndex)
    }

    fun trackClickedExpandProviders(isExpand: Boolean) {
        tracker.trackFlightsDetailsExpandRates(targetResultId, lannenexResultPosition, isExpand)
    }

    fun trackChangedPageView(searchId: String?, callerActivityInfo: LannenexActivityInfo?) {
        tracker.trackChangedPageView(searchId, callerActivityInfo, targetResultId, lannenexResultPosition)
    }

    /**
     * Without an argument it uses the current state's response, and it tracks nothing if there is
     * none. The response's resultId is preferred over the target id from the intent.
     */
    fun trackFlightResultsDetailsSnapshot(flightDetailsResponse: FlightDetailsResponse? = null, index: Int? = null) {
        val flightDetailsResponse = flightDetailsResponse ?: flightDetailState.value?.responseOrNull ?: return
        val trackingId = flightDetailsResponse.resultId ?: flightDetailsContext?.targetResultId
        val searchState = flightSearchState.value
        tracker.trackResultsSnapshot(searchState, index, trackingId, flightDetailsResponse)
    }

    /**
     * The snackbar's navigation goes through setAction, which posts the action on the main
     * dispatcher whatever thread the snackbar callback runs on.
     */
    fun showRemovalSuccessSnackbar(request: StreamingFlightSearchRequest) {
        snackbarMessageCommand.value =
            SnackbarMessage(
                message = SpannableTextUtils.makeSubstringBold(
                    i18NUtils.getString(
                        R.string.PRICE_ALERTS_FLIGHTS_REMOVE_MESSAGE,
                        request.origin.airportCode,
                        request.destination.airportCode,
                    ),
                ),
                action = SnackbarAction(
                    label = i18NUtils.getString(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED),
                    action = {
                        setAction(PriceAlertListScreen)
                    },
                ),
                background = R.drawable.background_snackbar,
                maxLines = SNACKBAR_MAX_LINES,
            )
    }

    fun showSnackbarMessage(text: String) {
        snackbarMessageCommand.value =
            SnackbarMessage(
                message = text,
                background = R.drawable.background_snackbar,
            )
    }

    private fun onFlightDetailsSuccess(response: FlightDetailsResponse) {
        // copy keeps the current expansion state; the snapshot is tracked with index 0 for the
        // fetched response.
        selfTransferBanner.value = selfTransferBanner.value?.copy(isBannerVisible = response.isSelfTransfer)
        trackFlightResultsDetailsSnapshot(response, 0)
    }

    internal fun onExpandSelfTransferBanner(item: SelfTransferItem) {
        selfTransferBanner.value = item.copy(
            isExpanded = !item.isExpanded,
        )
    }

    /**
     * Only split providers are checked here. A non-split provider's own counts are checked in
     * providerIsMissingCheckedOrCarryOnBagData.
     */
    private fun hackerFareProviderWithMissingBagData(provider: FlightProvider): Boolean {
        return if (provider.isSplit) {
            provider.splitProviders.any {
                it.numCheckedBags == null || it.numCarryOnBags == null
            }
        } else {
            false
        }
    }

    private fun trackHboImpression(impressionPathUrl: String?) {
        // Launched in viewModelScope because it is called from inside the hboBanner mapping.
        viewModelScope.launch {
            tracker.trackHboImpression(impressionPathUrl)
        }
    }

    /**
     * Without a provider name no disclaimer sheet is requested.
     */
    private fun showHboAdInfoBottomSheet(providerName: String?) {
        providerName?.let {
            action.value = HboAdInfoBottomSheetDialogArgs(
                disclaimerMessage = getString(R.string.FLIGHT_HBO_AD_BOTTOM_SHEET_TEXT, it),
            )
        }
    }

    private fun openHboProvider(hboProvider: HBOProvider) {
        val provider = hboProvider.provider
        val bookingUrl = hboProvider.bookingUrl
        // The URL is opened only when both the provider and the booking URL are present; otherwise
        // the click does nothing.
        if (provider != null && bookingUrl != null) {
            action.value = OpenUrlAction(getWebViewParams(provider, bookingUrl))
        }
    }

    private fun handleClosedToast(afterClickSource: AfterClickCloseType) {
        // The toast is hidden and the provider state is cleared, so the combine collector keeps
        // seeing a non-Returned state and does not show the toast again.
        _afterClickMessageState.value = ToastShow.NoneToastShow
        providerSiteStateProvider.clearProvider()
        tracker.closeAfterClickToast(afterClickSource)
    }

    private fun handleNegativeExperience(providerName: String) {
        // The addendum adds the feature and provider to the feedback text.
        action.value = StartFeedbackAction(
            feedbackAddendum = "\nFeature: apps-after-click\nProviderName: $providerName",
            trackingSource = FeedbackSource.AfterClick,
        )
        tracker.negativeExperience()
    }

    private fun handlePositiveExperience() {
        // Replaces the button toast with the icon toast; the provider state is not cleared here.
        _afterClickMessageState.value = ToastShow.IconToastShow
        tracker.positiveExperience()
    }

    private fun handleStillLookingFeedback(providerName: String) {
        // The price-alert toast opens with its switch matching whether the current request already
        // has an alert.
        _afterClickMessageState.value = ToastShow.PriceAlertToastShow(providerName, priceAlertData.value)
        tracker.stillLooking()
    }

    /**
     * Unchecking does nothing here. When checking, the search state and request are captured now,
     * and the alert is created with them after verification succeeds.
     */
    private fun handleAlertToggle(clickData: AfterClickMessageAction.Toggle, providerName: String) {
        if (clickData.isChecked) {
            tracker.turnOnPriceAlert()
            val searchState = _flightSearchState.value
            val searchRequest = currentRequest.value
            if (searchState != null && searchRequest != null) {
                priceAlertsVerification.verify(
                    onShowLoginChallenge = {
                        launchLoginChallenge(LoginChallengeType.CONTEXTUAL_PRICE_ALERT)
                    },
                    onShowNotificationPermission = {
                        showPermissionsBottomSheet(searchRequest)
                    },
                    showPushAuthDialog = this::showPushAuthDialog,
                    onVerificationComplete = {
                        createNewAlert(providerName, searchState)
                    },
                )
            } else {
                // Without a search state or request the alert cannot be built, so the user sees a
                // failure dialog.
                action.value = ShowDialogAction(
                    title = R.string.PRICE_ALERTS_CREATION_FAILED_TITLE,
                    messageResId = R.string.PRICE_ALERTS_CREATION_FAILED_MESSAGE,
                )
                Logger.error(message = "Price alert creation failed as search state is null")
            }
        }
    }

    /**
     * The toast shows the switch as on before the request is made. It becomes the all-set toast on
     * success, and on failure the switch goes back off with a dialog and tracking.
     */
    private fun createNewAlert(providerName: String, searchState: FlightSearchState) {
        val searchRequest = currentRequest.value
        if (searchRequest != null) {
            _afterClickMessageState.value =
                ToastShow.PriceAlertToastShow(providerName, isChecked = true)
            viewModelScope.launch {
                val result = flightPriceAlertProvider.createAlert(searchRequest, searchState)
                result.onSuccess {
                    _afterClickMessageState.value =
                        ToastShow.AllSetToastShow(
                            provider = providerName,
                            originCode = searchRequest.origin.destinationCode,
                            destinationCode = searchRequest.destination.destinationCode,
                        )
                }
                result.exceptionOrNull()?.let { throwable ->
                    _afterClickMessageState.value =
                        ToastShow.PriceAlertToastShow(providerName, isChecked = false)
                    action.value = ShowDialogAction(
                        title = R.string.PRICE_ALERTS_CREATION_FAILED_TITLE,
                        messageResId = R.string.PRICE_ALERTS_CREATION_FAILED_MESSAGE,
                    )
                    Logger.error(throwable = throwable)
                    tracker.turnOffPriceAlert()
                }
            }
        } else {
            Logger.error(message = "Price alert creation failed as request is null")
        }
    }

    /**
     * Returns the same id it reported, so startSearch can pass it on to the search job.
     */
    private suspend fun createNewTrackingSearch(): UUID {
        val searchId = UUID.randomUUID()
        tracker.trackSearchInitiated(searchId, SearchOrigin.AUTO)
        return searchId
    }

    /**
     * The sheet gets the route codes along with the permission delegate and settings it needs to
     * request notification access.
     */
    private fun showPermissionsBottomSheet(request: StreamingFlightSearchRequest) {
        action.value = NotificationPermissionAction(
            origin = request.origin.airportCode,
            destination = request.destination.airportCode,
            notificationsPermissionsDelegate = notificationsPermissionsDelegate,
            applicationSettings = applicationSettings,
        )
    }

    /**
     * Also passed as a function reference to both price-alert verifications.
     */
    internal fun showPushAuthDialog() {
        action.value = PushAuthDialogAction
    }

    private fun launchLoginChallenge(source: LoginChallengeType) {
        _loginChallenge.tryEmit(source)
    }

    /**
     * Posts the action on the main dispatcher, so it can be called from a callback that runs on
     * another thread.
     */
    private fun setAction(navigationAction: Action) {
        viewModelScope.launch(coroutineDispatchers.main) {
            action.value = navigationAction
        }
    }
}
