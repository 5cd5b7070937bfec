/*
 * Key names written before the values in car filter query strings.
 */
package com.pelratra.android.elvavo.results.filters.car

enum class CarFsQueryKey(val value: String) {
    CAR_POLICIES("carpolicies"),
    CAR_FEES("carfees")
}
