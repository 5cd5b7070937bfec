/*
 * Four progress states, from not started through next to completed.
 */
package com.pelratra.android.trips.details

enum class TripProgressStep {
    NOT_STARTED,
    STARTED,
    NEXT,
    COMPLETED,
}
