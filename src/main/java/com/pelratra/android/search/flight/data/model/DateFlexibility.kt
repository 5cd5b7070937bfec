/*
 * Enumerates allowed date shifts, from exact up to three days either way.
 */
package com.pelratra.android.search.flight.data.model

enum class DateFlexibility {
    EXACT, PLUS_ONE, MINUS_ONE, PLUS_MINUS_ONE, PLUS_MINUS_TWO, PLUS_MINUS_THREE
}
