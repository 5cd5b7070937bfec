/*
 * Filter chip for flight duration, covering both leg length and layover range filters together.
 * All state lives in the base class's flightFilterData and initialFilterData.
 */
package lanranex

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class FlightDurationFilterViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {
    /**
     * This is true if any range in either list has isActive set to true. Null lists or null
     * entries count as inactive. For example, legLength null and layover holding one active range
     * gives true.
     */
    override fun isFilterActive(): Boolean {
        return flightFilterData?.legLength?.any { it?.isActive == true } == true ||
                flightFilterData?.layover?.any { it?.isActive == true } == true
    }

    override val filterText: MutableLiveData<String> = MutableLiveData(
        app.getString(R.string.filters_duration_title),
    )

    /**
     * Cancelling copies the initial ranges back into the current data for both lists. It does not
     * notify listeners.
     */
    override val onFilterCancelled: View.OnClickListener = View.OnClickListener {
        resetFilterRangesToInitialState(initialFilterData?.legLength, flightFilterData?.legLength)
        resetFilterRangesToInitialState(initialFilterData?.layover, flightFilterData?.layover)
    }

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    /**
     * The chip is shown when at least one range in either list is enabled.
     */
    override fun updateFilterVisibility() {
        isVisible.value = RangeFilter.isAnyEnabled(flightFilterData?.legLength) || RangeFilter.isAnyEnabled(flightFilterData?.layover)
    }

    /**
     * Both lists are reset before onFiltersUpdated runs, so that call sees the cleared state.
     * onFilterChanged fires last.
     */
    override fun resetFilters() {
        RangeFilter.resetAll(flightFilterData?.legLength)
        RangeFilter.resetAll(flightFilterData?.layover)
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override val paddingBottom: Int = getDimensionPixelSize(R.dimen.gap_xx_large)
}
