/*
 * Derives search progress, a star-display flag and a city center from an IrisHotelSearchResponse,
 * mapping its FlowPhase status onto SearchState.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.hotels.model.SearchState
import core.status.FlowPhase

val IrisHotelSearchResponse?.isStarsProhibited: Boolean
    get() = this?.meta?.isStarsProhibited ?: false

val IrisHotelSearchResponse.isFirstPhaseComplete: Boolean
    get() = status == FlowPhase.Complete || status == FlowPhase.SecondPhase

val IrisHotelSearchResponse.isSearchComplete: Boolean
    get() = status == FlowPhase.Complete

val IrisHotelSearchResponse.hotelSearchStatus: SearchState
    get() =
        if (error == null && fatalCause == null) {
            when (status) {
                FlowPhase.FirstPhase -> SearchState.SEARCH_REQUESTED
                FlowPhase.SecondPhase -> SearchState.SEARCH_FIRST_PHASE_FINISHED
                FlowPhase.Complete -> SearchState.SEARCH_FINISHED
            }
        } else {
            SearchState.SEARCH_FINISHED
        }

val IrisHotelSearchResponse.cityCenter: LatLng?
    get() = coordinates?.let { LatLng(it.latitude, it.longitude) }
