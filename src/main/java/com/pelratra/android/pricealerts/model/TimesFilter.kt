/*
 * Gson-mapped times filter with one FlightLeg for the departing trip and one for the returning
 * trip.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class TimesFilter(
    @SerializedName("departing") val departing: FlightLeg,
    @SerializedName("returning") val returning: FlightLeg
) {
    override fun toString(): String = "IrisFlightAlertTimesFilter(departing=$departing, returning=$returning)"
}
