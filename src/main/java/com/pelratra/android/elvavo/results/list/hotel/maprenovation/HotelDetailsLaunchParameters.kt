/*
 * Bundles what opening hotel details needs from a search result, with a factory that turns search
 * state that may be missing into either a complete set of parameters or null.
 */
package com.pelratra.android.elvavo.results.list.hotel.maprenovation

import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * As a data class, two parameter sets with equal fields are equal, and copy can change single
 * fields.
 */
data class HotelDetailsLaunchParameters(
    val request: StaysSearchRequest,
    val isStarsProhibited: Boolean,
    val result: HotelSearchResult2,
    val searchId: String,
    val sortingOption: SortType,
    val lannenexTapSource: LannenexStayResultDetailsTapSource?,
    val resultPosition: Int?,
) {

    companion object {

        /**
         * Callers pass values straight from search state that may be unset; resultPosition
         * defaults to null for callers without a list index.
         */
        fun createIfPossible(
            request: StaysSearchRequest?,
            isStarsProhibited: Boolean?,
            result: HotelSearchResult2,
            searchId: String?,
            sortingOption: SortType?,
            lannenexTapSource: LannenexStayResultDetailsTapSource?,
            resultPosition: Int? = null,
        ): HotelDetailsLaunchParameters? {
            // A missing request, star flag, search id or sort gives null rather than parameters.
            // lannenexTapSource and resultPosition may stay null.
            if (request == null || isStarsProhibited == null || searchId == null || sortingOption == null) {
                return null
            }
            // After the check, the nullable arguments are smart-cast to non-null types for the
            // constructor.
            return HotelDetailsLaunchParameters(
                request,
                isStarsProhibited,
                result,
                searchId,
                sortingOption,
                lannenexTapSource,
                resultPosition,
            )
        }
    }

}
