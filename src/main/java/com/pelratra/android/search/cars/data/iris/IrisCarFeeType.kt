/*
 * Fee kinds keyed by string id. fromId returns the first matching entry, or null for a null or
 * unknown id.
 */
package com.pelratra.android.search.cars.data.iris

enum class IrisCarFeeType(val id: String) {
    DROP_OFF_FEE("dropoffFee"),
    AGE_FEE("ageFee"),
    SENIOR_AGE_FEE("seniorAgeFee"),
    AFTERHOURS_FEE("afterHoursFee");

    companion object {
        fun fromId(id: String?) = entries.find { it.id == id }
    }
}
