package com.pelratra.android.search.iris.v1.hotels.service.impl

import com.pelratra.android.trips.model.responses.GetSavedResponse
import search.stays.response.DynamicStayPollResponse
import hotels.result.DynamicStayBaseResult
import app.iris.dralevik.HotelResultDetail

/**
 * Holds the data of a dynamic stays search response.
 *
 * Properties:
 *     - `response`: the [DynamicStayPollResponse] of the search.
 *
 *     - `resultMap`: [DynamicStayBaseResult] objects keyed by string.
 *
 *     - `resultDetailMap`: [HotelResultDetail] objects keyed by string.
 *
 *     - `hotelIdList`: the hotel IDs of the results.
 *
 *     - `getSavedResponse`: an optional [GetSavedResponse].
 */
data class DynamicResponseData(
    val response: DynamicStayPollResponse,
    val resultMap: Map<String, DynamicStayBaseResult>,
    val resultDetailMap: Map<String, HotelResultDetail>,
    val hotelIdList: List<String>,
    val getSavedResponse: GetSavedResponse?
)
