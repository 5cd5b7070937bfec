/*
 * Shows the equipment filter as a bottom sheet. It takes the equipment view model held by
 * filtersViewModel and hosts an EquipmentFilterFragment. It also relays the view model's
 * select-all command to that fragment, so the options are checked or unchecked together.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.equipment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.equipment.EquipmentFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet

class HorizontalFilterEquipmentBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        private val TAG = HorizontalFilterEquipmentBottomSheet::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val horizontalFilters = HorizontalFilterEquipmentBottomSheet()
            horizontalFilters.show(fragmentManager, TAG)
        }
    }

    /**
     * This is resolved lazily on first access, so filtersViewModel must be ready by then; the
     * sheet uses the shared instance rather than creating its own.
     */
    override val baseViewModel: HorizontalFilterEquipmentViewModel by lazy {
        filtersViewModel.horizontalFilterEquipmentViewModel
    }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment =
            EquipmentFilterFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Each
        // emitted value goes to updateAllOptions on the hosted fragment, which is cast to
        // FlightsOptionFilterFragment.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner,
                { isChecked: Boolean? -> (fragment as FlightsOptionFilterFragment).updateAllOptions(isChecked!!) })
    }

}
