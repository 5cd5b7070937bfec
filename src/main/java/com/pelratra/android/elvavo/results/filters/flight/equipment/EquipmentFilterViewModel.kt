/*
 * Summarizes the flight results' equipment filter for the results screen by delegating visibility,
 * active state and selected-count text to a CabinFilterProxy over the search's equipment options.
 */
package com.pelratra.android.elvavo.results.filters.flight.equipment

import android.content.Context
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel

class EquipmentFilterViewModel(viewModel: FlightResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    /** Built fresh from the search's equipment choices on every read. */
    private val proxy: CabinFilterProxy
        get() {
            val filterData = viewModel.filterData
            // With no filter data the type and the filters are both null. Because the getter runs
            // on every read, each of the three overrides works on the data as it is at that call.
            return CabinFilterProxy(
                type = filterData?.settings?.equipment?.type,
                filters = filterData?.equipment,
            )
        }

    override fun getSelectedCountText() = proxy.getSelectedCountText(appContext)

    override fun isVisible() = proxy.isVisible()

    override fun isActive() = proxy.isActive()
}
