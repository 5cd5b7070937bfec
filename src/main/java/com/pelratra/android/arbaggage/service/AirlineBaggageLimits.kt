package com.pelratra.android.arbaggage.service

/**
 * One airline's carry-on limit, with its name and logo path.
 */
data class AirlineBaggageLimits(
    val airlineName: String,
    val airlineLogo: String?,
    val carryOnBagDimensions: AirlineBaggageDimensions,
)
