/*
 * Decides whether the bag-fees filter is shown, whether it counts as active and how it is cleared.
 * Fee availability comes from the search state's fees response, and bag counts come from its
 * request.
 */
package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.flight.FlightSearchState

internal object BagFeesFilter : FlightFilter {

    /**
     * A null fees response counts as disabled, and either checked-bag or carry-on fees being
     * enabled is enough.
     */
    private fun FlightSearchState.isBagFeesEnabled() = feesResponse?.let { feesResponse ->
        feesResponse.areCheckedBagFeesEnabled() || feesResponse.areCarryOnFeesEnabled()
    } ?: false

    override fun isFilterActive(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        // Active when the request asks for any carry-on or checked bags; a missing request counts
        // as inactive.
        return searchState.request?.run {
            carryOnBagsCount != 0 || checkedBagsCount != 0
        } ?: false
    }

    override fun isVisible(searchState: FlightSearchState, flightFilterData: FlightFilterData): Boolean {
        return searchState.isBagFeesEnabled()
    }

    override fun resetFilter(searchState: FlightSearchState, flightFilterData: FlightFilterData) {
        with(flightFilterData) {
            checkedBagsCount = null
            carryOnBagsCount = null
        }
        searchState.request?.apply {
            setIncludeCarryOnFee(false)
        }
        searchState.request?.apply {
            checkedBagsCount = 0
        }
    }
}
