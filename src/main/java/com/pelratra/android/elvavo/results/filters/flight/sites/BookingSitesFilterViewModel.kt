/*
 * Exposes the booking sites filter's summary state. All three answers are delegated to a
 * CabinFilterProxy built from the view model's sites options and the sites type in its settings.
 */
package com.pelratra.android.elvavo.results.filters.flight.sites

import android.content.Context
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel

class BookingSitesFilterViewModel(viewModel: FlightResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    /** Built fresh from the search's sites choices on every read. */
    private val proxy: CabinFilterProxy
        get() {
            // A missing filter data, settings or sites entry passes null to the proxy instead of
            // failing.
            val filterData = viewModel.filterData
            return CabinFilterProxy(
                type = filterData?.settings?.sites?.type,
                filters = filterData?.sites,
            )
        }

    override fun getSelectedCountText() = proxy.getSelectedCountText(appContext)

    override fun isVisible() = proxy.isVisible()

    override fun isActive() = proxy.isActive()
}
