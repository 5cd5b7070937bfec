/*
 * Answers the cabin filter's count text, visibility and active state by delegating to a
 * CabinFilterProxy built from the view model's current cabin settings type and cabin options.
 */
package com.pelratra.android.elvavo.results.filters.flight.cabin

import android.content.Context
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel

class CabinFilter(viewModel: FlightResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    /**
     * A getter rather than a stored value, so each call reads the latest filterData; when
     * filterData, settings or cabins is null, null is passed on.
     */
    private val proxy: CabinFilterProxy
        get() {
            val filterData = viewModel.filterData
            return CabinFilterProxy(
                type = filterData?.settings?.cabins?.type,
                filters = filterData?.cabins,
            )
        }

    override fun getSelectedCountText() = proxy.getSelectedCountText(appContext)

    override fun isVisible() = proxy.isVisible()

    override fun isActive() = proxy.isActive()
}
