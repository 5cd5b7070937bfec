package com.pelratra.android.search.hotels.data.network.iris

import app.iris.dralevik.HotelResultDetail
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.trips.model.responses.GetSavedResponse
import hotels.result.DynamicStayBaseResult
import search.stays.response.DynamicStayPollResponse

/**
 * Class to hold the params required to create a CyviTixState
 */
data class CyviTixSession(
    val hotelIdList: List<String>,
    val resultMap: Map<String, DynamicStayBaseResult>,
    val resultDetailMap: Map<String, HotelResultDetail>,
    val getSavedResponse: GetSavedResponse?,
    val builder: HotelSearchState.HotelSearchStateBuilder,
    val response: DynamicStayPollResponse?
)
