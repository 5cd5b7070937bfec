/*
 * Provides the quality version of the horizontal-filter bottom sheet, pairing the quality view
 * model held by filtersViewModel with a QualityFilterFragment; the rest comes from
 * HorizontalFilterBaseBottomSheet.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.quality

import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.quality.QualityFilterFragment
import pelnomex.FlightQualityFilterViewModel

class HorizontalFilterQualityBottomSheet : HorizontalFilterBaseBottomSheet() {
    override val baseViewModel: FlightQualityFilterViewModel by lazy { filtersViewModel.horizontalFilterQualityViewModel }

    /**
     * Ignores the request and returns a new fragment each time it is called.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return QualityFilterFragment()
    }

    companion object {
        /**
         * Tag under which show adds the sheet, so it can be looked up in the FragmentManager.
         */
        private const val TAG = "com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.quality.HorizontalFilterQualityBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterQualityBottomSheet().show(fragmentManager, TAG)
        }
    }
}
