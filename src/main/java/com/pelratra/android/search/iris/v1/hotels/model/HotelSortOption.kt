/*
 * Lists the hotel result orderings. Each constant's key string is also its Gson serialized name.
 * The companion adds curated lists of which orderings are offered in different search contexts,
 * plus the default choices.
 */
package com.pelratra.android.search.iris.v1.hotels.model

import com.google.gson.annotations.SerializedName

enum class HotelSortOption(val sortKey: String) {
    @SerializedName("price")
    PRICE_ASCENDING("price"),
    @SerializedName("points")
    POINTS_DESCENDING("points"),
    @SerializedName("stars")
    STARS_DESCENDING("stars"),
    @SerializedName("userRating")
    RATING_DESCENDING("userRating"),
    @SerializedName("distance")
    DISTANCE_ASCENDING("distance"),
    @SerializedName("deals")
    DEALS_DESCENDING("deals"),
    @SerializedName("rank")
    FEATURED_DESCENDING("rank");

    companion object {
        val SORT_OPTIONS_PRESENTED_TO_THE_USER: List<HotelSortOption> = listOf(FEATURED_DESCENDING, POINTS_DESCENDING, PRICE_ASCENDING, DISTANCE_ASCENDING, DEALS_DESCENDING, RATING_DESCENDING, STARS_DESCENDING)
        val SORT_OPTIONS_FOR_ACCESSORY_SEARCHES: List<HotelSortOption> = listOf(FEATURED_DESCENDING)
        val DEFAULT_SORT_OPTION = FEATURED_DESCENDING
        val SPECIFIC_LOCATION_DEFAULT_SORT_OPTION = DISTANCE_ASCENDING

        /**
         * Scans every constant linearly, comparing keys exactly. An unknown key, such as
         * "popularity", returns null instead of throwing.
         */
        fun fromSortKey(sortKey: String): HotelSortOption? = values().firstOrNull { it.sortKey == sortKey }
    }
}
