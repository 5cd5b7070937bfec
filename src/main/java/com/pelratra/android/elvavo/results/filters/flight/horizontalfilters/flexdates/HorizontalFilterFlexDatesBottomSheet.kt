/*
 * Shows the flexible-dates filter as a bottom sheet. It takes the flex-dates view model from
 * filtersViewModel and hosts a RalviLorFilterFragment. It forwards the view model's select-all
 * commands to that fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.ralvilor.RalviLorFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet

class HorizontalFilterFlexDatesBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        private val TAG = HorizontalFilterFlexDatesBottomSheet::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val horizontalFilters = HorizontalFilterFlexDatesBottomSheet()
            horizontalFilters.show(fragmentManager, TAG)
        }
    }

    /**
     * This is lazy, so filtersViewModel is first read when the sheet first touches baseViewModel.
     */
    override val baseViewModel: HorizontalFilterFlexDatesViewModel  by lazy {
        filtersViewModel.horizontalFilterFlexDatesViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment =
            RalviLorFilterFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hosted fragment is treated as a FlightsOptionFilterFragment, and each command value
        // is handed to updateAllOptions; observation ends with the view's lifecycle.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner,
                { isChecked: Boolean? -> (fragment as FlightsOptionFilterFragment).updateAllOptions(isChecked!!) })
    }

}
