/*
 * Lists the stop preferences, each paired with a lowercase string value.
 */
package com.pelratra.android.pricealerts.model

enum class StopPreference(val value: String) {
    /**
     * Both alert request classes use ANY as their default stop preference.
     */
    ANY("any"),
    NON_STOP("nonstop"),
    ONE_STOP("onestop")
}
