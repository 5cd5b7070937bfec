package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.elvavo.model.flight.FlightFilterData

/**
 * Flight filter state that also carries the [carryOnBagCount] and [checkedBagCount] of the search request.
 */
internal class FlightFilterStateWithBags(
    searchId: String,
    filterData: FlightFilterData,
    val carryOnBagCount: Int?,
    val checkedBagCount: Int?,
) : FilterState<FlightFilterData>(searchId, filterData) {

    override fun isWorthAgainst(
        previous: FilterState<FlightFilterData>?,
        isStateChangedFrom: (previous: FlightFilterData, current: FlightFilterData) -> Boolean,
    ): Boolean {
        // The base check runs first, and bag counts are compared only when it fails.
        val isWorthAgainst = super.isWorthAgainst(previous, isStateChangedFrom)
        // Bag counts come from the search request, not from the filter data,
        // so compare them against the previous state only when it carries them too and has the same search id.
        val previousStateBags = previous?.takeIf { !isWorthAgainst && it is FlightFilterStateWithBags && it.searchId == searchId } as? FlightFilterStateWithBags
        val carryOnBagsHasChanged = carryOnBagCount != previousStateBags?.carryOnBagCount
        val checkedBagsHasChanged = checkedBagCount != previousStateBags?.checkedBagCount
        // A bag change alone is enough when the previous state also carries bags. For example,
        // carry-on 1 before and 2 now gives true with unchanged filters. Null on both sides counts
        // as unchanged.
        return isWorthAgainst || (previousStateBags != null && (carryOnBagsHasChanged || checkedBagsHasChanged))
    }
}
