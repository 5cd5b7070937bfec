/*
 * Defines car fee kinds, each paired with its string key.
 */
package com.pelratra.android.elvavo.results.filters.car.fees

enum class CarFeeType(val value: String) {
    AGE_FEE("ageFee"), SENIOR_AGE_FEE("seniorAgeFee"), AFTER_HOURS_FEE("afterHoursFee"), DROP_OFF_FEE("dropoffFee")
}
