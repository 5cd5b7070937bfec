/*
 * Names the parameter payload shapes that can go with a LinkAction; IrisLink stores the chosen one
 * as linkActionParametersType, beside the raw actionParameters JSON object. Gson reads and writes
 * each constant by its annotated string, not by its Kotlin name.
 */
package app.search.location

import com.google.gson.annotations.SerializedName

/**
 * Represents the parameter types that are expected for a given link action.
 */
enum class LinkActionParametersType {
    /**
     * The four searchForm types differ by product: flights, hotels, cars and packages.
     */
    @SerializedName("searchFormFlights")
    SEARCH_FORM_FLIGHTS,

    @SerializedName("searchFormHotels")
    SEARCH_FORM_HOTELS,

    @SerializedName("searchFormCars")
    SEARCH_FORM_CARS,

    @SerializedName("searchFormPackages")
    SEARCH_FORM_PACKAGES,

    @SerializedName("hotelSearchParameters")
    HOTEL_SEARCH_PARAMETERS,

    @SerializedName("carSearchParameters")
    CAR_SEARCH_PARAMETERS,

    @SerializedName("flightSearchParameters")
    FLIGHT_SEARCH_PARAMETERS,

    @SerializedName("showScreenParameters")
    SHOW_SCREEN_PARAMETERS,

    @SerializedName("unlockDoorParameters")
    UNLOCK_DOOR_PARAMETERS,

    @SerializedName("showMapParameters")
    SHOW_MAP_PARAMETERS,

    @SerializedName("exploreSearchParameters")
    EXPLORE_SEARCH_PARAMETERS,

    @SerializedName("saveWishlistItemParameters")
    SAVE_WISHLIST_ITEM_PARAMETERS,

    /**
     * The three price-alert creation types match one-to-one by name with the
     * CREATE_EXACT_*_PRICE_ALERT actions in LinkAction.
     */
    @SerializedName("createExactFlightPriceAlertParameters")
    CREATE_EXACT_FLIGHT_PRICE_ALERT_PARAMETERS,

    @SerializedName("createExactHotelPriceAlertParameters")
    CREATE_EXACT_HOTEL_PRICE_ALERT_PARAMETERS,

    @SerializedName("createExactCarPriceAlertParameters")
    CREATE_EXACT_CAR_PRICE_ALERT_PARAMETERS,

    @SerializedName("deletePriceAlertParameters")
    DELETE_PRICE_ALERT_PARAMETERS,
}
