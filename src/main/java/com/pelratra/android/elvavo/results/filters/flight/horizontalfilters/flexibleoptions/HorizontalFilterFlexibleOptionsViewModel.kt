/*
 * Supplies the flexible-options filter state to the horizontal filter sheet, reading flexOption
 * from flightFilterData. Whether the filter is active or visible comes from that option's own
 * flags, and the select-all controls stay hidden. Reset and cancel both change the option in
 * place, refresh through onFiltersUpdated and then signal listeners.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterFlexibleOptionsViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_flexible_options))
    override val paddingBottom = getDimensionPixelSize(R.dimen.gap_xx_large)
    override val selectAllButtonVisible = MutableLiveData(false)
    override val selectAllDividerVisible = MutableLiveData(false)

    override fun isFilterActive(): Boolean {
        // Comparing with true makes missing filter data or a missing option count as inactive.
        return flightFilterData?.flexOption?.isActive == true
    }

    override fun updateFilterVisibility() {
        // With no filter data or option, this sets null rather than false.
        isVisible.value = flightFilterData?.flexOption?.isEnabled
    }

    override fun updateFilterItems() {
        // Rebuilds nothing itself and only fires onSearchChanged.
        onSearchChanged.call()
    }

    override fun resetFilters() {
        flightFilterData?.flexOption?.reset()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    // Restores the flex option from the initial filter data and closes the dialog
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        // The !! throws if initialFilterData or its flexOption is null, before anything is
        // restored.
        flightFilterData?.flexOption?.mergeFrom(initialFilterData?.flexOption!!)
        onFiltersUpdated()

        closeDialogCommand.call()
        onFilterChanged.call()
    }
}
