/*
 * Answers the airline filter's count text, visibility and active state by delegating to an
 * AirlineFilterSummary built from the view model's current filter data.
 */
package com.pelratra.android.elvavo.results.filters.flight.airlines

import android.content.Context
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel as FlightResultsViewModel

class AirlinesFilter(viewModel: FlightResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    /**
     * Rebuilt on every access, so each answer follows the latest filterData; any null link in the
     * chain is passed on as null.
     */
    private val proxy: AirlineFilterSummary
        get() {
            val filterData = viewModel.filterData
            return AirlineFilterSummary(
                filterData?.settings?.airlines?.type,
                filterData?.airlines,
                filterData?.multipleAirlines)
        }

    override fun getSelectedCountText() = proxy.getSelectedCountText(appContext)

    override fun isVisible() = proxy.isVisible()

    override fun isActive() = proxy.isActive()
}
