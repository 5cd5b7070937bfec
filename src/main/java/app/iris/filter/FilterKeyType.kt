/*
 * Lists the filter categories a hotel search can carry. Each entry has one string key, used both
 * as its Gson name and as its filterKey, and the companion maps a raw key string back to its
 * entry.
 */
package app.iris.filter

import com.google.gson.annotations.SerializedName

enum class FilterKeyType(val filterKey: String) {
    @SerializedName("ambiance")
    AMBIANCE("ambiance"),

    @SerializedName("amenities")
    AMENITIES("amenities"),

    @SerializedName("badge")
    BADGES("badge"),

    @SerializedName("bookingSites")
    BOOKING_SITES("bookingSites"),

    @SerializedName("brands")
    BRANDS("brands"),

    @SerializedName("cities")
    CITIES("cities"),

    @SerializedName("cityOnly")
    CITY_ONLY("cityOnly"),

    @SerializedName("distance")
    DISTANCE("distance"),

    @SerializedName("freebies")
    FREEBIES("freebies"),

    @SerializedName("internalBookingSites")
    BOOKING_SITES_INTERNAL("internalBookingSites"),

    @SerializedName("neighborhood")
    NEIGHBORHOOD("neighborhood"),

    @SerializedName("other")
    OTHER("other"),

    @SerializedName("price")
    PRICE("price"),

    @SerializedName("reviews")
    REVIEWS("reviews"),

    @SerializedName("stars")
    STARS("stars"),

    @SerializedName("type")
    TYPE("type");

    companion object {
        /**
         * Holds every entry except BOOKING_SITES_INTERNAL, in declaration order.
         */
        val FILTER_KEYS = listOf(AMBIANCE, AMENITIES, BOOKING_SITES, BRANDS, CITIES, CITY_ONLY, DISTANCE, FREEBIES, NEIGHBORHOOD, OTHER, PRICE, REVIEWS, STARS, TYPE)

        /**
         * Scans all entries in declaration order and returns the first whose filterKey equals the
         * string exactly, so case matters: "stars" gives STARS, but "Stars" or an unknown key
         * gives null.
         */
        fun fromFilterKey(filterKey: String): FilterKeyType? {
            for (type in FilterKeyType.values()) {
                if (type.filterKey == filterKey) {
                    return type
                }
            }
            return null
        }
    }
}
