package com.pelratra.android.explore

import com.pelratra.android.explore.model.ExploreFilterState
import app.flights.filter.FlightsFilterStateFormatter
import explore.DurationValue

/**
 * A price or flight length at or above its boundary maximum is passed as null, the same as no
 * selection; null when no filter is set.
 */
fun ExploreFilterState.getEncodedFlightFilterStateString(
    builder: FlightsFilterStateFormatter,
    stops: DurationValue,
): String? {
    return builder.createFlightsFilterStateString(
        maxPrice = selectedPrice?.takeIf { it < boundaries.maximumPrice },
        maxNumStops = stops.maxStops,
        maxLegDuration = selectedFlightLength?.takeIf { it < boundaries.maximumFlightLength },
    )
}
