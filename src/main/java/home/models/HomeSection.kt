/*
 * Identifiers for home sections; Gson maps each constant to a wire name spelled exactly like the
 * constant, so a renamed constant still parses the old name as long as its annotation is left
 * unchanged.
 */
package home.models

import com.google.gson.annotations.SerializedName

enum class HomeSection {
    @SerializedName("EXPLORE_CAROUSEL")
    EXPLORE_CAROUSEL,

    @SerializedName("TRAVEL_TOOLS")
    TRAVEL_TOOLS,

    @SerializedName("MY_TRIP")
    MY_TRIP,

    @SerializedName("RECENT_SEARCHES_FLIGHTS")
    RECENT_SEARCHES_FLIGHTS,

    @SerializedName("RECENT_SEARCHES_HOTELS")
    RECENT_SEARCHES_HOTELS,

    @SerializedName("RECENT_SEARCHES_CARS")
    RECENT_SEARCHES_CARS,

    @SerializedName("RECENT_SEARCHES_PACKAGES")
    RECENT_SEARCHES_PACKAGES,

    @SerializedName("PRICE_FREEZE_LIST")
    PRICE_FREEZE_LIST,

    @SerializedName("PROMO_CARD_EXPLORE")
    PROMO_CARD_EXPLORE,
}
