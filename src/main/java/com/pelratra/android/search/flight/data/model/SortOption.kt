/*
 * Enumerates sort orders, each usable as a placement key.
 */
package com.pelratra.android.search.flight.data.model

import search.results2.PlacementKey

enum class SortOption(val value: String) : PlacementKey {
    PRICE("price"),
    BEST_VALUE("bestValue"),
    DURATION("duration"),
    EARLIEST("earliest"),
    LESS_CO2("co2"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match on value, so "co2" gives LESS_CO2; returns null when nothing
         * matches.
         */
        fun of(value: String) = entries.firstOrNull { it.value == value }
    }
}
