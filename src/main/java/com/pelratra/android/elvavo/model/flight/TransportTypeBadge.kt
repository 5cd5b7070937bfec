/*
 * Parcelable, Gson-mapped badge holding an optional transport type and its localized text. Both
 * fields may be null when the JSON omits them.
 */
package com.pelratra.android.elvavo.model.flight

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.flight.data.model.FlightTransportType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransportTypeBadge(
        @SerializedName("transportType")
        val transportType: FlightTransportType? = null,
        @SerializedName("localizedDescription")
        val localizedDescription: String? = null
) : Parcelable {

    /**
     * A missing transportType reads as FLIGHT, so callers always get a non-null type.
     */
    val transportationType: FlightTransportType
        get() = transportType ?: FlightTransportType.FLIGHT

}
