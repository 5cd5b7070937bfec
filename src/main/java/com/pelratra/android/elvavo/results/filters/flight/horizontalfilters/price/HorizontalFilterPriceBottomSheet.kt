/*
 * Provides the price version of the horizontal-filter bottom sheet: it takes its price view model
 * from filtersViewModel and hosts a FlightPriceFilterFragment, inheriting everything else from
 * HorizontalFilterBaseBottomSheet.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.price

import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.price.FlightPriceFilterFragment
import flight.price.filter.FlightPriceFilterViewModel

class HorizontalFilterPriceBottomSheet : HorizontalFilterBaseBottomSheet() {
    /**
     * Lazy, so filtersViewModel is read on first access rather than when the sheet is constructed.
     */
    override val baseViewModel: FlightPriceFilterViewModel by lazy { filtersViewModel.horizontalFilterPriceViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return FlightPriceFilterFragment()
    }

    companion object {
        private const val TAG = "com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.price.HorizontalFilterPriceBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterPriceBottomSheet().show(fragmentManager, TAG)
        }
    }
}
