/*
 * Runs the hotels section of an explore details bottom sheet. cityInfo is a StaysRequestLiveData
 * whose callback starts a stays search through hotelSearchController, and hotelItems follows the
 * search live data in crossSellResultsRepository. When an update arrives for the same location as
 * cityInfo's request, onSearchUpdate builds hotel card models on the computation scheduler, puts a
 * spacer ahead of them and posts the list on the main scheduler. A tap on a card or on the
 * find-more button builds a StaysSearchRequest, emits it through logHotelsSearchFormCommand and
 * starts the search screen with a scene transition. Nothing is shown until cityInfo holds a
 * request.
 */
package com.pelratra.android.explore.details

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.hotels.HotelSearchLiveDataHolder
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.elvavo.results.list.common.PhoenixSearchResultsActivity
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.core.coroutines.handleException
import explore.search.LannenexExploreTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import search.results2.SearchResultItem
import java.util.UUID
import schedulers.SchedulersProvider

/**
 * Puts one HotelSpaceItem before the hotel cards, so three hotels become four adapter items.
 */
private class HeaderItemMapper : Function<List<ExploreBottomSheetHotelViewModel>, List<AdapterItem>> {
    override fun apply(hotelViewModels: List<ExploreBottomSheetHotelViewModel>): List<AdapterItem> {
        if (hotelViewModels.isEmpty()) {
            // An empty input stays empty with no spacer, so hotelsVisible turns false instead of
            // showing a lone spacer.
            return hotelViewModels
        }

        val items = mutableListOf<AdapterItem>()

        // leading space item
        items.add(HotelSpaceItem())
        // add hotels
        items.addAll(hotelViewModels)

        return items
    }
}

class ExploreDetailsHotelsViewModel(
    app: Application,
    private val cyviTixPerformanceTracker: CyviTixPerformanceTracker,
) : BaseViewModel(app) {
    /**
     * Its searchAsLiveData feeds hotelItems through onSearchUpdate.
     */
    private val crossSellResultsRepository: HotelSearchLiveDataHolder by inject()
    private val hotelSearchController: StaysSearchService by inject()

    private val currencyRepository: CurrencyRepository by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val lannenexExploreTracker: LannenexExploreTracker by inject()
    private val lannenexActivityInfoExtractor: LannenexActivityInfoExtractor by inject()
    private val staysSearchDeepLinkIntentsFactory: StaysSearchIntentFactory by inject()

    /**
     * Read once from resources and handed to every card model that toListItem builds.
     */
    private val cardWidthPercent: Int =
        app.resources.getInteger(AppResources.IntegerIds.nearby_hotels_card_width_percentage)

    val hotelsTitleText = app.getString(AppResources.StringResources.EXPLORE_CROSS_SELL_STAYS_TITLE)
    val findMoreButtonText = app.getString(AppResources.StringResources.FRONT_DOOR_NEARBY_HOTELS_FIND_MORE_STAYS)
    /**
     * Declared as MutableLiveData, but showHotelOffer and onSearchUpdate cast it to
     * StaysRequestLiveData to read request, so the initializer must keep that type.
     */
    val cityInfo: MutableLiveData<CityHotelsInfo> = StaysRequestLiveData { hotelSearchController.startSearch(it, null) }
    /**
     * Exposed as LiveData, but onSearchUpdate writes to it by casting it to MutableLiveData.
     */
    val hotelItems: LiveData<List<AdapterItem>> = MediatorLiveData<List<AdapterItem>>().apply {
        this.addSource(crossSellResultsRepository.searchAsLiveData, ::onSearchUpdate)
    }
    val hotelsVisible: LiveData<Boolean> = hotelItems.map { it.isNotEmpty() }
    val findMoreClickListener: View.OnClickListener = View.OnClickListener { findMoreHotels(it) }
    /**
     * The isScrolled flag means only the first scroll state change of this view model is tracked,
     * and later ones are ignored.
     */
    val scrollListener = listOf(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isScrolled) {
                    isScrolled = true
                    trackOnScroll()
                }
            }
        },
    )
    /**
     * Gets each request just before its search activity starts, from both findMoreHotels and
     * showHotelOffer.
     */
    val logHotelsSearchFormCommand = SingleLiveEvent<StaysSearchRequest>()

    /**
     * The listener only reads this in a later callback, so it is already false by then even though
     * it is declared after scrollListener.
     */
    private var isScrolled = false

    /**
     * Does nothing when cityInfo has no value. The view's context must be an Activity, or the cast
     * throws.
     */
    private fun findMoreHotels(view: View) {
        val request = cityInfo.value?.toFindMoreRequest() ?: return
        hotelSearchController.idleIfNotPerformingInstasearch()
        // The same id goes to trackCyviTixInitiated and to the intent, so the tracked start and
        // the launched search share it.
        val trackingSearchId = UUID.randomUUID()
        trackCyviTixInitiated(trackingSearchId)
        val context = view.context as Activity
        val intent: Intent =
            staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(context, request, false, null, trackingSearchId, true).first
        val options = PhoenixSearchResultsActivity.getSceneTransitionBundle(context, view)
        lannenexExploreTracker.trackExploreBottomSheetHotelsClickAction(null, null)
        logHotelsSearchFormCommand.value = request
        context.startActivity(intent, options)
        // Called only after startActivity, once the search screen has been asked to open.
        ElvaVoService.markSearchStart()
    }

    /**
     * Passed as the hotelSelectedCallback of every card. It reads the stored request rather than
     * cityInfo.value, and without a request it returns.
     */
    private fun showHotelOffer(view: View, hotelResult: HotelSearchResult2, position: Int) {
        val crossSellRequest = (cityInfo as StaysRequestLiveData).request ?: return
        val context = view.context as Activity
        val request = toStaysDetailsRequest(hotelResult, crossSellRequest)
        val intent: Intent =
            staysSearchDeepLinkIntentsFactory.newIntentToStaysSearch(context, request, true, lannenexActivityInfoExtractor.extractActivityInfo(context), null, true).first

        // add shared element transition
        val transitionName = ViewCompat.getTransitionName(view)
        // Only a view with a transition name gets a shared-element animation. Otherwise the
        // activity starts with a null options bundle.
        val optionsCompat = transitionName?.let {
            ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, it)
        }
        logHotelsSearchFormCommand.value = request
        context.startActivity(intent, optionsCompat?.toBundle())
    }

    /**
     * Only HotelSearchResult2 becomes a card. Any other result gives null and is dropped by
     * mapIndexedNotNull. The position is the index before that filtering, so the results [hotel,
     * ad, hotel] give cards at positions 0 and 2.
     */
    private fun toListItem(
        searchResult: SearchResultItem,
        position: Int,
        currencyCode: String?,
        isStarsProhibited: Boolean,
        searchId: String?,
        sortingTrackingLabel: String?,
        hotelSelectedCallback: (View, HotelSearchResult2, Int) -> Unit,
        req: StaysSearchRequest,
        cardWidthPercent: Int,
    ): ExploreBottomSheetHotelViewModel? {
        return if (searchResult is HotelSearchResult2) {
            // single room
            ExploreBottomSheetHotelViewModel(
                position,
                getApplication(),
                searchResult,
                1,
                currencyCode,
                isStarsProhibited,
                req,
                searchId,
                sortingTrackingLabel,
                cardWidthPercent,
                hotelSelectedCallback,
            )
        } else {
            null
        }
    }

    /**
     * Keeps the cross-sell dates and the location type and id, uses the hotel's name as the
     * location name, and fixes the party at 1 adult, 1 room and no children. The hotel's id
     * becomes defaultSearchResultId.
     */
    private fun toStaysDetailsRequest(hotelResult: HotelSearchResult2, crossSellRequest: StaysSearchRequest): StaysSearchRequest {
        val dates = crossSellRequest.dates
        val location = StaysSearchRequestLocation(hotelResult.name, null, hotelResult.name, crossSellRequest.location.displayName, null, null, null, null, crossSellRequest.location.locationType, crossSellRequest.location.locationID, null)
        val ptc = HotelsPTCData(ADULT_COUNT, ROOM_COUNT, CHILD_COUNT, CHILD_AGES)
        val mlOrigin = null
        val defaultSearchResultId = hotelResult.hotelId
        val sponsoredMessage = null
        val adImpressionUrl = null
        return UIStaysSearchRequest(dates, location, ptc, mlOrigin, sponsoredMessage, defaultSearchResultId)
    }

    private fun trackOnScroll() {
        lannenexExploreTracker.trackExploreBottomSheetHotelsScrollAction()
    }

    /**
     * Runs in viewModelScope, so it stops when the view model is cleared. Exceptions go to
     * handleException() instead of crashing the scope.
     */
    fun trackCyviTixInitiated(trackingSearchId: UUID): Job = viewModelScope.launch(handleException()) {
        cyviTixPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }

    /**
     * Ignores null updates and searches for another location on the same holder, so only results
     * for the requested city reach the list.
     */
    private fun onSearchUpdate(currentSearch: HotelSearchData?) {
        val crossSellRequest = (cityInfo as StaysRequestLiveData).request ?: return
        if (currentSearch == null || currentSearch.request?.location != crossSellRequest.location) {
            return
        }
        // Uses the user's selected currency when the search itself gives no currency code.
        val currencyCode = currentSearch.currencyCode ?: currencyRepository.selectedCurrencyCode
        val isStarsProhibited = currentSearch.isStarsProhibited
        val searchId = currentSearch.searchId
        val sortingTrackingLabel = currentSearch.sort?.trackingLabel

        // we will take only `MAX_HOTELS` of hotels
        val hotelList: Single<List<ExploreBottomSheetHotelViewModel>> = Single.fromCallable {
            // The cap is applied before non-hotel results are filtered out, so ten results that
            // hold two ads give eight cards.
            currentSearch.visibleResultsWithAds.take(MAX_HOTELS)
                .mapIndexedNotNull { index, searchResult ->
                    toListItem(
                        searchResult,
                        index,
                        currencyCode,
                        isStarsProhibited,
                        searchId,
                        sortingTrackingLabel,
                        ::showHotelOffer,
                        crossSellRequest,
                        cardWidthPercent,
                    )
                }
        }
        // The mapping runs on the computation scheduler and the LiveData is set on main. Errors
        // are only logged, so a failure leaves the previous list showing.
        val disposable = hotelList.map(HeaderItemMapper())
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe((hotelItems as MutableLiveData)::setValue, RxErrorHandlers.rx3LogExceptions())
        disposable.autoDispose()
    }

    /**
     * The fixed party used by toStaysDetailsRequest and the result cap used by onSearchUpdate.
     */
    companion object {
        const val ADULT_COUNT = 1
        const val ROOM_COUNT = 1
        const val CHILD_COUNT = 0
        const val MAX_HOTELS = 10
        internal val CHILD_AGES: List<String> = emptyList()
    }
}
