/*
 * Opens the transportation type filter in the horizontal-filter bottom sheet. The base sheet hosts
 * the fragment that getFragment returns and gets its state from the shared transportation type
 * view model. This sheet also watches that view model's select-all command and pushes each emitted
 * value into the hosted fragment so every option follows it.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.transportationtype

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.FlightsOptionFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet
import com.pelratra.android.elvavo.results.filters.flight.transportationtype.TransportationTypeFragment

class HorizontalFilterTransportationTypeBottomSheet : HorizontalFilterBaseBottomSheet() {

    companion object {
        /**
         * Unlike the times sheet, this tag is the simple class name.
         */
        private val TAG: String = HorizontalFilterTransportationTypeBottomSheet::class.java.simpleName

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            HorizontalFilterTransportationTypeBottomSheet().show(fragmentManager, TAG)
        }
    }

    /**
     * Lazily taken from the shared filters view model, so state survives while that model lives.
     */
    override val baseViewModel: TransportationTypeViewModel by lazy { filtersViewModel.horizontalFilterTransportationTypeViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment {
        return TransportationTypeFragment()
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops delivering once the sheet's view is
     * destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted value is sent to the hosted fragment, cast to FlightsOptionFilterFragment,
        // which applies it to all options.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner) {
            (fragment as FlightsOptionFilterFragment).updateAllOptions(it)
        }
    }
}
