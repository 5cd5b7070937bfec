/*
 * Holds the airports horizontal filter state, where flightFilterData.airports is a list of filter
 * groups addressed by index. Cancel walks the groups of initialFilterData and restores the current
 * group at the same index. Reset calls resetAirports on the data and then notifies through
 * onFiltersUpdated and onFilterChanged. getButtonPosition returns a fixed position, chosen by
 * whether the search destination has an airport code.
 */
package com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airports

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class HorizontalFilterAirportsViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_airports_title))
    override val selectAllButtonVisible = MutableLiveData(true)
    override val paddingBottom = getDimensionPixelSize(R.dimen.horizontal_filters_bottom_sheet_height)

    /**
     * Starts hidden and, unlike the airlines model, is never changed here.
     */
    override val selectAllDividerVisible = MutableLiveData(false)

    override val onFilterCancelled = View.OnClickListener {
        // getOrNull pairs groups by index, so if the current list has fewer groups than the
        // initial one, null is passed for the missing groups instead of throwing.
        initialFilterData?.airports?.forEachIndexed { index, airportFilters ->
            resetFiltersToInitialState(airportFilters, flightFilterData?.airports?.getOrNull(index))
        }
    }

    /**
     * Active when any filter in any group is active; null filters are skipped and missing data
     * gives false.
     */
    override fun isFilterActive(): Boolean = flightFilterData?.airports?.any { it.any { filter -> filter != null && filter.isActive } } == true

    override fun resetFilters() {
        flightFilterData?.resetAirports()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // True only when every option in every group is selected; empty groups count as fully
        // selected, and missing data gives null.
        selectAllChecked.value = flightFilterData?.airports?.all { it.all { it.isSelected } }
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = OptionFilter.isAnyEnabledList(flightFilterData?.airports)
    }

    /**
     * Example: a destination with an airport code gives 6, and any other search gives 4.
     */
    fun getButtonPosition(): Int = if (isAirportSearch()) {
        AIRPORT_SEARCH_POSITION
    } else {
        METRO_SEARCH_POSITION
    }

    // A search is an airport search when its destination has an airport code
    private fun isAirportSearch(): Boolean = flightSearch?.request?.destination?.airportCode != null

    companion object {
        const val METRO_SEARCH_POSITION = 4
        const val AIRPORT_SEARCH_POSITION = 6
    }
}
