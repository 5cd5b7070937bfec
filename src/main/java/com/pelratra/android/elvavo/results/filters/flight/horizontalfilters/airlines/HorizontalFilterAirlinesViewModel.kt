/*
 * Holds the airlines horizontal filter state on top of FlightHorizontalFilterViewModel, reading
 * and changing the airlines list inside flightFilterData. Cancel restores that list from
 * initialFilterData. Reset applies OptionFilter.resetAll, asks the sheet through selectAllCommand
 * to select every option, and then notifies listeners through onFiltersUpdated and
 * onFilterChanged. updateFilterItems refreshes the select-all checkbox and the divider, and the
 * filter is visible only when some airline option is enabled.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airlines

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterAirlinesViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(getString(R.string.filters_airlines_title))
    override val selectAllButtonVisible = MutableLiveData(true)
    override val selectAllDividerVisible = MutableLiveData(true)

    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    override val onFilterCancelled = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.airlines, flightFilterData?.airlines)
    }

    /**
     * Null entries are skipped, and missing filter data counts as inactive, because null == true
     * is false.
     */
    override fun isFilterActive(): Boolean = flightFilterData?.airlines?.any { it != null && it.isActive } == true

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.airlines)
        // postValue may be called from any thread, and the value reaches observers on a later
        // main-thread pass.
        selectAllCommand.postValue(true)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // all on an empty list gives true, so no airlines means checked; missing filter data sets
        // the value to null.
        selectAllChecked.value = flightFilterData?.airlines?.all { it.isSelected }
        // The divider is only shown when there are no alliance settings
        selectAllDividerVisible.value = flightFilterData?.settings?.airlines?.alliances == null
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.airlines)
    }
}
