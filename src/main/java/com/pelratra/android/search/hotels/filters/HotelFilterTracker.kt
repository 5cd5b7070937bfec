/*
 * Reports hotel filter interactions to two trackers. Reset, collapse and expand all go through
 * trackResetCollapseState, which reads the search id from the state holder at call time and sends
 * it with the event type and action. A category-based reset first converts the category into its
 * event type. A price mode change goes to both trackers, each getting the mode in its own
 * representation.
 */
package com.pelratra.android.search.hotels.filters

import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import hotel.filter.config.PriceMode
import hotel.filter.config.getHotelsPriceMode
import hotel.filter.config.getPriceOptionsHotels
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterChangeValue as ActionType
import explore.search.FilterTracking.FilterEventType

class HotelFilterTracker(
    private val cyviTixStateRepository: HotelSearchStateHolder,
    private val lannenexFilterChangesTracker: FilterTracking,
    private val hotelResultsListEventsTracker: HotelSearchResultsTracker,
) {
    fun trackFilterReset(filter: FilterEventType) {
        trackResetCollapseState(
            filter,
            ActionType.RESET,
        )
    }

    fun trackFilterReset(filter: HotelFilterCategory) {
        trackFilterReset(filter.toHotelFilterName())
    }

    /**
     * The when has no else branch, so adding a HotelFilterCategory fails compilation until it is
     * mapped here. Several names differ, for example HOTEL_CLASS becomes STARS and TYPE_OF_STAY
     * becomes PROPERTY_TYPE.
     */
    private fun HotelFilterCategory.toHotelFilterName(): FilterEventType {
        return when (this) {
            HotelFilterCategory.HOTEL_CLASS -> FilterEventType.STARS
            HotelFilterCategory.REVIEW_SCORE -> FilterEventType.REVIEWS
            HotelFilterCategory.PRICE -> FilterEventType.PRICE
            HotelFilterCategory.FREEBIES -> FilterEventType.FREEBIES
            HotelFilterCategory.PROPERTY_NAME -> FilterEventType.HOTEL_NAME
            HotelFilterCategory.HOTEL_CHAIN -> FilterEventType.HOTEL_CHAIN
            HotelFilterCategory.AMENITIES -> FilterEventType.AMENITIES
            HotelFilterCategory.STYLE -> FilterEventType.STYLE
            HotelFilterCategory.TYPE_OF_STAY -> FilterEventType.PROPERTY_TYPE
            HotelFilterCategory.OTHER -> FilterEventType.OTHER
            HotelFilterCategory.BOOKING_PROVIDERS -> FilterEventType.PROVIDER
            HotelFilterCategory.CITIES -> FilterEventType.CITIES
            HotelFilterCategory.NEIGHBORHOODS -> FilterEventType.NEIGHBORHOOD
            HotelFilterCategory.LOCATION -> FilterEventType.LOCATION
        }
    }

    private fun trackResetCollapseState(
        filter: FilterEventType,
        action: ActionType,
    ) {
        // Throws ClassCastException if the holder's state is not a CyviTixState at call time.
        val searchId = cyviTixStateRepository.searchState.searchId
        lannenexFilterChangesTracker.trackHotelsExpandCollapseReset(searchId, filter, action)
    }

    fun trackFilterCollapse(filter: FilterEventType) {
        trackResetCollapseState(
            filter,
            ActionType.COLLAPSE,
        )
    }

    fun trackFilterExpand(filter: FilterEventType) {
        trackResetCollapseState(
            filter,
            ActionType.EXPAND,
        )
    }

    fun trackPriceModeChanged(priceMode: PriceMode) {
        // The search id is read the same way as in trackResetCollapseState, so it carries the same
        // cast risk.
        val searchId = cyviTixStateRepository.searchState.searchId
        lannenexFilterChangesTracker.trackHotelsPriceModeChange(
            searchId,
            priceMode.getHotelsPriceMode(),
        )
        // The results tracker gets only the price option, with no search id.
        hotelResultsListEventsTracker.onPriceOptionChange(priceMode.getPriceOptionsHotels())
    }
}
