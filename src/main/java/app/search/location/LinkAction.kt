/*
 * Lists the actions a link can trigger, each read and written by Gson under the camelCase string
 * in its annotation rather than under the constant name. IrisLink carries one as linkAction, next
 * to a LinkActionParametersType that names the shape of its parameters.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

/**
 * Represents the values of a link action.  See [LinkActionParametersType] for additional information.
 */
enum class LinkAction {
    @SerializedName("explore")
    EXPLORE,

    @SerializedName("recentSearch")
    RECENT_SEARCH,

    @SerializedName("searchHistory")
    SEARCH_HISTORY,

    @SerializedName("showDetails")
    SHOW_DETAILS,

    @SerializedName("showScreen")
    SHOW_SCREEN,

    @SerializedName("showMap")
    SHOW_MAP,

    @SerializedName("startSearch")
    START_SEARCH,

    @SerializedName("tripDetails")
    TRIP_DETAILS,

    /**
     * The four K4B actions differ only in channel: phone, email, chat or link.
     */
    @SerializedName("openK4BPhone")
    OPEN_K4B_PHONE,

    @SerializedName("openK4BEmail")
    OPEN_K4B_EMAIL,

    @SerializedName("openK4BChat")
    OPEN_K4B_CHAT,

    @SerializedName("openK4BLink")
    OPEN_K4B_LINK,

    @SerializedName("saveToTripsWishlist")
    SAVE_TO_TRIPS_WISHLIST,

    @SerializedName("removeFromTripsWishlist")
    REMOVE_FROM_TRIPS_WISHLIST,

    /**
     * The wire name drops the middle word of the constant name, so JSON must say openBlockSkyeSync
     * to select this value.
     */
    @SerializedName("openBlockSkyeSync")
    OPEN_PWC_BLOCK_SKYE_SYNC,

    @SerializedName("createExactFlightPriceAlert")
    CREATE_EXACT_FLIGHT_PRICE_ALERT,

    @SerializedName("createExactHotelPriceAlert")
    CREATE_EXACT_HOTEL_PRICE_ALERT,

    @SerializedName("createExactCarPriceAlert")
    CREATE_EXACT_CAR_PRICE_ALERT,

    @SerializedName("deletePriceAlert")
    DELETE_PRICE_ALERT,

    @SerializedName("openPriceAlerts")
    OPEN_PRICE_ALERTS,
}
