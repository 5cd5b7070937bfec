/*
 * Carries the inputs of a top-cities flight alert request: origin, time frame and month must be
 * passed, and stops default to a single ANY entry.
 */
package com.pelratra.android.pricealerts.model

data class FlightTopCitiesAlertRequestParams(
    val originAirportCode: String,
    val stopPreferences: List<StopPreference>? = listOf(StopPreference.ANY),
    val timeFrame: TimeFrame,
    val month: String?,
    val region: PriceAlertDestination? = null,
    val maxPrice: Int? = null
)
