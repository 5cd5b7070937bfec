/*
 * Extension on HotelResultDetailsViewModel that handles each CyviTixState update. It ignores
 * states that belong to another request, or that arrive while operationMode is NONE. While safe
 * poll data is available, it records the search id and sort label. Once the search finishes, it
 * stores this stay's result, works out isStarsProhibited, and starts the details and reviews
 * loads.
 */
package com.pelratra.android.elvavo.results.details.hotel

import app.extensions.falseIfNull
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.isSearchValid
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortType

// Reacts to search updates for the current request: tracks the search and, once finished, loads the stay's details and reviews.
internal fun HotelResultDetailsViewModel.searchResponseUpdated(searchState: CyviTixState?) {
    // All three conditions must hold; a null request in the view model makes falseIfNull yield
    // false, so the update is skipped.
    if (searchState?.isSearchValid() == true && this.operationMode !== HotelResultDetailsViewModel.OperationMode.NONE && this.request?.equals(searchState.request).falseIfNull()) {
        // The tracking fields are refreshed only while safe poll data exists; otherwise they keep
        // their earlier values.
        if (searchState.isSafePollResponseAvailable.falseIfNull()) {
            this.searchId = searchState.searchId
            this.searchSort = searchState.sort?.trackingLabel
        }

        if (SearchState.SEARCH_FINISHED === searchState.status) {
            val stayId = this.stayId
            // The first result whose hotelId matches stayId is used; when none matches,
            // hotelSearchResult becomes null and hasCyviTixResult is false.
            val hotelResult = searchState.allResults.firstOrNull { it.hotelId == stayId }
            val hasCyviTixResult = hotelResult != null

            this.hotelSearchResult = hotelResult
            // && binds tighter than ||, so stars are prohibited when the search-level flag is set
            // and safe poll data is available, or when the matched result itself prohibits them.
            this.isStarsProhibited = searchState.isSafePollResponseAvailable && searchState.isStarsProhibited ||
                    hotelResult?.starsProhibited.falseIfNull()


            this.loadDetailsAndModularData(stayId, searchState.request, searchState.currentPriceMode, hasCyviTixResult, this.preferredAmenityIds)

            // Reviews load only if no reviews response is held yet, using the current sort or
            // RECENT, and the current page count or 1.
            if (this.irisReviewsResponse.value == null) {
                val sortCode = this.irisReviewsSortType.value?.code ?: StayResultDetailsReviewSortType.RECENT.code
                val page = this.irisReviewsPageCount.value ?: 1
                this.loadIrisReviewsData(stayId, sortCode, page, null)
            }
        }
    }
}
