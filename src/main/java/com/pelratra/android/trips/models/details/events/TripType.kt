/*
 * Trip shapes, multi-city, round trip or one way, mapped by Gson from identically named JSON
 * strings.
 */
package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TripType {
    @SerializedName("MULTI_CITY")
    MULTI_CITY,

    @SerializedName("ROUND_TRIP")
    ROUND_TRIP,

    @SerializedName("ONE_WAY")
    ONE_WAY,
}
