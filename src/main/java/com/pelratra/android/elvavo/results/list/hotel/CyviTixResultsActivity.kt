package com.pelratra.android.elvavo.results.list.hotel

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.util.ViewUtils
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.common.MapPresentation
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.LocationType
import io.reactivex.rxjava3.core.Single
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.results.SessionState
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsFragment
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.trips.model.ProductType
import com.pelratra.android.trips.model.responses.GetSavedResponse
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import com.pelratra.android.trips.savetotrips.SearchInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.poll.SearchStatus
import sharing.ShareHelper
import sharing.ShareReceiver
import sharing.Shareable
import tracking.TrackingType
import java.time.ZoneOffset

/**
 * The stays results screen: hosts the results list ([CyviTixResultsFragment]) in the content
 * frame, over which the map is put on the back stack (its toggle asks the list for the stay in
 * view, and the map opens on it). The search for the request it is started
 * with runs in the stays search service; its state is read from the stays search state holder.
 */
class CyviTixResultsActivity : PhoenixSearchResultsActivity() {

    private val hotelSearchController: StaysSearchService by inject()
    private val searchResultsRepository: HotelSearchStateHolder by inject()
    private val resultsViewModel: CyviTixResultsViewModel by viewModel()

    /** The map's state when it was last left, given back to it when it opens again. */
    private var mapViewArguments: Bundle? = null

    /** The place at the centre of the map, which "search this area" searches. */
    private var mapAreaLocation: StaysSearchRequestLocation? = null

    /** Set when the back stack shrinks (the map closed), until the list has caught up. */
    private var poppedBackstackUpdateListUi = false

    /** Hears which app the last share went to; unregistered when the screen goes. */
    private var shareReceiver: ShareReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elvavo_hotels_results_activity)

        var backStackCount = supportFragmentManager.backStackEntryCount
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count < backStackCount) {
                poppedBackstackUpdateListUi = true
            }
            backStackCount = count
        }

        findViewById<View>(R.id.toggleMap)?.setOnClickListener {
            if (supportFragmentManager.findFragmentById(R.id.content) is MapPresentation) {
                showListFragment()
            } else {
                resultsViewModel.requestMapViewCommand.value = Unit
            }
        }
        resultsViewModel.showMapCommand.observe(this) { selectedStay -> showMapFragment(selectedStay) }
        resultsViewModel.menuItemCommand.observe(this) { menuItem -> if (menuItem == R.id.share) shareSearch() }
        resultsViewModel.shareResultCommand.observe(this) { shareable -> shareResult(shareable) }

        // A recreated activity gets its fragments back from the fragment manager, and the search
        // keeps running in the service.
        if (savedInstanceState == null) {
            getRequest()?.let { hotelSearchController.startSearch(it, null) }
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, CyviTixResultsFragment())
                .commit()
        }
    }

    private fun getRequest(): StaysSearchRequest? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_STAYS_REQUEST, StaysSearchRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_STAYS_REQUEST)
        } ?: searchResultsRepository.searchAsLiveData.value?.request

    /** The toolbar's share: the search's link, once a poll has named one. */
    private fun shareSearch() {
        val request = getRequest() ?: return
        HotelSearchSharer(lannenexActivityInfoExtractor).shareSearch(this, resultsViewModel.searchShareable, request)?.let {
            shareReceiver?.unregister(this)
            shareReceiver = it
        }
    }

    /** A stay row's share: the stay's link, under the search's subject, from its result card. */
    private fun shareResult(shareable: Shareable) {
        val request = getRequest() ?: return
        shareReceiver?.unregister(this)
        shareReceiver = HotelSearchSharer(lannenexActivityInfoExtractor)
            .shareSearch(this, shareable, ShareHelper.getStayResultsListSubject(this, request), ShareHelper.ShareSource.RESULT_CARD)
    }

    override fun onDestroy() {
        shareReceiver?.unregister(this)
        super.onDestroy()
    }

    fun isPoppedBackstackUpdateListUi(): Boolean = poppedBackstackUpdateListUi

    fun setUpdatedPoppedBackstackUi() {
        poppedBackstackUpdateListUi = false
    }

    /** The menu shows the list's or the map's buttons, whichever fragment is in front. */
    fun refreshButtons() {
        invalidateOptionsMenu()
    }

    fun setToolbarVisibility(visibility: Int) {
        findViewById<View>(R.id.toolbar)?.visibility = visibility
    }

    private fun showMapFragment(selectedStay: HotelSearchResult2?) {
        addPendingAction {
            ShowMapFragmentAction(mapViewArguments, selectedStay, getRequest(), lannenexActivityInfoExtractor).execute(this, null)
        }
    }

    /** The map sits on the back stack over the list: leaving it keeps its state and shows the list again. */
    fun showListFragment() {
        (supportFragmentManager.findFragmentById(R.id.content) as? MapPresentation)?.let { mapViewArguments = it.generateArguments() }
        supportFragmentManager.popBackStack()
    }

    /** The map learns the screen's area and where the filters bar covers it. */
    fun updateMapVisibleRect(fragment: MapPresentation) {
        val filtersRect = findViewById<View>(R.id.filtersLayout)?.let { ViewUtils.generateViewRect(it) } ?: Rect()
        fragment.updateVisibleRect(ViewUtils.getScreenRect(windowManager), filtersRect)
    }

    /** The place at the map's centre: a point search there, named as the searched place. */
    fun mapAreaChanged(coordinates: LatLng): Single<StaysSearchRequestLocation> {
        val current = getRequest()?.location
        val location = StaysSearchRequestLocation(
            displayName = current?.displayName.orEmpty(),
            searchFormPrimary = current?.searchFormPrimary.orEmpty(),
            cityName = current?.cityName,
            locationType = LocationType.COORDINATES,
            locationID = StaysSearchRequestLocationIDLatLon(coordinates),
        )
        mapAreaLocation = location
        return Single.just(location)
    }

    /** Searches the area at the map's centre, with the current dates and guests. */
    fun kickOffSearchThisArea() {
        val request = getRequest() ?: return
        val location = mapAreaLocation ?: return
        hotelSearchController.startSearch(UIStaysSearchRequest(request.dates, location, request.ptc, pageType = request.pageType), null)
    }

    /** A stay chosen on the map opens its details. */
    fun onResultClicked(
        request: StaysSearchRequest,
        isStarsProhibited: Boolean,
        result: HotelSearchResult2,
        searchId: String,
        searchSort: String,
        resultPosition: Int?,
        tapSource: LannenexStayResultDetailsTapSource?,
    ) {
        startActivity(
            HotelResultDetailsActivity.buildIntentForRegularSearch(
                this, request, isStarsProhibited, result, searchId, searchSort, resultPosition ?: -1, tapSource,
                lannenexActivityInfoExtractor.extractActivityInfo(this), null,
            )
        )
    }

    override fun getCorrespondingSearchPageType(): SearchVertical = SearchVertical.HOTELS

    override fun getStorageKeyForInterstitial(): SearchParamsStorage.InterstitialType =
        SearchParamsStorage.InterstitialType.HOTEL

    override fun getFilterFabView(): View? = null

    override fun getSavedResultsForProduct() {
        val request = getRequest() ?: return
        sflDelegate.getSavedResultsForProduct(ProductType.HOTEL, request.dates.checkIn, request.dates.checkOut)
    }

    override fun getSflTrackingLabel(): TrackingType = TrackingType.HOTEL

    override fun handleGetSavedResultsError() {
        sflDelegate.handleGetSavedResultsError()
    }

    override fun handleGetSavedResultsResponse(response: GetSavedResponse) {
        sflDelegate.handleGetSavedResultsResponse(response)
        if (isSaveToTripsEnabled) {
            selectTripBottomSheetViewModel.savedResponse.value = response
            savedItemsBottomSheetViewModel.savedResponse.value = response
        }
    }

    override fun handleSaveForLaterClick(searchId: String, resultId: String, itemPosition: Int?) {
        // With save-to-trips, the click toggles the stay: a saved one is unsaved.
        if (isSaveToTripsEnabled) {
            if (!sflDelegate.hasSaved(resultId)) {
                selectTripBottomSheetViewModel.onSaveResultClicked(searchId, resultId, itemPosition)
            } else {
                selectTripBottomSheetViewModel.onUnSaveResultClicked(resultId)
                sflDelegate.handleUnsaveClick(searchId, resultId, itemPosition)
            }
        } else {
            sflDelegate.handleSaveForLaterClick(searchId, resultId, itemPosition)
        }
    }

    /** Another session may see other prices: the search is polled again and the menu rebuilt. */
    override fun handleSessionChange(sessionState: SessionState) {
        hotelSearchController.repoll()
        invalidateOptionsMenu()
    }

    override fun handleUnsaveResultError(itemPosition: Int?) {
        onUnsaveResultError(itemPosition)
        sflDelegate.handleUnsaveResultError(itemPosition)
    }

    override fun handleUnsaveResultResponse(response: TripSummariesAndDetailsResponse, resultId: String, itemPosition: Int?) {
        sflDelegate.handleUnsaveResultResponse(response, resultId, itemPosition)
        if (isSaveToTripsEnabled) {
            updateSaveToTripsModels()
        }
        getSavedResultsForProduct()
    }

    override fun onHideInterstitialAnimationEnd() = Unit

    /** The saved-items sheet's delete action hands the search id and the result id. */
    override fun onCurrentSearchSavedItemDeleted(searchId: String, resultId: String, itemPosition: Int?) {
        handleSaveForLaterClick(searchId, resultId, itemPosition)
    }

    override fun onSaveResultCancelled(itemPosition: Int?) = Unit

    override fun onSaveResultError(itemPosition: Int?) = Unit

    override fun onUnsaveResultError(itemPosition: Int?) = Unit

    override fun openSaveForLaterSignUp(searchId: String, resultId: String, itemPosition: Int?) {
        sflDelegate.startLoginToSaveResult(this, searchId, resultId, itemPosition)
    }

    override fun restartSearchAfterCaptchaVerification() {
        getRequest()?.let { hotelSearchController.startSearch(it, null) }
    }

    override fun showRetrySaveResultSnackbar() {
        sflDelegate.showRetrySaveResultSnackbar()
    }

    override fun onStrongOptinDialogClosed() = Unit

    override fun showRemovedSuccessSnackbar(response: TripSummariesAndDetailsResponse?) {
        sflDelegate.showSuccessSnackbar(PriceAlertMessage.REMOVED.message)
    }

    override fun showRetryRemoveResultSnackbar() {
        sflDelegate.showRetryUnsaveResultSnackbar()
    }

    override fun showSavedSuccessSnackbar(response: TripSummariesAndDetailsResponse?) {
        val snackbarHostView = snackbarRootView ?: return
        sflDelegate.showSuccessSnackbarWithTripAction(
            PriceAlertMessage.SAVED_PROPERTY_RESULT.message, snackbarHostView, this, response?.trip
        )
    }

    override fun trackAdClick(position: Int) = Unit

    /** The trip models are fed from a complete search only, so partial result lists are not pushed. */
    override fun updateSaveToTripsModels() {
        val state = searchResultsRepository.searchAsLiveData.value ?: return
        val request = state.request ?: getRequest() ?: return
        if (state.responseStatus == SearchStatus.Complete && selectTripBottomSheetViewModel != null) {
            selectTripBottomSheetViewModel.onSearchResultUpdated(
                state.allResults.map { it.hotelId }, request.dates.checkIn, request.dates.checkOut
            )
            savedItemsBottomSheetViewModel?.searchResultBundle?.value = SearchInfo.HotelSearchInfo(
                state.currencyCode.orEmpty(), state.searchId.orEmpty(), request, state.allResults, state.locationType
            )
        }
    }

    /** Dates go as milliseconds at UTC midnight, as the other results screens send them. */
    override fun updateSearchParamsValueIntoSelectTripViewModel() {
        val request = getRequest() ?: return
        selectTripBottomSheetViewModel.setSearchParamsForTrip(
            request.location.displayName,
            request.dates.checkIn.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
            request.dates.checkOut?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
        )
    }

    companion object {
        const val EXTRA_STAYS_REQUEST = "HotelSearchResultsActivity.EXTRA_STAYS_REQUEST"
    }
}
