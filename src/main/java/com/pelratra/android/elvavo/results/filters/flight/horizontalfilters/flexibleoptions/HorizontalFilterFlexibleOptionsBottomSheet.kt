/*
 * Bottom sheet that hosts the flexible-options filter: the base sheet gets its content from
 * getFragment and its state from baseViewModel.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions

import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet

class HorizontalFilterFlexibleOptionsBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        private const val TAG = "horizontalfilters.flexibleoptions.HorizontalFilterFlexibleOptionsBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call builds a new sheet instance and shows it under the fixed TAG.
            HorizontalFilterFlexibleOptionsBottomSheet().show(fragmentManager, TAG)
        }
    }

    /**
     * Lazy, so filtersViewModel is read on first access rather than when the sheet is constructed.
     */
    override val baseViewModel: HorizontalFilterFlexibleOptionsViewModel by lazy { filtersViewModel.horizontalFilterFlexibleOptionsViewModel }

    /**
     * The request is ignored, and every call returns a new fragment.
     */
    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = HorizontalFilterFlexibleOptionsFragment()

}
