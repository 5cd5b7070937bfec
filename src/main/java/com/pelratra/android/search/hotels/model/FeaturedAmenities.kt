package com.pelratra.android.search.hotels.model

/**
 * The amenities a result row features, how many of them to show and whether a "more" entry follows.
 */
interface FeaturedAmenities {
    val amenities: List<Amenity2>
    val displayCount: Int
    val showMore: Boolean
}
