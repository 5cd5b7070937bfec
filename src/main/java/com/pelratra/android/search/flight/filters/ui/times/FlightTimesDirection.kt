/*
 * Pairs the take-off and landing flight time directions with fixed integer ids.
 */
package com.pelratra.android.search.flight.filters.ui.times

enum class FlightTimesDirection(val id: Int) {
    TAKING_OFF(0),
    LANDING(1),
}
