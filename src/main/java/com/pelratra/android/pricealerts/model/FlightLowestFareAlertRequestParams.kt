/*
 * Holds the inputs for a lowest-fare alert that uses a time frame and an optional month instead of
 * fixed dates, with stops defaulting to ANY.
 */
package com.pelratra.android.pricealerts.model

data class FlightLowestFareAlertRequestParams(
        val originAirportCode: String,
        val destinationAirportCode: String,
        val stopPreferences: List<StopPreference>? = listOf(StopPreference.ANY),
        val timeFrame: TimeFrame,
        val month: String?,
        val maxPrice: Int? = null)
