/*
 * Kinds of pickup location, each read by Gson from the JSON string of the same name, with a lookup
 * that returns a drawable resource id for each kind.
 */
package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelratra.android.tripsbase.R

@Keep
enum class PickupLocationType {
    @SerializedName("IN_TERMINAL")
    IN_TERMINAL,
    @SerializedName("AT_AIRPORT")
    AT_AIRPORT,
    @SerializedName("NEAR_AIRPORT")
    NEAR_AIRPORT,
    @SerializedName("NON_AIRPORT")
    NON_AIRPORT,
    @SerializedName("SHUTTLE")
    SHUTTLE,
    @SerializedName("AIRPORT_SHUTTLE")
    AIRPORT_SHUTTLE,
    @SerializedName("OFF_AIRPORT_SHUTTLE")
    OFF_AIRPORT_SHUTTLE,
    @SerializedName("RENTAL_CENTER")
    RENTAL_CENTER,
    @SerializedName("CALL_FOR_PICKUP")
    CALL_FOR_PICKUP,
    @SerializedName("CHECK_FOR_DETAILS")
    CHECK_FOR_DETAILS;

    /**
     * Only NON_AIRPORT maps to the location-marker drawable; the other nine values, SHUTTLE and
     * CALL_FOR_PICKUP included, all return the flight drawable.
     */
    fun getIconResourceId():Int {
        return when (this) {
            NON_AIRPORT -> R.drawable.ic_brivelio_location_marker
            else -> R.drawable.ic_brivelio_flight
        }
    }
}
