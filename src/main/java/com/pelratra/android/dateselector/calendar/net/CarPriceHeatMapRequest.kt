package com.pelratra.android.dateselector.calendar.net

/**
 * What the car price calendar asks the price heat map for: the pick-up (and drop-off) location,
 * and optionally the car class, currency and locale of the prices.
 */
data class CarPriceHeatMapRequest(
    val pickupLocId: String,
    val dropoffLocId: String? = null,
    val carClass: String? = null,
    val currency: String? = null,
    val locale: String? = null,
)
