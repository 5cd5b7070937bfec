/*
 * Shows the cabin filter as a bottom sheet inside the shared horizontal-filter frame, using the
 * cabin view model held by the shared filters view model. On dismissal the view model starts a new
 * search, but only if a cabin choice differs from its initial state, and then reports the
 * dismissal. Once the view exists, select-all commands are passed to the hosted cabin fragment.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.results.filters.BaseFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.cabin.CabinFilterFragment
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterBaseBottomSheet

class HorizontalFilterCabinBottomSheet : HorizontalFilterBaseBottomSheet() {

    /**
     * Resolved on first access, so filtersViewModel must be ready before any lifecycle callback
     * reads this.
     */
    override val baseViewModel: HorizontalFilterCabinViewModel by lazy { filtersViewModel.horizontalFilterCabinViewModel }

    override fun getFragment(request: StreamingFlightSearchRequest): BaseFilterFragment = CabinFilterFragment()

    companion object {

        @JvmStatic
        fun show(fragmentManager: FragmentManager) =
            HorizontalFilterCabinBottomSheet().show(fragmentManager, TAG)

        private const val TAG = "com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin.HorizontalFilterCabinBottomSheet"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs before onFilterDismiss, so a changed selection is announced first.
        baseViewModel.updateSearch()
        baseViewModel.onFilterDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on getFragment always creating a CabinFilterFragment; observing
        // viewLifecycleOwner stops delivery once the view is destroyed.
        baseViewModel.selectAllCommand.observe(viewLifecycleOwner, { (fragment as CabinFilterFragment).updateAllOptions(it) })
    }
}
