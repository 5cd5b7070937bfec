/*
 * Kinds of search location; the flag marks country and region as broad areas.
 */
package com.pelratra.android.search.hotels.model

enum class HotelSearchLocationType(val isRegionOrCountry: Boolean) {
    AIRPORT(false),
    CITY(false),
    COUNTRY(true),
    NEIGHBORHOOD(false),
    LANDMARK(false),
    REGION(true)
}
