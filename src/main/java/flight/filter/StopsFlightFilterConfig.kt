/*
 * Stops filter config with two lists of RangedStop, one plain and one by leg, plus two flags that
 * hold display state.
 */
package flight.filter

import search.filter.selection.SearchFilterSelection

data class StopsFlightFilterConfig(
    val rangedStops: List<RangedStop>,
    val rangedStopsByLeg: List<RangedStop>,
    val isLastStopsSelectionByLeg: Boolean,
    val isMoreButtonVisible: Boolean
) : FilterConfig {
    /**
     * airportCode is nullable, so an entry may name no airport.
     */
    data class RangedStop(
        val airportCode: String?,
        val stops: Map<String, SearchFilterSelection>
    )
}
