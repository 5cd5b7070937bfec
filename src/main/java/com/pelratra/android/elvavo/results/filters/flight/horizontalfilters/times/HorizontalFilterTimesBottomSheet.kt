/*
 * Opens the departure and arrival times filter in the horizontal-filter bottom sheet. It supplies
 * the shared base sheet with the times view model and a times filter fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.times

import androidx.fragment.app.FragmentManager
import app.pelnomex.TimesFilterViewModel
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.times.TimesFilterFragment

class HorizontalFilterTimesBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        /**
         * Full class name, used as the fragment tag for the shown sheet.
         */
        private val TAG: String = HorizontalFilterTimesBottomSheet::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterTimesBottomSheet().show(fragmentManager, TAG)
        }
    }

    /**
     * Resolved on first access from the shared filters view model, so this sheet and any other
     * reader of that property share one instance.
     */
    override val baseViewModel: TimesFilterViewModel by lazy { filtersViewModel.horizontalFilterTimesViewModel }

    /**
     * The search request is ignored, and each call builds a fresh fragment.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return TimesFilterFragment()
    }
}
