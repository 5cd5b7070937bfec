/*
 * Drives the price filter in a horizontal filter bar by reading and resetting the prices range
 * held in the inherited flight filter data. Cancelling restores that range to its initial values
 * and closes the dialog, while resetting clears it. Both paths refresh the filter state and then
 * fire the change event.
 */
package flight.price.filter

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.AppResources
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.FlightHorizontalFilterViewModel

class FlightPriceFilterViewModel(app: Application) : FlightHorizontalFilterViewModel(app) {
    override val filterText = MutableLiveData<String>(app.getString(AppResources.StringResources.filters_price_title))
    override val onFilterCancelled = View.OnClickListener { _ ->
        resetFilterRangeToInitialState(initialFilterData?.prices, flightFilterData?.prices)
        onFiltersUpdated()
        closeDialogCommand.call()
        onFilterChanged.call()
    }

    /**
     * If the filter data or its prices range is missing, the filter counts as inactive.
     */
    override fun isFilterActive(): Boolean = flightFilterData?.prices?.isActive() ?: false

    override fun resetFilters() {
        flightFilterData?.prices?.reset()
        onFiltersUpdated()
        onFilterChanged.call()
    }

    override fun updateFilterItems() {
        onSearchChanged.call()
    }

    override fun updateFilterVisibility() {
        isVisible.value = RangeFilter.isEnabled(flightFilterData?.prices)
    }
}
