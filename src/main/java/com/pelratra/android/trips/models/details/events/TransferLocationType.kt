/*
 * Kinds of transfer location, HOTEL, AIRPORT or OFFICE, read by Gson and parcelled by constant
 * name.
 */
package com.pelratra.android.trips.models.details.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TransferLocationType {

    @SerializedName("HOTEL")
    HOTEL,

    @SerializedName("AIRPORT")
    AIRPORT,

    @SerializedName("OFFICE")
    OFFICE
}
