package com.pelratra.android.arbaggage.service

/**
 * An airline's carry-on size limit: either width, depth and height, or only the total of the
 * three sides.
 */
data class AirlineBaggageDimensions(
    val width: Float? = null,
    val depth: Float? = null,
    val height: Float? = null,
    val total: Float? = null,
)
