/*
 * Lists the three poll stages; Gson reads and writes each one by the name in its annotation.
 */
package com.pelratra.android.search.flight.data.model

import com.google.gson.annotations.SerializedName

enum class FlightPollStage {
    @SerializedName("frontDoor") FRONT_DOOR,
    @SerializedName("results") RESULTS,
    @SerializedName("details") DETAILS,
}
