/*
 * Enumerates fare choices: every fare, or refundable fares only.
 */
package com.pelratra.android.search.flight.data.model

enum class FareType {
    ALL_FARES, REFUNDABLE_FARES
}
