/*
 * Gson-mapped pair of airport filters, one FilterAirports for departure and one for return.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class AlertAirportsFilter(
    @SerializedName("departureAirports") val departureAirports: FilterAirports,
    @SerializedName("returnAirports") val returnAirports: FilterAirports
) {
    /**
     * Prints both filters under the fixed label IrisFlightAlertAirportsFilter.
     */
    override fun toString(): String =
        "IrisFlightAlertAirportsFilter(departureAirports=$departureAirports, returnAirports=$returnAirports)"
}
