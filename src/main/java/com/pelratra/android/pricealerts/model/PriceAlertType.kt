/*
 * Lists the price alert kinds, each carrying three flags for lowest-fares, top-cities and flight
 * alerts, with Gson reading and writing each under its serialized name.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * The list of Price Alert Types
 *
 */

enum class PriceAlertType(val isLowestFaresPriceAlert: Boolean, val isTopCitiesPriceAlert: Boolean, val isFlightsPriceAlert: Boolean) {
    /**
     * Exact-date flights set only the flight flag.
     */
    @SerializedName("FLIGHT_ALERT_EXACT_DATES")
    FLIGHTS_EXACT_DATES(false, false, true),

    /**
     * Anytime, monthly and upcoming-weekend flights all count as lowest-fares alerts.
     */
    @SerializedName("FLIGHT_ALERT_ANYTIME")
    FLIGHTS_ANY_TIME(true, false, true),

    @SerializedName("FLIGHT_ALERT_MONTHLY")
    FLIGHTS_MONTHLY(true, false, true),

    @SerializedName("FLIGHT_ALERT_UPCOMING_WEEKEND")
    FLIGHTS_UPCOMING_WEEKEND(true, false, true),

    @SerializedName("FLIGHT_ALERT_TOP_CITIES_ANYTIME")
    FLIGHTS_TOP_CITIES_ANY_TIME(false, true, true),

    @SerializedName("FLIGHT_ALERT_TOP_CITIES_MONTHLY")
    FLIGHTS_TOP_CITIES_MONTHLY(false, true, true),

    @SerializedName("FLIGHT_ALERT_TOP_CITIES_UPCOMING_WEEKEND")
    FLIGHTS_TOP_CITIES_UPCOMING_WEEKEND(false, true, true),

    @SerializedName("HOTEL_ALERT_EXACT_DATES")
    HOTELS_EXACT_DATES(false, false, false),

    /**
     * Hotel and car alerts set no flags, so every flag check returns false.
     */
    @SerializedName("CAR_ALERT_EXACT_DATES")
    CAR_ALERT_EXACT_DATES(false, false, false),

    /**
     * Wishlist alerts count as top-cities alerts but not as flight alerts.
     */
    @SerializedName("WISHLIST_ALERT")
    WISHLIST_ALERT(false, true, false)
}
