/*
 * Drives the flight filter's times chip over two range lists of the shared filter data, departures
 * and arrivals, taken together. The chip counts as active when any range in either list is active,
 * and it is shown when any range in either list is enabled.
 */
package app.pelnomex

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

/**
 * The times chip: one chip for the take-off and landing time ranges of every leg.
 */
class TimesFilterViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText: MutableLiveData<String> = MutableLiveData(app.getString(R.string.filters_times_title))

    /**
     * Cancel restores both lists from initialFilterData.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        // Each list is reset against its own initial copy, and both calls run on every cancel.
        resetFilterRangesToInitialState(initialFilterData?.departures, flightFilterData?.departures)
        resetFilterRangesToInitialState(initialFilterData?.arrivals, flightFilterData?.arrivals)
    }

    override fun isFilterActive(): Boolean =
        RangeFilter.isAnyActive(flightFilterData?.departures) || RangeFilter.isAnyActive(flightFilterData?.arrivals)

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = RangeFilter.isAnyEnabled(flightFilterData?.departures) || RangeFilter.isAnyEnabled(flightFilterData?.arrivals)
    }

    /**
     * The times are cleared first, so that onFiltersUpdated and the onFilterChanged listeners
     * already see the cleared ranges.
     */
    override fun resetFilters() {
        flightFilterData?.resetTimes()
        onFiltersUpdated()
        onFilterChanged.call()
    }
}
