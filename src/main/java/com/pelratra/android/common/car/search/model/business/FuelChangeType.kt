/*
 * Enumerates fuel change types named as level-to-level pairs, plus UNKNOWN.
 */
package com.pelratra.android.common.car.search.model.business

enum class FuelChangeType {
    FULL_TO_FULL,
    FULL_TO_EMPTY,
    HALF_TO_HALF,
    HALF_TO_EMPTY,
    QUARTER_TO_QUARTER,
    EMPTY_TO_EMPTY,
    SAME_TO_SAME,
    UNKNOWN
}
