/*
 * Pairs a take-off time range with a landing time range, with Gson names set by annotation.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class FlightLeg(
    @SerializedName("takeOffTimeRange")
    val takeOffTimeRange: TimeRange,
    @SerializedName("landingTimeRange")
    val landingTimeRange: TimeRange
)
