/*
 * Provides the sites version of the horizontal-filter bottom sheet, hosting a SitesFilterFragment
 * and relaying the view model's select-all command into that fragment so every option is toggled
 * together.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.sites.SitesFilterFragment

class HorizontalFilterSitesBottomSheet : HorizontalFilterBaseBottomSheet() {
    override val baseViewModel: SitesFilterViewModel by lazy { filtersViewModel.horizontalFilterSitesViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return SitesFilterFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed; the
        // cast throws ClassCastException if the hosted fragment is not a
        // FlightsOptionFilterFragment.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner, { isSelected ->
            (fragment as FlightsOptionFilterFragment).updateAllOptions(isSelected)
        })
    }

    companion object {
        private const val TAG = "HorizontalFilterSitesBottomSheet"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call adds a separate sheet under the same tag.
            HorizontalFilterSitesBottomSheet().show(fragmentManager, TAG)
        }
    }
}
