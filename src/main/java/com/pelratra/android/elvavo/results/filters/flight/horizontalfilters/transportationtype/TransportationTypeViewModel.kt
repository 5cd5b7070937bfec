/*
 * Holds the state of the transportation type filter, reading and changing the transportTypes list
 * in the current flight filter data. Cancelling restores that list from the initial data.
 * Resetting clears it and raises update and change events. Visibility and the select-all checkbox
 * are derived from the same list.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.transportationtype

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class TransportationTypeViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(AppResources.STRINGS.TRANSPORTATION_TYPE_TITLE))

    /**
     * Cancel puts the current options back to the snapshot held in initialFilterData.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.transportTypes, flightFilterData?.transportTypes)
    }

    /**
     * A null or empty list gives false; otherwise true when at least one option is active.
     */
    override fun isFilterActive(): Boolean {
            return flightFilterData?.transportTypes.orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.any { it.isActive }
                ?: false
        }

    override fun resetFilters() {
        // Each step notifies listeners only after the options are reset.
        OptionFilter.resetAll(flightFilterData?.transportTypes)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // True only if every option is selected; an empty list gives true and a null list gives
        // null.
        selectAllChecked.value = flightFilterData?.transportTypes?.all { it.isSelected }
        onSearchChanged.call()
    }

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override fun updateFilterVisibility() {
        // The filter is shown only when some option is enabled and there are at least two options;
        // a single option, e.g., hides it.
        isVisible.value = (OptionFilter.isAnyEnabled(flightFilterData?.transportTypes) && (flightFilterData?.transportTypes?.size
            ?: 0) > 1)
    }

    /**
     * The bottom padding equals the height of the horizontal-filter bottom sheet.
     */
    override val paddingBottom: Int = getDimensionPixelSize(AppResources.DIMENS.horizontal_filters_bottom_sheet_height)
}
