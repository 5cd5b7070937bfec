package com.pelratra.android.trips.model

/**
 * The kinds of result that can be saved to a trip for later.
 */
enum class ProductType {
    FLIGHT,
    HOTEL,
    CAR,
}
