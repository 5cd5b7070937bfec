/*
 * Builds the full hotel result list. It collects member-rate titles and saved result ids, waits
 * for the deferred filter data, and hands these with the per-hotel room and price maps to the
 * mapper. invoke must run in a coroutine because it suspends on that deferred.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.search.hotels.model.HotelSearchResult
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchResponse
import com.pelratra.android.trips.model.responses.GetSavedResponse
import app.iris.dralevik.HotelResult
import app.iris.dralevik.HotelResultDetail
import kotlinx.coroutines.Deferred

internal class AllResultsCoroutine(
        private val mapper: IrisSearchDataMapper, 
        private val response: IrisHotelSearchResponse, 
        private val getSavedResponse: GetSavedResponse?, 
        private val hotelIds: List<String>, 
        private val roomInfoById: Map<String, HotelResult>, 
        private val priceInfoById: Map<String, HotelResultDetail>, 
        private val filterData: Deferred<HotelFilterData>
) {

    suspend operator fun invoke(): List<HotelSearchResult> {
        // Keys stay those of memberRates and only each value's title is kept. A missing
        // memberRates gives an empty map.
        val titles = response.memberRates?.mapValues { it.value.title } ?: emptyMap()
        // Stays null, not empty, when there is no saved response or its saved list is null.
        // Duplicate result ids collapse in the set.
        val savedResultIds = getSavedResponse?.saved?.map { it.resultId }?.toSet()
        // Suspends here until the filter data deferred completes.
        return mapper.mapAllResults(titles, savedResultIds, hotelIds, roomInfoById, priceInfoById, filterData.await())
    }
}
