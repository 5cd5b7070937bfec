/*
 * Maps a flight alert's airline filter, holding the JSON exclude list.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class IrisFlightAlertAirlinesFilter(
    @SerializedName("exclude") val exclude: List<String>
)
