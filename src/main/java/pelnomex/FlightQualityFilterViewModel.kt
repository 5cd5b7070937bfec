/*
 * Drives the quality filter among the horizontal flight filters, covering five category filters
 * held in the inherited flightFilterData. Cancelling restores each changed category from
 * initialFilterData, then refreshes, closes the dialog and signals a change, while resetting
 * clears them through resetQuality instead. Visibility follows whether any category is enabled,
 * and activity follows whether any is active.
 */
package pelnomex

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class FlightQualityFilterViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {

    override val filterText = MutableLiveData(app.getString(R.string.filters_quality_title))

    override val onFilterCancelled = View.OnClickListener {
        resetFilterIfChanged(initialFilterData?.badItin, flightFilterData?.badItin)
        resetFilterIfChanged(initialFilterData?.codeShare, flightFilterData?.codeShare)
        resetFilterIfChanged(initialFilterData?.hackFares, flightFilterData?.hackFares)
        resetFilterIfChanged(initialFilterData?.redEye, flightFilterData?.redEye)
        resetFilterIfChanged(initialFilterData?.wifi, flightFilterData?.wifi)
        // Runs only after all five restores, so onFiltersUpdated sees the restored values; the
        // dialog closes before onFilterChanged is signalled.
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    private fun resetFilterIfChanged(initialFilter: CategoryFilter?, currentFilter: CategoryFilter?) {
        // Categories that isChanged reports as unchanged are left untouched.
        if (CategoryFilter.isChanged(initialFilter, currentFilter)) {
            CategoryFilter.merge(currentFilter, initialFilter)
        }
    }

    override fun isFilterActive(): Boolean {
        return CategoryFilter.isActive(flightFilterData?.badItin) || CategoryFilter.isActive(flightFilterData?.codeShare) ||
                CategoryFilter.isActive(flightFilterData?.hackFares) || CategoryFilter.isActive(flightFilterData?.redEye) ||
                CategoryFilter.isActive(flightFilterData?.wifi)
    }

    override fun resetFilters() {
        // Unlike cancelling, resetting does not close the dialog.
        flightFilterData?.resetQuality()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        // Item refresh is requested only by signalling onSearchChanged.
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = CategoryFilter.isEnabled(flightFilterData?.badItin) || CategoryFilter.isEnabled(flightFilterData?.codeShare) ||
                CategoryFilter.isEnabled(flightFilterData?.hackFares) || CategoryFilter.isEnabled(flightFilterData?.redEye) ||
                CategoryFilter.isEnabled(flightFilterData?.wifi)
    }
}
