/*
 * Shows the airports filter as a bottom sheet, with an AirportsFilterFragment as its content and
 * the airports view model from filtersViewModel as its state. Once the view exists, each
 * selectAllCommand value is passed to that fragment, so all airport options are checked or cleared
 * together.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airports

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.airports.AirportsFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet

class HorizontalFilterAirportsBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        /**
         * The class name is the fragment manager tag, so each sheet type has its own tag.
         */
        private val TAG = HorizontalFilterAirportsBottomSheet::class.java.name

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            return HorizontalFilterAirportsBottomSheet().show(fragmentManager, TAG)
        }
    }

    override val baseViewModel: HorizontalFilterAirportsViewModel by lazy { filtersViewModel.horizontalFilterAirportViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = AirportsFilterFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so delivery stops when the view goes; nothing happens
        // while fragment is null.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) { isSelected: Boolean -> (fragment as AirportsFilterFragment?)?.updateAllOptions(isSelected) }
    }
}
