/*
 * Summarizes the flight results' airport filter for the results screen by delegating visibility,
 * active state and selected-count text to a CabinFilterProxy built from the current filter data.
 */
package com.pelratra.android.elvavo.results.filters.flight.airports

import android.content.Context
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel

class AirportsFilterViewModel(viewModel: FlightResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    /** Built fresh on every read from the airport choices of every leg, counted together. */
    private val proxy: CabinFilterProxy
        get() {
            val filterData = viewModel.filterData
            // filterNotNull drops null legs before flatten joins the rest, so [[A], null, [B, C]]
            // gives [A, B, C]. With no filter data both the type and the filters are null. Each of
            // the three overrides rebuilds the proxy, so none of them sees stale data.
            return CabinFilterProxy(
                type = filterData?.settings?.airports?.type,
                filters = filterData?.airports?.filterNotNull()?.flatten(),
            )
        }

    override fun getSelectedCountText() = proxy.getSelectedCountText(appContext)

    override fun isVisible() = proxy.isVisible()

    override fun isActive() = proxy.isActive()
}
