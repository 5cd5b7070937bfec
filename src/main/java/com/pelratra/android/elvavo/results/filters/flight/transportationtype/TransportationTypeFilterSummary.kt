/*
 * Answers the transport-type filter's summary questions (selected-count text, whether it is
 * active, whether it is visible) by handing each one to a CabinFilterProxy. The proxy is built
 * from the view model's current filter data on every call, so answers follow the latest data. When
 * filterData is null, both proxy arguments are null.
 */
package com.pelratra.android.elvavo.results.filters.flight.transportationtype

import android.content.Context
import com.pelratra.android.elvavo.results.filters.CabinFilterProxy
import com.pelratra.android.elvavo.results.filters.flight.BaseFlightFilterState
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel

class TransportationTypeFilterSummary(viewModel: FlightSearchResultsViewModel, appContext: Context) :
    BaseFlightFilterState(viewModel, appContext) {
    // Built anew on each access from the current filter data and its settings
    private val proxy: CabinFilterProxy
        get() {
            return CabinFilterProxy(
                    filterData?.settings?.transportTypes?.type,
                    filterData?.transportTypes
            )
        }

    /**
     * The app context is passed through so the proxy can build localized count text. Null means
     * the proxy produced no text.
     */
    override fun getSelectedCountText(): String? = proxy.getSelectedCountText(appContext)

    override fun isActive(): Boolean = proxy.isActive()

    override fun isVisible(): Boolean = proxy.isVisible()
}
