/*
 * Merges the arrival, departure and layover option lists of another airport filter into the
 * current one, and returns true when any of the three merge calls returns true.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.model.flight.MutableIrisAirportFilter

class IrisAirportFilterMerger {

    fun mergeAirports(current: MutableIrisAirportFilter, other: MutableIrisAirportFilter): Boolean {
        // Building the list first runs all three merges, so a true result from one never skips the
        // others.
        val mergeStatuses = listOf(
            OptionFilter.mergeListsWhereValuesMatch(current.arrivals, other.arrivals),
            OptionFilter.mergeListsWhereValuesMatch(current.departures, other.departures),
            OptionFilter.mergeListsWhereValuesMatch(current.layovers, other.layovers)
        )
        return mergeStatuses.any { merged -> merged }
    }
}
