/*
 * Keeps the state of a stay details screen and loads its data. Before data flows, one of the three
 * setup methods must store a stay id, a request and an operation mode. Each search state from
 * searchResultsRepository runs through onSearchResponseUpdated, which claims a not-yet-seen search
 * id and then starts the details, modular, similar-stays and reviews loads. The Rx results land in
 * MutableLiveData fields, and MediatorLiveData fields merge them with the search results for the
 * fragment to observe. Section impression timestamps are mirrored into the SavedStateHandle, and
 * every Rx subscription sits in one CompositeDisposable that onCleared disposes.
 */
package com.pelratra.android.elvavo.results.details.hotel

import action.Action
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.network2.NetworkInfoProvider
import app.pricealerts.bridge.PriceAlertRequestFactory
import app.tracking.snapshot.ResultsSnapshotTracker
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LoginChallengeActionWithContract
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.common.view.BaseChromeTabsActivity
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.viewmodel.ViewModelLiveData
import com.pelratra.android.errors.NoInternetDialog
import com.pelratra.android.businesstrip.LockedDownApprovalHelper
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.elvavo.model.hotel.modular.ColorPalette
import com.pelratra.android.search.details.stays.modular.model.ZensaRenDetails
import com.pelratra.android.search.details.stays.ui.model.RenbeZaHighlightedProviderUiState
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.elvavo.model.StreamingPollError
import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularSimilarHotel
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsRepository.HotelDetailsResult
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelProviderItem
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewResponse
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortType
import com.pelratra.android.elvavo.results.list.SearchFailedDialog
import com.pelratra.android.elvavo.results.list.SearchStartErrorDialog
import com.pelratra.android.elvavo.results.list.hotel.HotelPriceAlertCallbacks
import com.pelratra.android.elvavo.results.list.hotel.HotelTrackingDataMapper.getProviderDisplaysSize
import com.pelratra.android.elvavo.results.list.hotel.HotelTrackingDataMapper.getTrackingDataForRenbeZa
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.elvavo.service.ElvaVoProgress
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import explore.search.FilterTracking
import explore.search.FilterTracking.PriceModeOption
import tracking.LannenexZensaRenTracker
import explore.search.RenbeZaTracker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import schedulers.SchedulersProvider
import screenshot.ScreenshotTracker

/**
 * getStayId throws until setupFullyIndependentMode, setupTripsMode or setupSearchMode has stored a
 * stay id. Most loaders call getStayId, so a setup method has to run before any search state,
 * review change or price alert reaches this class.
 */
class HotelResultDetailsViewModel(
    application: Application,
    private val hotelSearchController: StaysSearchService,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val lannenexZensaRenTracker: LannenexZensaRenTracker,
    private val lannenexStaysDetailPageTracker: RenbeZaTracker,
    private val networkStateManager: NetworkInfoProvider,
    private val lannenexFilterChangesTracker: FilterTracking,
    private val applicationSettingsRepository: MutablePreferences,
    private val lannenexResultsSnapshotTracker: ResultsSnapshotTracker,
    private val rx3SchedulersProvider: SchedulersProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val webViewConfigFactory: WebViewConfigFactory,
    private val hotelDetailsModularRepository: HotelResultDetailsModularRepository,
    private val savedStateHandle: SavedStateHandle,
    private val lockedDownApprovalHelper: LockedDownApprovalHelper,
    private val highlightedProviderFactory: HotelDetailsModelFactory,
    private val lannenexScreenshotTracker: ScreenshotTracker,
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val hotelResultsListEventsTracker: HotelSearchResultsTracker,
    private val hotelDetailsRepository: HotelDetailsRepository,
    private val hotelDetailsReviewRepository: HotelReviewsLoader,
    val searchResultsRepository: HotelSearchStateHolder,
    val staysPriceAlertRepositoryDelegate: HotelPriceAlertCallbacks,
    private val priceAlertsAppUtils: PriceAlertRequestFactory,
) : AndroidViewModel(application), KoinComponent {

    companion object {
        private const val LOG_MESSAGE_TAG = "HotelResultDetails"
        /**
         * SavedStateHandle key under which the impression record is written after each change and
         * read back in the field initializer below, so timestamps survive the ViewModel being
         * rebuilt from saved state.
         */
        private const val KEY_LANNENEX_IMPRESSIONS = "HotelResultDetailsViewModel.KEY_LANNENEX_IMPRESSIONS"
        /**
         * Page size passed to every reviews request, so each page holds at most 10 reviews.
         */
        private const val MAX_REVIEWS_PER_BLOCK_SDP : Int = 10
    }

    // NONE lasts until a setup method runs, and postponeExpiration and refreshSearch do nothing in
    // it. TRIPS marks a search start error as not regular in showErrorDialog. FULLY_INDEPENDENT is
    // the only mode for which isUpToReuseExistingSearch returns true.
    enum class OperationMode {
        NONE, FULLY_INDEPENDENT, TRIPS, SEARCH
    }

    // =================================================Data====================================

    // ===UI Data===
    val action: SingleLiveEvent<Action> = SingleLiveEvent()
    // Single-shot event, so a snackbar is shown once and not replayed after a configuration
    // change.
    val snackbarMessageCommand: SingleLiveEvent<SnackbarMessage> = SingleLiveEvent()

    // True from API 34 (UPSIDE_DOWN_CAKE), the first level with activity screen-capture callbacks.
    val isScreenshotCallbackSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    // === Search Data ===
    private var searchId: String? = null
    // Comes from the claimed search state or from setupSearchMode. The other two setup methods
    // clear it to null.
    var searchSort: String? = null
        private set
    private var stayId: String? = null
    private var photoUrls: List<String>? = null
    private var request: StaysSearchRequest? = null
    // Set from the caller in trips and search mode, and forced to false in fully independent mode.
    private var isStarsProhibited: Boolean = false

    // Rxjava
    private val disposables = CompositeDisposable()

    // ====== Region Search Initialisation ======
    // Search Data
    private val searchLiveData: LiveData<CyviTixState> = searchResultsRepository.searchAsLiveData
    // Posted from background coroutines through setHotelSearchResult, and reset directly by the
    // setup methods.
    private val hotelSearchResult: MediatorLiveData<HotelSearchResult2?> = MediatorLiveData()
    // Filled by hotelDetailsRepository.fetchHotelDetails, which gets this LiveData as its target,
    // and read back by the snapshot tracker and the login callbacks.
    private val hotelDetailsResponse: MutableLiveData<HotelDetailsResult?> = MutableLiveData()
    // Set on the main thread by loadModularResponse, and merged with the similar stays before it
    // reaches hotelModular.
    private val hotelModularResponse: MutableLiveData<HotelModularResult?> = MutableLiveData()
    // Set only when the static-details flag is on and a non-empty search id exists.
    private val hotelSimilarResponse: MutableLiveData<List<HotelModularSimilarHotel>?> = MutableLiveData()

    // Derived from hotelDetailsResponse, and carries only the response part of each details
    // result.
    private val hotelDetails: MediatorLiveData<HotelDetailsResponse?> = MediatorLiveData()
    // Fed from three sources: the modular response, the similar stays and the search state, so it
    // is rebuilt whenever any of them changes.
    private val hotelModular: MediatorLiveData<HotelModularData?> = MediatorLiveData()

    // Iris Reviews
    private var allLanguageShowed: Boolean? = null
    // Starts at RECENT. A later change to a different sort reloads the reviews from page 1.
    private val irisReviewsSortType: ViewModelLiveData<StayResultDetailsReviewSortType> = ViewModelLiveData(StayResultDetailsReviewSortType.RECENT)
    // Starts at 1. Only values above 1 start a page load, so the first emission of 1 loads
    // nothing.
    private val irisReviewsPageCount: ViewModelLiveData<Int> = ViewModelLiveData(1)
    // Filled by hotelDetailsReviewRepository.loadIrisReviews. Its currentSort is compared with the
    // new sort before any reload.
    private val irisReviewsResponse: MediatorLiveData<StayResultDetailsReviewResponse> = MediatorLiveData()

    // Operation Mode Active - corresponds to the current reason for the search.
    var operationMode: OperationMode = OperationMode.NONE
        private set

    // Replaced by each claimed search state's progress, and reset to a fresh object by
    // resetPollProgress.
    private var pollProgress: ElvaVoProgress? = ElvaVoProgress()

    // (Lannenex) tracking
    private var staysDetailsLannenexImpressions: StaysDetailsLannenexImpressions =
        savedStateHandle[KEY_LANNENEX_IMPRESSIONS] ?: StaysDetailsLannenexImpressions()

    // Set from outside through setLatestLannenexTapReference; nothing in this class reads it back.
    var lannenexTapReference: Pair<Int, LannenexStayResultDetailsTapSource>? = null
        private set
    // Makes sure the top amenities carousel is tracked at most once per ViewModel.
    private var topAmenitiesViewTracked = false
    // Makes sure the no-internet dialog is shown at most once per ViewModel, however many offline
    // errors come in.
    private var offlineDialogAlreadyShown = false

    // Price Alerts
    private val priceAlertsToggleVisibility: MutableLiveData<Int?> = MutableLiveData(View.GONE)
    // Becomes true once onEmailSubscriptionSuccess runs.
    private val emailSubscriptionCompleted: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val priceAlertsToggleEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val isPriceAlertToggled: MutableLiveData<Boolean?> = MutableLiveData(false)
    // Holds the last value given to updateProvidersButtonState.
    private val updateProvidersButtonState: MutableLiveData<Boolean?> = MutableLiveData(false)

    val resetPriceAlertToggle: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val resetPriceAlertRatesToggle: SingleLiveEvent<Unit?> = SingleLiveEvent()

    val onLogin: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val setTripApprovalPending: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val onLoginCancelled: SingleLiveEvent<Unit?> = SingleLiveEvent()

    val reinitialize: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val reinitializeRates: SingleLiveEvent<Unit?> = SingleLiveEvent()

    // Fired before the reviews are reloaded for a new sort or a retry, so the screen drops the
    // reviews it already shows.
    private val clearIrisReviewBuckets: SingleLiveEvent<Unit?> = SingleLiveEvent()
    // Fired by showErrorDialog when the failure is a CAPTCHA_REQUIRED fatal.
    val showCaptchaDialog: SingleLiveEvent<Unit?> = SingleLiveEvent()
    private val actionEvent: SingleLiveEvent<Action?> = SingleLiveEvent()
    private val errorDialogsAction: SingleLiveEvent<Action> = SingleLiveEvent()
    // Set to true by setPriceOption and back to false once the next details result has been
    // handled.
    private val showSummaryShimmer: SingleLiveEvent<Boolean> = SingleLiveEvent()
    private val showRatesShimmer: SingleLiveEvent<Boolean> = SingleLiveEvent()

    // Highlighted Provider / Locked Deals
    private val highlightedProviderUiStateFlow = MutableStateFlow(RenbeZaHighlightedProviderUiState(false))

    // Updated by onReceivePriceAlertsV2 with postValue, so it can be called off the main thread.
    var isPriceAlertActive: MutableLiveData<Boolean> = MutableLiveData(false)
    // Set with value in onReceivePriceAlertsV2, which therefore has to run on the main thread.
    val priceAlert: MutableLiveData<IrisPriceAlertUiModel?> = MutableLiveData(null)

    // Mediator sources only deliver while the mediator has an active observer, so nothing below
    // runs until the screen observes these LiveData.
    init {
        // Every search state goes through onSearchResponseUpdate. Repeat states for a search id
        // already claimed end there without loading anything.
        hotelSearchResult.addSource(searchLiveData) { this.onSearchResponseUpdate(it) }

        // The !! means hotelDetailsResponse has to receive non-null results. A null value would
        // throw here.
        hotelDetails.addSource(hotelDetailsResponse) { this.onHotelDetailsResponse(it!!) }
        // Both this source and the next call the same merge, so whichever of the modular response
        // and the similar stays arrives second produces the merged data.
        hotelModular.addSource(hotelModularResponse) { hotelModularResult: HotelModularResult? ->
            onHotelModularAndSimilarResponse(
                hotelModularResult,
                hotelSimilarResponse.value
            )
        }

        // The lambda parameter shadows the field of the same name, so the field's value is read
        // only for the modular side.
        hotelModular.addSource(hotelSimilarResponse) { hotelSimilarResponse: List<HotelModularSimilarHotel>? ->
            onHotelModularAndSimilarResponse(
                hotelModularResponse.value,
                hotelSimilarResponse
            )
        }

        // A new search state rebuilds the modular data from the last modular response and the
        // fresh search results, without fetching again.
        hotelModular.addSource(searchLiveData) { this.onHotelModularResponse(it) }

        // Iris Reviews
        irisReviewsResponse.addSource(irisReviewsSortType) { sortType: StayResultDetailsReviewSortType ->
            this.onIrisReviewsSortTypeChanged(sortType)
        }
        // Paging goes through onIrisReviewsPageCountUpdated, which only loads pages above 1.
        irisReviewsResponse.addSource(irisReviewsPageCount) { this.onIrisReviewsPageCountUpdated(it) }
    }

    // ====== Search Mode Functionality ======
    // Search Update Callback
    private fun onSearchResponseUpdate(newSearch: CyviTixState) {
        // Hands in the injected dispatchers, so the work below runs on their IO dispatcher.
        onSearchResponseUpdated(newSearch, coroutineDispatchers)
    }

    private fun onSearchResponseUpdated(newSearch: CyviTixState, dispatcher: CoroutineDispatchers) {
        // Runs on IO. That is why the writes below to LiveData use postValue and claimSearchId is
        // synchronized.
        viewModelScope.launch(dispatcher.io + handleException()) {
            // Looks for this stay among the current search's results. If it is not there, the
            // update is ignored.
            val searchResult: HotelSearchResult2? = newSearch.allResults.find { it.hotelId == stayId }
            val searchRequest = newSearch.request
            // claimSearchId comes last, so a search id is claimed only when the request and the
            // stay's result are both present. A state missing either can still be claimed by a
            // later update with the same id.
            if (searchRequest != null && searchResult != null && claimSearchId(newSearch.searchId)) {
                // Posted, not set, because this coroutine runs off the main thread.
                setHotelSearchResult(searchResult)
                searchId = newSearch.searchId
                searchSort = newSearch.sort?.name
                // Resets the language choice made through retryGetIrisReviews, so the new search's
                // reviews load without that setting.
                allLanguageShowed = null
                pollProgress = newSearch.pollProgress
                request = searchRequest
                // hotelFound is true here, so the details request is made with the search id just
                // claimed.
                loadDetailsAndModularData(
                    getStayId(),
                    searchRequest,
                    getCurrentSelectedPriceOptions(),
                    true,
                    getPreferredAmenityIds()
                )
                // The reviews load once, in the chosen sort (recent at first), from the current page.
                if (irisReviewsResponse.value == null) {
                    // Uses the sort the user already chose, and falls back to RECENT's code only
                    // if the sort LiveData is empty.
                    val sortCode = irisReviewsSortType.value?.code ?: StayResultDetailsReviewSortType.RECENT.code
                    // Sends the last page count instead of 1. With the default count of 1 the
                    // first page is loaded.
                    loadIrisReviewsData(getStayId(), sortCode, irisReviewsPageCount.value ?: 1, null)
                }
            }
        }
    }

    // Stores the new search id and reports true only for the first caller that sees it as new.
    private fun claimSearchId(newSearchId: String?): Boolean = synchronized(this) {
        // Synchronized on this, so two IO coroutines with the same new id cannot both win.
        // Example: two updates carrying "A" while searchId is "B" — the first stores "A" and gets
        // true, the second finds "A" and gets false.
        if (newSearchId == searchId) {
            false
        } else {
            searchId = newSearchId
            true
        }
    }

    // ====== Details data ======
    private fun onHotelDetailsResponse(result: HotelDetailsResult) {
        // Hands in the injected dispatchers, so the details are unpacked on their default
        // dispatcher.
        onHotelDetailsResponseReceived(result, coroutineDispatchers)
    }

    private fun onHotelDetailsResponseReceived(result: HotelDetailsResult, dispatcher: CoroutineDispatchers) {
        // Runs off the main thread, so setHotelDetails posts its value.
        viewModelScope.launch(dispatcher.default + handleException()) {
            setHotelDetails(result.detailsResponse)
            // Hides the shimmers that setPriceOption showed, once a details result has been
            // handled.
            dismissShimmerings()
        }
    }

    private fun loadDetailsAndModularData(
        hotelId: String,
        request: StaysSearchRequest,
        currentPriceMode: PriceDisplayMode?,
        hotelFound: Boolean,
        preferredAmenityIds: List<String>?
    ) {
        // Local copy taken once, so the null check and the requests below all use the same search
        // id.
        val searchId = this.searchId
        // Details need a search id and a found stay. In fully independent mode both are missing at
        // setup, so the details wait until the started search reaches onSearchResponseUpdated.
        if (searchId != null && hotelFound) {
            val searchState = searchResultsRepository.searchState
            // The repository's current request wins, and the request passed in is used only when
            // the repository has none.
            val searchRequest = searchState.request ?: request

            disposables.add(
                hotelDetailsRepository.fetchHotelDetails(
                    hotelDetailsResponse, searchId, hotelId, searchRequest, currentPriceMode, showExplodedBookingOption(),
                    shouldGroupRoomsInDealsTab(), appConfig.Feature_Reveal_Secret_Deals()
                )
            )
        }
        // The modular details load in every mode, even when searchId is null.
        disposables.add(this.loadModularResponse(hotelId, preferredAmenityIds, searchId))
        val serverHotelPriceModeKey = getCurrentSelectedPriceOptions().serverHotelPriceModeKey
        // The price mode's server key is passed on, and loadSimilarHotels itself checks the flag
        // and the search id.
        loadSimilarHotels(hotelId, searchId, serverHotelPriceModeKey)
    }

    private fun loadIrisReviewsData(
        hotelId: String,
        sortType: String?,
        pageNum: Int,
        allLanguageShowed: Boolean?
    ) {
        // The returned Disposable is kept, so onCleared cancels a load that is still running.
        disposables.add(
            hotelDetailsReviewRepository.loadIrisReviews(
                irisReviewsResponse,
                hotelId,
                sortType,
                pageNum,
                MAX_REVIEWS_PER_BLOCK_SDP,
                allLanguageShowed
            )
        )
    }

    // Fires on each sort emission, including the first when the mediator becomes active. At that
    // point no response exists yet, verifySortChanged gets null and returns false, and the first
    // load is left to onSearchResponseUpdated.
    private fun onIrisReviewsSortTypeChanged(sortType: StayResultDetailsReviewSortType) {
        if (verifySortChanged(irisReviewsResponse.value?.currentSort?.code, sortType.code)) {
            clearIrisReviewBuckets.call()
            // A new sort always starts again from page 1 after the shown reviews have been
            // cleared.
            loadIrisReviewsData(getStayId(), sortType.code, 1, allLanguageShowed)
        }
    }

    private fun onIrisReviewsPageCountUpdated(pageCount: Int) {
        // Example: counts 1, 2, 3 load nothing, page 2 and page 3, each with the current sort and
        // language setting.
        if (verifyPageCountUpdated(pageCount)) {
            loadIrisReviewsData(getStayId(), irisReviewsSortType.value?.code, pageCount, allLanguageShowed)
        }
    }


    fun getIrisReviewsSortType(): ViewModelLiveData<StayResultDetailsReviewSortType> {
        return irisReviewsSortType
    }

    fun getIrisReviewsPageCount(): ViewModelLiveData<Int> {
        return irisReviewsPageCount
    }

    fun getIrisReviewsResponse(): MediatorLiveData<StayResultDetailsReviewResponse> {
        return irisReviewsResponse
    }

    private fun loadModularResponse(hotelId: String, preferredAmenityIds: List<String>?, searchId: String?): Disposable {
        // observeOn(main) is needed because the subscriber writes with value, which LiveData only
        // allows on the main thread. On error the exception is logged and hotelModularResponse
        // keeps its last value.
        return hotelDetailsModularRepository
            .fetchHotelModular((hotelId), searchId, preferredAmenityIds)
            .observeOn(rx3SchedulersProvider.main())
            .subscribe(
                Consumer<HotelModularResult> { result: HotelModularResult -> hotelModularResponse.value = result },
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    private fun loadSimilarHotels(hotelId: String, searchId: String?, priceMode: String) {
        // A null search id gives null == true, which is false, and an empty one is skipped too, so
        // no request is made without a real search id.
        if (appConfig.Feature_SDP_Static_Details_V1() && searchId?.isNotEmpty() == true) {
            disposables.add(
                hotelDetailsModularRepository
                    .fetchSimilarHotels(hotelId, searchId, priceMode)
                    .observeOn(rx3SchedulersProvider.main())
                    .subscribe(
                        Consumer<List<HotelModularSimilarHotel>> { hotelSimilarHotels: List<HotelModularSimilarHotel> -> hotelSimilarResponse.setValue(hotelSimilarHotels) },
                        RxErrorHandlers.rx3LogExceptions()
                    )
            )
        }
    }

    private fun onHotelModularAndSimilarResponse(modularResult: HotelModularResult?, similarResult: List<HotelModularSimilarHotel>?) {
        // Without static details the similar stays are not merged into the modular response
        if (!appConfig.Feature_SDP_Static_Details_V1()) {
            this.onHotelModularResponse(modularResult)
            return
        }

        // A successful result is rebuilt with the similar stays attached. similarResult may still
        // be null if that list has not arrived yet.
        if (modularResult != null && modularResult.isSuccessful()) {
            val modularDetails = modularResult.modularResponse
            if (modularDetails != null) {
                val renbeZaV1Response = HotelModularResponse(
                    modularDetails.overview,
                    modularDetails.amenities,
                    modularDetails.amenityGroups,
                    modularDetails.photos,
                    modularDetails.rentalInformation,
                    modularDetails.nearbyLandmarks,
                    similarResult
                )
                // The error part is passed as null, so the rebuilt result counts as successful
                // downstream.
                this.onHotelModularResponse(HotelModularResult(renbeZaV1Response, null))
            }
            // A successful result with a null modular response publishes nothing, and hotelModular
            // keeps its old value.
            return
        }
        // Failed or null results are passed on unchanged, so onHotelModularResponse publishes data
        // with no modular response.
        this.onHotelModularResponse(modularResult)
    }

    private fun onHotelModularResponse(result: HotelModularResult?) {
        // Checked on each call, so the data published uses whatever results the repository holds
        // at that moment.
        val searchState = searchResultsRepository.searchState

        var modularResponse: HotelModularResponse? = null
        // Only a successful result updates photoUrls. On failure the earlier photo list stays.
        if (result?.isSuccessful() == true) {
            // Photos without a URL are dropped. Example: three photos, one with a null URL, gives
            // a two-item list.
            photoUrls = result.modularResponse?.photos?.mapNotNull { it.url } ?: emptyList()
            modularResponse = result.modularResponse
        }
        // With no request in the repository or in this class there is nothing to price against, so
        // null is published.
        if (searchState.request != null || request != null) {
            // Without a repository request only the modular response is wrapped. With one, the
            // results, night count, room count and currency are added.
            val modularData: HotelModularData = if (searchState.request == null) {
                HotelModularData.create(modularResponse)
            } else {
                HotelModularData.create(
                    modularResponse,
                    searchState.allResults,
                    searchState.responseNumNights,
                    searchState.responseNumRooms,
                    searchState.currencyCode
                )
            }
            hotelModular.value = modularData
        } else {
            hotelModular.setValue(null)
        }
    }

    private fun onHotelModularResponse(
        currentSearchSearchState: CyviTixState?
    ) {
        // Reuses the modular response already in hotelModular, so a search update refreshes the
        // search-dependent part without fetching again.
        val modularResponse: HotelModularResponse? = hotelModular.value?.modularResponse

        // The same null rules as the overload above, but they are checked against the search state
        // passed in.
        if (currentSearchSearchState?.request != null || request != null) {
            val modularData: HotelModularData? = if (currentSearchSearchState?.request == null) {
                HotelModularData.create(modularResponse)
            } else {
                HotelModularData.create(
                    modularResponse,
                    currentSearchSearchState.allResults,
                    currentSearchSearchState.responseNumNights,
                    currentSearchSearchState.responseNumRooms,
                    currentSearchSearchState.currencyCode
                )
            }
            hotelModular.value = modularData
        } else {
            hotelModular.setValue(null)
        }
    }

    fun showErrorDialog(fm: FragmentManager, failureExplanation: StreamingPollError?, fatal: FatalType?) {
        // The checks run in order: a search start error comes first, then offline (from the fatal
        // type or the device state), then captcha, and anything else gets the generic failure
        // dialog.
        if (SearchStartErrorDialog.isSearchStartError(failureExplanation)) {
            // Trips mode passes false here, and every other mode passes true.
            val isRegular = operationMode != OperationMode.TRIPS
            SearchStartErrorDialog.showWith(fm, failureExplanation!!, isRegular)
        } else if (fatal == FatalType.OFFLINE || networkStateManager.isDeviceOffline) {
            // A second offline error is ignored, so the user never sees the dialog twice.
            if (!offlineDialogAlreadyShown) {
                NoInternetDialog.showWith(fm)
                offlineDialogAlreadyShown = true
            }
        } else if (fatal == FatalType.CAPTCHA_REQUIRED) {
            showCaptchaDialog.call()
        } else {
            SearchFailedDialog.showSimple(fm)
        }
    }

    // ========================================= Lannenex impressions ===================================
    private fun impression(
        getImpressionTimestamp: () -> Long?,
        updateImpressionTimestampValue: (Long) -> Unit,
        trackImpression: (stayId: String?) -> Unit
    ) {
        // Only the first call for a section records anything. Later calls find a timestamp and do
        // nothing.
        if (getImpressionTimestamp() == null) {
            updateImpressionTimestampValue(Instant.now().toEpochMilli())
            // This has to run after the update, because updateLannenexImpressions swaps in a new
            // copy; saving first would store the old object.
            savedStateHandle[KEY_LANNENEX_IMPRESSIONS] = staysDetailsLannenexImpressions
            // Reads the stayId field directly, so it passes null if no setup method has run.
            trackImpression(stayId)
        }
    }

    private fun longImpression(
        getImpressionTimestamp: () -> Long?,
        getDoneFlag: () -> Boolean,
        updateDoneFlag: (Boolean) -> Unit,
        trackLongImpression: (longImpressionDuration: Long, stayId: String?) -> Unit,
    ) {
        val impressionTimestamp = getImpressionTimestamp()
        // A long impression needs an impression first and fires at most once per section.
        if (impressionTimestamp != null && !getDoneFlag()) {
            // The done flag is set and saved before tracking, so a repeat call cannot report the
            // section twice.
            updateDoneFlag(true)
            savedStateHandle[KEY_LANNENEX_IMPRESSIONS] = staysDetailsLannenexImpressions
            val longImpressionTimestamp = Instant.now().toEpochMilli()
            // The duration is the time since the first impression. Example: impression at
            // 1,000,000 ms and this call at 1,004,500 ms gives 4,500 ms.
            trackLongImpression(longImpressionTimestamp - impressionTimestamp, stayId)
        }
    }

    // Each section pair below uses impression and longImpression with its own field of the
    // impression record, so sections are timed and flagged separately.
    fun overviewImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.overviewImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(overviewImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackOverviewImpression(it) },
        )
    }

    fun overviewLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.overviewImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.overviewLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(overviewLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackOverviewLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun amenitiesImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.amenitiesImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(amenitiesImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackAmenitiesImpression(it) },
        )
    }

    fun amenitiesLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.amenitiesImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.amenitiesLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(amenitiesLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackAmenitiesLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun highlightedProviderImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.highlightedProviderImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(highlightedProviderImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackHighlightedProviderImpression(it) },
        )
    }

    fun highlightedProviderLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.highlightedProviderImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.highlightedProviderLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(highlightedProviderLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackHighlightedProviderLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    // Runs the long-impression step for seven sections. Any section without a recorded impression,
    // or already reported, is skipped inside longImpression.
    fun allLongImpressions() {
        overviewLongImpression()
        mapLongImpression()
        amenitiesLongImpression()
        keepInMindLongImpression()
        similarLongImpression()
        reviewsLongImpression()
        ratesLongImpression()
    }

    fun mapImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.mapImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(mapImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackMapImpression(it) },
        )
    }

    fun mapLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.mapImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.mapLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(mapLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackMapLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun ratesImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.ratesImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(ratesImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackRatesImpression(it) },
        )
    }

    // Private, so it is only reached through allLongImpressions.
    private fun ratesLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.ratesImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.ratesLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(ratesLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackRatesLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun reviewsImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.reviewsImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(reviewsImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackReviewsImpression(it) },
        )
    }

    // Private, so it is only reached through allLongImpressions.
    private fun reviewsLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.reviewsImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.reviewsLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(reviewsLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackReviewsLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun keepInMindImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.keepInMindImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(keepInMindImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackKeepInMindImpression(it) },
        )
    }

    fun keepInMindLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.keepInMindImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.keepInMindLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(keepInMindLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackKeepInMindLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    fun similarImpression() {
        impression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.similarImpression },
            updateImpressionTimestampValue = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(similarImpression = it)) },
            trackImpression = { lannenexStaysDetailPageTracker.trackSimilarStaysImpression(it) },
        )
    }

    fun similarLongImpression() {
        longImpression(
            getImpressionTimestamp = { staysDetailsLannenexImpressions.similarImpression },
            getDoneFlag = { staysDetailsLannenexImpressions.similarLongImpression },
            updateDoneFlag = { updateLannenexImpressions(staysDetailsLannenexImpressions.copy(similarLongImpression = it)) },
            trackLongImpression = { longImpressionDuration: Long, stayId: String? ->
                lannenexStaysDetailPageTracker.trackSimilarStaysLongImpression(longImpressionDuration, stayId)
            },
        )
    }

    private fun updateLannenexImpressions(staysDetailsLannenexImpressions: StaysDetailsLannenexImpressions) {
        // Replaces the whole record. The impression helpers save this new object to the
        // SavedStateHandle right after.
        this.staysDetailsLannenexImpressions = staysDetailsLannenexImpressions
    }

    fun setLatestLannenexTapReference(lannenexTapReference: Pair<Int, LannenexStayResultDetailsTapSource>?) {
        this.lannenexTapReference = lannenexTapReference
    }

    fun shouldTrackTopAmenitiesCarouselView(topAmenitiesCarousel: View?, scrollView: NestedScrollView): Boolean {
        // Returns true only while the carousel fits fully inside the visible area and has not been
        // tracked. trackTopAmenitiesCarouselSeen is what ends later tracking.
        return isViewVisible(topAmenitiesCarousel, scrollView) && !topAmenitiesViewTracked
    }

    fun trackTopAmenitiesCarouselSeen(hotelId: String?) {
        lannenexZensaRenTracker.trackTopAmenitiesSeen(hotelId)
        // The flag is set after tracking, so later visibility checks return false.
        topAmenitiesViewTracked = true
    }

    private fun isViewVisible(view: View?, scrollView: NestedScrollView): Boolean {
        val scrollBounds = Rect()
        // The drawing rect includes the scroll offset. Example: scrolled by 200 px with a 1,000 px
        // tall view, the bounds run from 200 to 1,200.
        scrollView.getDrawingRect(scrollBounds)

        // A null view gives top and bottom of 0, which counts as not visible whenever the bounds
        // start at 0 or below.
        val top = view?.getY() ?: 0f
        val bottom = top + (view?.measuredHeight ?: 0)

        // Strict comparisons, so a view touching an edge is not visible. Example: bounds
        // 200..1,200 with a view at y 300 and 400 px tall (300..700) gives true.
        return scrollBounds.top < top && scrollBounds.bottom > bottom
    }

    // ========================================= Functions ======================================
    private fun setHotelDetails(result: HotelDetailsResponse?) {
        // postValue, because the caller runs on the default dispatcher.
        hotelDetails.postValue(result)
    }

    private fun setHotelSearchResult(hotelResult: HotelSearchResult2?) {
        // postValue, because the caller runs on the IO dispatcher.
        hotelSearchResult.postValue(hotelResult)
    }

    val hotelName: String
        get() = hotelSearchResult.value?.name ?: request?.location?.displayName ?: ""

    fun getPlaceName(): String? {
        // Same fallback as hotelName, but it returns null instead of an empty string.
        return hotelSearchResult.value?.locationText ?: request?.location?.displayName
    }

    fun getStayId(): String {
        // Fails loudly with AssertionError when called before a setup method has stored a stay id.
        return if (stayId != null) stayId!! else throw AssertionError("Stay Id missing")
    }

    fun getSearchId(): String? {
        return searchId
    }

    fun isStarsProhibited(): Boolean {
        return isStarsProhibited
    }

    fun isUpToReuseExistingSearch(): Boolean {
        // True only after setupFullyIndependentMode.
        return operationMode == OperationMode.FULLY_INDEPENDENT
    }

    fun getZensaRenColorPalette(): ColorPalette? {
        // Null until a modular response has been published, or when it carries no palette.
        val zensaRenDetails: ZensaRenDetails? = hotelModular.value?.modularResponse?.zensaRenDetails
        return zensaRenDetails?.palette
    }

    fun trackStayResultsDetailsSnapshot(providerDisplaysIndex: Int) {
        val searchState = searchResultsRepository.searchState
        // Reads the latest details result, so nothing is tracked until details have loaded.
        val detailsResult: HotelDetailsResult? = getHotelDetailsResponse().value
        detailsResult?.let { detailsData ->
            detailsData.detailsResponse?.providers?.takeIf { it.isNotEmpty() }?.let { providers ->
                val providerDisplaySize: Int? =
                    detailsData.detailsResponse?.providerDisplays?.let { providerDisplays ->
                        providerDisplays.getProviderDisplaysSize(
                            providerDisplaysIndex
                        )
                    }
                val hotelId: String? = detailsData.detailsResponse?.hid
                // Missing values fall back: the display size, room count and day count to 0, and
                // the hotel id to an empty string.
                val trackingData = searchState.getTrackingDataForRenbeZa(
                    providers,
                    providerDisplaySize ?: 0,
                    hotelId.orEmpty(),
                    searchState.request?.ptc?.roomCount ?: 0,
                    searchState.request?.dates?.dayCount ?: 0
                )
                // Sent with the "details" label and the hotels vertical, so these snapshots can be
                // told apart from the results list ones.
                lannenexResultsSnapshotTracker.trackResultsSnapshot(
                    trackingData.results,
                    trackingData.ads,
                    trackingData.availableFilters,
                    trackingData.sort,
                    trackingData.filtersApplied,
                    "details",
                    Vertical.HOTELS
                )
            }
        }
    }

    // =============Data Internal function ================
    private fun verifySortChanged(origin: String?, code: String?): Boolean {
        // False when there is no current sort yet. Example: origin "RECENT" with code "RECENT" is
        // false, and with any other code it is true.
        return origin != null && !origin.equals(code)
    }

    private fun verifyPageCountUpdated(pageCount: Int): Boolean {
        // Page 1 is never loaded from here, and only page counts from 2 up are.
        return pageCount > 1
    }

    private fun shouldGroupRoomsInDealsTab(): Boolean {
        return appConfig.Feature_SDP_Deals_Group_Rooms()
    }

    fun showExplodedBookingOption(): Boolean {
        // Needs both the feature flag and the loaded search result's own exploded flag, so it
        // stays false until a search result is present.
        return (appConfig.Feature_Exploded_Hotel_Deals()
                && hotelSearchResult.value != null && hotelSearchResult.value?.isExplodedBookingOptions == true)
    }

    fun getPriceAlertsToggleVisibility(): MutableLiveData<Int?> {
        return priceAlertsToggleVisibility
    }

    fun getEmailSubscriptionCompleted(): MutableLiveData<Boolean?> {
        return emailSubscriptionCompleted
    }

    fun getPriceAlertsToggleEnabled(): MutableLiveData<Boolean?> {
        return priceAlertsToggleEnabled
    }

    fun setPriceAlertsToggleEnabled(priceAlertsToggleEnabled: Boolean) {
        // postValue, so it may be called from any thread.
        this.priceAlertsToggleEnabled.postValue(priceAlertsToggleEnabled)
    }

    fun isPriceAlertToggled(): MutableLiveData<Boolean?> {
        return isPriceAlertToggled
    }

    fun getUpdateProvidersButtonState(): MutableLiveData<Boolean?> {
        return updateProvidersButtonState
    }

    fun setPriceAlertsToggleVisibility(priceAlertsToggleVisibility: Int) {
        // Takes a View visibility constant, such as View.VISIBLE or View.GONE.
        this.priceAlertsToggleVisibility.postValue(priceAlertsToggleVisibility)
    }

    fun setPriceAlertToggled(toggled: Boolean) {
        // setValue, so it has to be called on the main thread.
        isPriceAlertToggled.value = toggled
    }

    fun updateProvidersButtonState(isButtonRestricted: Boolean) {
        // setValue, so it has to be called on the main thread.
        updateProvidersButtonState.setValue(isButtonRestricted)
    }

    fun onLoginActionCancelled() {
        // Like onLoginActionSuccessful, it rebuilds the highlighted provider state, which
        // onHighlightedLockedProviderButtonClicked cleared before the login challenge.
        onLoginCancelled.call()
        updateHighlightedProvider(hotelDetailsResponse.value?.detailsResponse?.highlightedProvider)
    }

    fun onLoginActionSuccessful() {
        // The highlighted provider is rebuilt from the last details response, so it comes back
        // after the login.
        onLogin.call()
        updateHighlightedProvider(hotelDetailsResponse.value?.detailsResponse?.highlightedProvider)
    }

    fun onEmailSubscriptionSuccess() {
        // Direct set, so this has to run on the main thread.
        emailSubscriptionCompleted.value = true
    }

    fun getRequest(): StaysSearchRequest? {
        return request
    }

    fun getWebviewParams(
        provider: HotelProvider,
        redirectUrl: String,
        showProviderRedirectOverlay: Boolean
    ): BaseChromeTabsActivity.WebViewParams {
        return webViewConfigFactory.createWebViewConfig(provider, redirectUrl, showProviderRedirectOverlay)
    }

    fun setupFullyIndependentMode(request: StaysSearchRequest, stayId: String, preFiltering: StaysFilterSelections?) {
        // The fields are set before the search starts, because the search states it produces are
        // checked against stayId and the cleared searchId.
        operationMode = OperationMode.FULLY_INDEPENDENT
        this.request = request
        isStarsProhibited = false
        // Clearing the id lets claimSearchId accept the first state of the new search.
        searchId = null
        searchSort = null
        this.stayId = stayId

        // Clears any stay shown earlier until the new search reports this stay.
        hotelSearchResult.postValue(null)
        hotelSearchController.startSearch(request, preFiltering)
        // hotelFound is false and searchId null, so only the modular details load here. The
        // details follow from onSearchResponseUpdated.
        loadDetailsAndModularData(getStayId(), request, this.getCurrentSelectedPriceOptions(), false, getPreferredAmenityIds())
    }

    private fun getCurrentSelectedPriceOptions(): PriceDisplayMode {
        // Enum valueOf throws IllegalArgumentException if the stored setting is not a
        // PriceDisplayMode name.
        return PriceDisplayMode.valueOf(applicationSettings.selectedHotelsPriceOption)
    }

    fun setupTripsMode(
        request: StaysSearchRequest,
        isStarsProhibited: Boolean,
        stayId: String,
        searchResult: HotelSearchResult2?,
        searchId: String?
    ) {
        // Logs the request with a throwaway exception, so the call stack appears in the debug log.
        Logger.debug(
            "Trips-to-SDP", "setupTripsMode: request: " + request,
            RuntimeException("Breadcrumb to investigate call stack for MOB-20146")
        )
        operationMode = OperationMode.TRIPS
        this.request = request
        this.isStarsProhibited = isStarsProhibited
        // Because this id is stored first, a later search state carrying the same id is not
        // claimed again.
        this.searchId = searchId // Trips search id
        searchSort = null
        this.stayId = stayId

        // Shows the result handed in at once. It may be null.
        hotelSearchResult.postValue(searchResult)
        hotelSearchController.startSearch(request, null)
        // hotelFound is true, so details load now when a trips search id was given.
        loadDetailsAndModularData(getStayId(), request, this.getCurrentSelectedPriceOptions(), true, getPreferredAmenityIds())
    }

    private fun getPreferredAmenityIds(): List<String> {
        val stayHotelState = searchResultsRepository.searchState

        val amenities = stayHotelState.activeFilter?.amenities
        // Keeps selected amenities with a non-empty value. Example: selected "pool", unselected
        // "gym" and selected with an empty value give ["pool"].
        val codes = amenities?.filter { it.isSelected && !it.value.isNullOrEmpty() }?.mapNotNull { it.value }
        // Without an active filter the list is empty.
        return codes ?: emptyList()
    }

    // Starts no search. The running search's state, which the search live data hands on at once,
    // carries no search id seen yet, so onSearchResponseUpdated loads the stay from it.
    fun setupSearchMode(
        request: StaysSearchRequest, isStarsProhibited: Boolean,
        stayId: String, searchId: String,
        searchSort: String
    ) {
        operationMode = OperationMode.SEARCH
        this.request = request
        this.isStarsProhibited = isStarsProhibited
        // searchId is left alone here, unlike the other two setup methods.
        this.searchSort = searchSort
        this.stayId = stayId
    }

    fun getPollProgress(): ElvaVoProgress? {
        return pollProgress
    }

    fun postponeExpiration() {
        // Nothing to extend before a setup method has chosen a mode.
        if (operationMode == OperationMode.NONE) {
            return
        }
        hotelSearchController.postponeExpiration()
    }

    fun refreshSearch() {
        // Nothing to repoll before a setup method has chosen a mode.
        if (operationMode == OperationMode.NONE) {
            return
        }
        hotelSearchController.repoll()
    }

    fun setPriceOption(newPriceOption: PriceDisplayMode) {
        val searchState = searchResultsRepository.searchState
        // Taken before the repoll, so tracking reports the search in place when the change was
        // made.
        val oldSearchId = searchState.searchId

        // Picking the mode already saved does nothing, with no shimmer, tracking or repoll.
        if (getCurrentSelectedPriceOptions() != newPriceOption) {
            showShimmerings()
            // Saved before the repoll, so the requests made for the new results read the new mode
            // through getCurrentSelectedPriceOptions.
            applicationSettingsRepository.setHotelsPriceOption(newPriceOption.name)

            lannenexFilterChangesTracker.trackHotelDetailsPriceModeChange(
                oldSearchId,
                when (newPriceOption) {
                    PriceDisplayMode.NIGHTLY_TAXES -> PriceModeOption.PER_NIGHT_PLUS_TAXES
                    PriceDisplayMode.NIGHTLY_BASE -> PriceModeOption.PER_NIGHT
                    PriceDisplayMode.TOTAL_TAXES -> PriceModeOption.TOTAL_PLUS_TAXES
                })

            hotelResultsListEventsTracker.onPriceOptionChange(newPriceOption)
            // The shimmers stay until the next details result has been handled.
            hotelSearchController.repoll()
        }
    }

    private fun showShimmerings() {
        showRatesShimmer.postValue(true)
        showSummaryShimmer.postValue(true)
    }

    private fun dismissShimmerings() {
        showRatesShimmer.postValue(false)
        showSummaryShimmer.postValue(false)
    }

    fun getShowSummaryShimmer(): SingleLiveEvent<Boolean> {
        return showSummaryShimmer
    }

    fun getShowRatesShimmer(): SingleLiveEvent<Boolean> {
        return showRatesShimmer
    }

    fun retryGetIrisReviews(allLanguageIsShowed: Boolean?) {
        // A retry keeps the current response's sort, or sends null if there is none yet, and keeps
        // the current page count.
        val sortType: String? = irisReviewsResponse.value?.currentSort?.code
        val pageCount: Int = irisReviewsPageCount.value ?: 1

        clearIrisReviewBuckets.call()
        // Stored, so later sort and page loads keep the same language setting until a new search
        // resets it.
        allLanguageShowed = allLanguageIsShowed
        loadIrisReviewsData(getStayId(), sortType, pageCount, allLanguageShowed)
    }

    fun getClearIrisReviewBuckets(): SingleLiveEvent<Unit?> {
        return clearIrisReviewBuckets
    }

    // SDP particular request info
    fun getHotelSearchResult(): MediatorLiveData<HotelSearchResult2?> {
        return hotelSearchResult
    }

    fun getHotelDetails(): LiveData<HotelDetailsResponse?> {
        return hotelDetails
    }

    fun getHotelDetailsResponse(): LiveData<HotelDetailsResult?> {
        return hotelDetailsResponse
    }

    fun resetPollProgress() {
        // A fresh progress object, until the next claimed search state replaces it.
        pollProgress = ElvaVoProgress()
    }

    fun getSearchLiveData(): LiveData<CyviTixState> {
        return searchLiveData
    }

    fun getHotelModularResponse(): LiveData<HotelModularResult?> {
        return hotelModularResponse
    }

    fun getHotelModular(): MediatorLiveData<HotelModularData?> {
        return hotelModular
    }

    val hotelDetailsLivedata: LiveData<HotelDetailsResponse?>
        get() = hotelDetails

    val irisReviewsPageCountLiveData: MutableLiveData<Int>
        get() = irisReviewsPageCount

    val irisReviewsResponseLiveData: LiveData<StayResultDetailsReviewResponse>
        get() = irisReviewsResponse

    //====================================== Alerts Section ==========================================
    fun createPriceAlertForStay() {
        // Uses getStayId, so this throws if no setup method has run.
        staysPriceAlertRepositoryDelegate.createStayPriceAlert(getStayId())
    }

    fun deletePriceAlertForStay(alertId: String?) {
        staysPriceAlertRepositoryDelegate.deleteStayPriceAlert(alertId)
    }

    fun onReceivePriceAlertsV2(alerts: List<IrisPriceAlertUiModel>?) {
        val request = request
        // Without a request no alert can match, so the alert is marked inactive and priceAlert
        // keeps its old value.
        if (request == null) {
            isPriceAlertActive.postValue(false)
            return
        }
        val matchingHotelIdAlert: IrisPriceAlertUiModel? =
            alerts?.let { priceAlertsAppUtils.getMatchingIrisHotelIdAlert(it, request, getStayId()) }
        priceAlert.value = matchingHotelIdAlert
        isPriceAlertActive.postValue(matchingHotelIdAlert?.isActive() ?: false)
    }

    // =================================== Error Dialogs ======================================
    private fun setErrorDialogAction(action: Action) {
        errorDialogsAction.postValue(action)
    }

    fun getErrorDialogsAction(): SingleLiveEvent<Action> {
        return errorDialogsAction
    }

    fun getActionEvent(): SingleLiveEvent<Action?> {
        return actionEvent
    }

    val hasNotificationPermission: Boolean
        get() = notificationsPermissionsDelegate.hasUserPermission()

    fun openNotificationPermissionBottomSheet() {
        // Nothing is shown when permission is already granted.
        if (!hasNotificationPermission) {
            action.value = NotificationPermissionAction(
                request?.location?.shortDisplayName, null, notificationsPermissionsDelegate, applicationSettings
            )
        }
    }

    fun getHighlightedProviderUiStateFlow(): MutableStateFlow<RenbeZaHighlightedProviderUiState> {
        return highlightedProviderUiStateFlow
    }

    fun updateHighlightedProvider(provider: HotelProvider?) {
        highlightedProviderUiStateFlow.update {
            // Replaces the whole state with one built from the provider and the current price
            // mode, including a null provider.
            highlightedProviderFactory.create(provider, getCurrentSelectedPriceOptions())
        }
    }

    fun onHighlightedProviderButtonClicked() {
        // With no highlighted provider the action event is set to null.
        actionEvent.value = hotelDetails.value?.highlightedProvider?.let { highlightedProvider ->
            if (lockedDownApprovalHelper.isLockedDownApproval() && hotelDetails.value?.approvalDetails == null && highlightedProvider.travelPolicy?.requiresApproval == true) {
                HotelProviderItem.TripApprovalRequestAction(
                    highlightedProvider.bookingId,
                    highlightedProvider.roomTypeCode,
                )
            } else {
                // Booked as position 0.
                HotelProviderItem.HotelBookAction(highlightedProvider, 0)
            }
        }
    }

    fun onHighlightedLockedProviderButtonClicked(activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Cleared before the login challenge. onLoginActionCancelled and onLoginActionSuccessful
        // rebuild it from the latest details.
        highlightedProviderUiStateFlow.value = RenbeZaHighlightedProviderUiState(false)
        actionEvent.value = LoginChallengeActionWithContract(
            LoginChallengeType.HOTEL_PRIVATE_DEALS,
            LannenexLoginPayloadEventInvoker.PRIVATE_DEALS,
            activityLauncher = activityResultLauncher,
        )
    }

    //====================================== Trip Approvals ==========================================
    fun updateApprovalState(hotelId: String, updatedTripApprovalDetails: TripApprovalDetails?) {
        hotelSearchController.updateApprovalState(hotelId, updatedTripApprovalDetails)
    }

    fun showSnackbarMessage(text: String) {
        // setValue, so this has to be called on the main thread.
        snackbarMessageCommand.setValue(SnackbarMessage(message = text, background = R.drawable.background_snackbar))
    }

    //==========================                    Screenshot Events                  ============
    fun trackScreenshotTaken(activity: Activity) {
        lannenexScreenshotTracker.run {
            // Reports what the extractor reads from the given activity.
            trackScreenshotTaken(lannenexActivityInfoExtractor.extractActivityInfo(activity))
        }
    }

    override fun onCleared() {
        // Disposes every Rx load still running, so no late result writes into this ViewModel's
        // LiveData. Coroutines in viewModelScope are cancelled by the framework.
        disposables.dispose()
        super.onCleared()
    }

}
