/*
 * Lists the fourteen hotel filter categories that HotelFilterManager reports as visible or active
 * and HotelFilterTracker maps to event names.
 */
package com.pelratra.android.search.hotels.filters

enum class HotelFilterCategory {
    PRICE,
    REVIEW_SCORE,
    AMENITIES,
    HOTEL_CLASS,
    FREEBIES,
    TYPE_OF_STAY,
    LOCATION,
    NEIGHBORHOODS,
    HOTEL_CHAIN,
    STYLE,
    PROPERTY_NAME,
    CITIES,
    BOOKING_PROVIDERS,
    OTHER
}
