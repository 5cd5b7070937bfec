/*
 * Holds the state of the cabin horizontal filter: title, padding, select-all visibility, and the
 * logic for apply, cancel, reset and search triggering. It works over the cabin option lists in
 * flightFilterData, which holds the current choices, and initialFilterData, which holds the
 * starting point. Apply asks for a search only when some cabin differs from its initial
 * counterpart, then closes the sheet. Cancel restores the initial cabins, refreshes and closes.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterCabinViewModel(app: Application) :
    FlightHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.FILTERS_CABIN_TITLE))

    override val paddingBottom: Int = app.resources.getDimensionPixelSize(R.dimen.gap_xx_large)

    override val selectAllButtonVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val selectAllDividerVisible: MutableLiveData<Boolean> = MutableLiveData(true)

    override val onFilterApplied: View.OnClickListener = View.OnClickListener {
        updateSearch()
        closeDialogCommand.call()
    }

    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        // The cabins are restored before onFiltersUpdated so the refresh reads the restored
        // values.
        resetFiltersToInitialState(initialFilterData?.cabins, flightFilterData?.cabins)
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    val updateSearchCommand: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Each cabin is compared with the initial entry at the same index; a missing initial entry
     * reaches isChanged as null. A null cabin list counts as unchanged.
     */
    private fun hasFilterChanged(): Boolean {
        val cabins = flightFilterData?.cabins
        return cabins
            ?.any { filter ->
                OptionFilter.isChanged(
                    initialFilterData?.cabins?.getOrNull(cabins.indexOf(filter)),
                    filter
                )
            }
            ?: false
    }

    override fun isFilterActive(): Boolean {
        val filters = flightFilterData?.cabins
        // A null list, or an isActive of null, counts as inactive.
        return filters?.any { it?.isActive == true } ?: false
    }

    override fun resetFilters() {
        OptionFilter.resetAll(flightFilterData?.cabins)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // An empty list makes all() true, so select-all shows as checked; a null list sets the
        // value to null.
        selectAllChecked.value = flightFilterData?.cabins?.all { it.isSelected == true }
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabled(flightFilterData?.cabins)
    }

    /**
     * Unwraps nested ContextWrapper layers until an Activity is found, or returns null.
     */
    fun Context.getActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.getActivity()
        else -> null
    }

    fun updateSearch() {
        // Skipping the event when nothing changed prevents a redundant search after a dismiss or
        // an apply with no edits.
        if (hasFilterChanged()) {
            updateSearchCommand.call()
        }
    }
}
