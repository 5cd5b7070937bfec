/*
 * Models a choice of either one FlightFilterType or all filters at once.
 */
package com.pelratra.android.search.flight.filters.ui

import flight.filter.FlightFilterType

sealed interface FilterSelection2 {

    data class IndividualFilter(
        val type: FlightFilterType,
    ) : FilterSelection2

    data object AllFilters : FilterSelection2

}
