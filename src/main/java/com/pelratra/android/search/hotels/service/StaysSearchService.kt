/*
 * Declares the operations a stays search exposes: starting and refreshing a search, sorting and
 * filtering it, and watching or unwatching a search or a single stay. Every watch and unwatch call
 * returns a Single of HotelSearchWatchResult, so callers read SUCCESS, OFFLINE, INVALID_LOGIN or
 * DUPLICATE from its type.
 */
package com.pelratra.android.search.hotels.service

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import io.reactivex.rxjava3.core.Single

interface StaysSearchService {

    fun nop()

    /**
     * shouldStartSearch defaults to false, so callers that omit it pass false; preFiltering may be
     * null.
     */
    fun startSearch(request: StaysSearchRequest, preFiltering: StaysFilterSelections?, shouldStartSearch: Boolean = false)

    fun clearFilters()

    fun stopWatchingSearch(): Single<HotelSearchWatchResult>

    /**
     * Overload of the no-argument unwatch that also takes a list of price alerts.
     */
    fun stopWatchingSearch(priceAlerts: List<PriceAlert2>): Single<HotelSearchWatchResult>

    fun stopWatchingStay(stayId: String): Single<HotelSearchWatchResult>

    /**
     * Three overloads identify the stay by stay id alone, by encoded trip id plus event number, or
     * by search id plus stay id.
     */
    fun stopWatchingStay(encodedTripId: String, tripEventId: Int): Single<HotelSearchWatchResult>

    fun stopWatchingStay(searchId: String, stayId: String): Single<HotelSearchWatchResult>

    fun idleIfNotPerformingInstasearch()

    fun watchSearch(hotelId: String?): Single<HotelSearchWatchResult>

    fun watchStay(stayId: String): Single<HotelSearchWatchResult>

    /**
     * Trip id may be null but the trip name is required, matching the optional trip fields of the
     * result.
     */
    fun watchStay(stayId: String, encodedTripId: String?, tripName: String): Single<HotelSearchWatchResult>

    fun refreshSearch()

    fun updateApprovalState(stayId: String, approvalDetails: TripApprovalDetails?)

    fun toggleYourFilter(label: String)

    fun setYourFilterSelection(yourFilterSelection: Map<String, Boolean>)

    fun resetYourFilters()

    fun setSort(sort: SortType)

    fun setFilter(newFilterState: HotelFilterData?)

    fun repoll()

    fun postponeExpiration()
}
