/*
 * Orders filter chips by the wrapped comparator first, and only on a tie by filter-type ordinal.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem

import flight.filter.FlightFilterKey

/**
 * Used to sort certain filters ahead of others
 */
class FilterTypeComparator(private val comparator: Comparator<HorizontalFilterItem>) : Comparator<HorizontalFilterItem> {

    override fun compare(o1: HorizontalFilterItem, o2: HorizontalFilterItem): Int {
        val chipDiff = comparator.compare(o1, o2)

        if (chipDiff != 0) {
            return chipDiff
        }

        // Keys that aren't FlightFilterTypeKey get -1. So when the wrapped comparator ties, a
        // your-filter chip sorts before any type chip, since ordinals start at 0.
        val o1Order = ((o1.value as? FlightFilterKey.FlightFilterTypeKey)?.type?.ordinal ?: -1)
        val o2Order = ((o2.value as? FlightFilterKey.FlightFilterTypeKey)?.type?.ordinal ?: -1)
        return compareValues(o1Order, o2Order)
    }
}
