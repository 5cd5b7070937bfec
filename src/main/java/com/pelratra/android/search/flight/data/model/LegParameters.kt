/*
 * Describes one searched leg: both endpoints, the departure date, and how flexible that date is.
 */
package com.pelratra.android.search.flight.data.model

import java.time.LocalDate

data class LegParameters(
    val origin: LocationParameter,
    val destination: LocationParameter,
    val departureDate: LocalDate,
    val flexSearchMode: DateFlexibility,
)
