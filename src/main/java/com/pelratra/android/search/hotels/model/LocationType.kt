/*
 * Lists the location kinds; declaration order fixes each constant's ordinal.
 */
package com.pelratra.android.search.hotels.model

enum class LocationType {
    PLACE_ID,
    GOOGLE_PLACE,
    CITY,
    AIRPORT,
    LANDMARK,
    NEIGHBORHOOD,
    STAY,
    REGION,
    FREE_REGION,
    SUB_REGION,
    COUNTRY,
    ADDRESS,
    COORDINATES
}
