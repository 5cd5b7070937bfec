package com.pelratra.android.elvavo.results.list.car.v2

/**
 * A pick-up or drop-off row of a car result card: the location type's icon and the text shown
 * beside it (plain or styled).
 */
data class CarLocationModel(
    val icon: Int? = null,
    val text: CharSequence? = null,
)
