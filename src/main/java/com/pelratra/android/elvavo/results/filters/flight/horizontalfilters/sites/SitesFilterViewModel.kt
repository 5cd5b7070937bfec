/*
 * Drives the sites horizontal filter: it reports whether any site option is active, resets or
 * restores the sites list, and refreshes the select-all and visibility state from it.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sites

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class SitesFilterViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {
    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(AppResources.StringResources.FLIGHT_HORIZONTAL_FILTERS_SITES))
    override val paddingBottom: Int = getDimensionPixelSize(AppResources.DimenResources.horizontal_filters_bottom_sheet_height)
    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Puts the sites back to their state in initialFilterData.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.sites, flightFilterData?.sites)
    }

    override fun isFilterActive(): Boolean {
        // A null list or null entry counts as inactive, so an empty or missing list gives false.
        return flightFilterData?.sites?.any { it?.isActive ?: false } ?: false
    }

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.sites)
        // Listeners are notified only after the reset has been applied.
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // An empty list makes all() true, while a null list sets null.
        selectAllChecked.value = flightFilterData?.sites?.all { it.isSelected }
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.sites)
    }
}
