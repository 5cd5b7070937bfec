/*
 * Treats the departure and return flex lists of flightFilterData as one filter. It is visible or
 * active when either list qualifies, and select-all is checked only when both lists are fully
 * selected. Reset and cancel act on the departure list and then on the return list, and the
 * select-all button and divider start hidden.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterFlexDatesViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(AppResources.StringResources.FILTERS_FLEX_DATES_TITLE_SENTENCE_CASE))

    override val paddingBottom: Int = getDimensionPixelSize(AppResources.DimenResources.horizontal_filters_bottom_sheet_height)

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.flexDepart, flightFilterData?.flexDepart)
        resetFiltersToInitialState(initialFilterData?.flexReturn, flightFilterData?.flexReturn)
    }

    /**
     * Elvis binds tighter than ||, so each list falls back to false when null before the two are
     * ORed; a null departure list plus one active return entry gives true.
     */
    override fun isFilterActive(): Boolean =
            flightFilterData?.flexDepart?.any { it?.isActive ?: false } ?: false
            || flightFilterData?.flexReturn?.any { it?.isActive ?: false } ?: false

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.flexDepart)
        OptionFilter.resetAll(flightFilterData?.flexReturn)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // Unlike the equipment filter, a null list gives false here rather than null: a fully
        // selected departure list with a null return list gives false.
        val allSelected = flightFilterData?.flexDepart?.all { it.isSelected } == true &&
                flightFilterData?.flexReturn?.all { it.isSelected } == true
        selectAllChecked.value = allSelected
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.flexDepart)
                || OptionFilter.isAnyEnabled(flightFilterData?.flexReturn)
    }

}
