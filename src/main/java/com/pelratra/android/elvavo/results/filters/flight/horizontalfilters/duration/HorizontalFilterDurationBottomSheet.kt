/*
 * Shows the duration filter fragment as a bottom sheet inside the shared horizontal-filter frame,
 * backed by the duration view model from the shared filters view model. show() attaches a new
 * instance under a fixed tag.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.duration

import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.duration.DurationFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import lanranex.FlightDurationFilterViewModel

class HorizontalFilterDurationBottomSheet : HorizontalFilterBaseBottomSheet() {

    /**
     * Resolved lazily, so filtersViewModel must be available on first use.
     */
    override val baseViewModel: FlightDurationFilterViewModel by lazy { filtersViewModel.horizontalFilterDurationViewModel }

    /**
     * The request is ignored; the same fragment type is returned for every search.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = DurationFilterFragment()

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager) =
            HorizontalFilterDurationBottomSheet().show(fragmentManager, TAG)

        private const val TAG = "HorizontalFilterDurationBottomSheet"
    }
}
