/*
 * Backs the equipment filter with state taken from the equipment option list of flightFilterData.
 * Visibility, active state and the select-all checkbox are all derived from that list, and cancel
 * restores the list from the initialFilterData snapshot.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.equipment

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterEquipmentViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(AppResources.StringResources.FILTERS_EQUIPMENT_TITLE))

    override val paddingBottom: Int = getDimensionPixelSize(AppResources.DimenResources.gap_xx_large)

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFiltersToInitialState(initialFilterData?.equipment, flightFilterData?.equipment)
    }

    /**
     * A null list or a null entry counts as inactive, so a missing equipment filter reports false.
     */
    override fun isFilterActive(): Boolean =
            flightFilterData?.equipment?.any { it?.isActive ?: false } ?: false

    /**
     * Every option is reset first, then derived state is refreshed, and only then are listeners
     * told of the change.
     */
    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.equipment)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // The value stays null when the list is null, while an empty list gives true because all()
        // holds vacuously.
        selectAllChecked.value = flightFilterData?.equipment?.all { it.isSelected }
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.equipment)
    }

}
