/*
 * Decides whether one explore result passes the user's filters by joining checks on trip length,
 * flight length, stops, price and entertainments with a short-circuiting AND.
 */
package app.explore.filter

import explore.DurationValue
import com.pelratra.android.explore.model.ExploreFilterState
import com.pelratra.android.explore.model.ExploreResult

internal class DefaultExploreResultFilter : ExploreResultFilter {

    /**
     * An unset filter lets every result through: null flight length, null maxStops, null or zero
     * price, or no entertainments. Price is skipped when flightInfo is null, but trip length is
     * always checked.
     */
    override fun isResultMatchingFilters(
        filterState: ExploreFilterState,
        stops: DurationValue,
        result: ExploreResult
    ): Boolean =
        result.tripLengthDays <= filterState.boundaries.maximumTripLength &&
            (filterState.selectedFlightLength == null || result.getFlightLengthHours() <= filterState.selectedFlightLength) &&
            (stops.maxStops?.let { result.getNumStops() <= it } ?: true) &&
            (result.flightInfo == null || (filterState.selectedPrice == null || filterState.selectedPrice == 0 || result.flightInfo.price <= filterState.selectedPrice)) &&
            (filterState.selectedEntertainments.isEmpty() || result.activities.any { filterState.selectedEntertainments.contains(it) })

}
