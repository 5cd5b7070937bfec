package com.pelratra.android.pricefreeze

/**
 * The trip shape of a frozen fare, as the service names it in the freeze's "type".
 */
enum class FlightType {
    ONE_WAY,
    ROUND_TRIP,
    MULTI_CITY
}
