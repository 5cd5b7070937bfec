/*
 * Maps policy string values to enum constants. Note that ADD_DRIVER's value is "driver".
 */
package com.pelratra.android.elvavo.results.filters.car.policies

enum class PolicyType(val value: String) {
    CANCEL("cancel"), FUEL("fuel"), MILEAGE("mileage"), CONTACTLESS("contactless"), ADD_DRIVER("driver");

    companion object {
        /**
         * The lookup ignores case, so "FUEL" resolves to FUEL. It returns null for a null or
         * unknown value.
         */
        fun fromValue(value: String?): PolicyType? {
            return PolicyType.values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
