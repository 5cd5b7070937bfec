package com.pelratra.android.search.flight.data.model

import com.google.gson.annotations.SerializedName

/**
 * How a flight result or leg travels: by air, by train or by bus. Unknown or missing values read
 * as FLIGHT.
 */
enum class FlightTransportType {
    @SerializedName("FLIGHT")
    FLIGHT,

    @SerializedName("TRAIN")
    TRAIN,

    @SerializedName("BUS")
    BUS;

    /** A bus trip or a trip with a bus part. */
    val isIncludingBuses: Boolean get() = this == BUS

    companion object {
        @JvmStatic
        fun from(value: String?): FlightTransportType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: FLIGHT
    }
}
