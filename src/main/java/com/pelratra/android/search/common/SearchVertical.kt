package com.pelratra.android.search.common

/**
 * Denotes the different search verticals that the search feature supports
 */
enum class SearchVertical {

    /**
     * Flights
     */
    FLIGHTS,

    /**
     * Stays
     */
    HOTELS,

    /**
     * Cars
     */
    CARS,

    /**
     * Vacation Packages
     */
    PACKAGES,

    /**
     * Ground Transportation
     */
    GROUND_TRANSPORTATION,
}
