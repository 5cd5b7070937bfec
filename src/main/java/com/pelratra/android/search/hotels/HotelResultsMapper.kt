/*
 * Turns the mutable search data into the flat state the hotel results screen reads. Most fields
 * are copied as they are. The search status, the response status and the failure explanation are
 * worked out from the optional response, with defaults used when there is no response.
 */
package com.pelratra.android.search.hotels

import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.hotelSearchStatus
import core.status.toResponseStatus
import core.error.SearchErrorMapper
import search.poll.SearchStatus

/**
 * Flattens HotelSearchData into CyviTixState, copying most fields unchanged.
 */
class HotelResultsMapper(private val irisErrorMessageFactory: SearchErrorMapper) {

    fun map(data: HotelSearchData) = with(data) {

        // Each call builds a new state object, and a null response never fails the mapping.
        CyviTixState(
            activeFilter = activeFilter,
            request = request,
            allResults = allResults,
            response = response,
            status = response?.hotelSearchStatus ?: SearchState.IDLE,
            responseStatus = response
                ?.status
                ?.toResponseStatus()
                ?: SearchStatus.FirstPhase,
            visibleResultsWithAds = visibleResultsWithAds,
            watchState = watchState,
            sort = sort,
            cheapestResultsPerSort = cheapestResultsPerSort,
            activeYourFilters = activeYourFilters,
            isHotelLocationFilterVisible = isHotelLocationFilterVisible,
            preFiltering = preFiltering,
            isRefreshUpdate = isRefreshUpdate,
            isThereResultsWithPricesOrSearchComplete = isThereResultsWithPricesOrSearchComplete,
            noOrLowResultsStatus = noOrLowResultsStatus,
            displayMessages = displayMessages,
            cheaperResultsHiddenByFilters = cheaperResultsHiddenByFilters,
            cheapestResultHiddenByFilters = cheapestResultHiddenByFilters,
            resultsSimilarToNoOrLowRemaining = resultsSimilarToNoOrLowRemaining,
            isFiltersHideAllResults = isFiltersHideAllResults,
            failureExplanation = response?.error?.let { irisErrorMessageFactory.buildStreamingPollError(it) },
            getSavedResponse = getSavedResponse,
            locationType = locationType,
            pagedPollResponse = pagedResponse,
            pollProgress = pollProgress
        )
    }
}
