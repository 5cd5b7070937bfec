/*
 * Combines one poll response with the state gathered in a search-state builder into a
 * CyviTixSession. Polled results are indexed by result id and result details by hotel id, so later
 * lookups are by key.
 */
package com.pelratra.android.search.hotels.data.network.iris

import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import search.stays.response.DynamicStayPollResponse
import hotels.result.DynamicStayBaseResult

class IrisSearchResultsFactory {

    fun create(builder: HotelSearchState.HotelSearchStateBuilder, response: DynamicStayPollResponse?): CyviTixSession {
        // Results without a resultId are dropped. For duplicate ids, toMap keeps the last one. A
        // null response or null results list gives an empty map.
        val detailedDynamicStayMap: Map<String, DynamicStayBaseResult> = response?.results
            ?.mapNotNull { it.resultId?.let { resultId -> resultId to it } }
            ?.toMap() ?: emptyMap()

        // associateBy keeps the last detail for each hotelId, and a null detail list gives an
        // empty map.
        val propertyDetailsMap = builder.irisResultDetails?.associateBy { resultDetail -> resultDetail.hotelId } ?: emptyMap()

        return CyviTixSession(
            // known hotel ids first, followed by polled result ids not yet listed
            hotelIdList = builder.hotelIdList.orEmpty().toSet().plus(detailedDynamicStayMap.keys).asIterable().toList(),
            resultMap = detailedDynamicStayMap,
            resultDetailMap = propertyDetailsMap,
            getSavedResponse = builder.getSavedResponse,
            builder = builder,
            response = response,
        )
    }
}
