/*
 * Groups drop-off filter options into separate airport and non-airport OptionFilter lists.
 */
package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.search.filters.model.OptionFilter

data class IrisCarDropOffLocationFilter(
    val dropOffAirportLocation: List<OptionFilter>,
    val dropOffNonAirportLocation: List<OptionFilter>,
)
