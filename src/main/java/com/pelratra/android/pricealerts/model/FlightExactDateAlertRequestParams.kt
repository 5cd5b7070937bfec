/*
 * Holds the inputs for a price alert on one exact departure date, with an optional return date,
 * travelers and cabin class.
 */
package com.pelratra.android.pricealerts.model

import java.time.LocalDate

/**
 * Stop preferences default to a list holding only ANY but can be null, and maxPrice and resultId
 * default to null.
 */
data class FlightExactDateAlertRequestParams(
        val originAirportCode: String,
        val destinationAirportCode: String,
        val stopPreferences: List<StopPreference>? = listOf(StopPreference.ANY),
        val departureDate: LocalDate,
        val returnDate: LocalDate?,
        val travelers: Travelers = Travelers(),
        val cabinClass: PriceAlertCabinClass,
        val maxPrice: Int? = null,
        val resultId: String? = null)
