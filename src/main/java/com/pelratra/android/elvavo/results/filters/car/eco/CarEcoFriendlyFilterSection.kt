/*
 * Connects the eco-friendly exposed layout to the filter data owned by the host activity. updateUi
 * pushes the current options and active state into the layout. It routes row taps back to
 * onFilterStateChanged, which marks the change as user-made, refreshes the reset button,
 * invalidates the options menu and notifies the host. Both update paths do nothing while no
 * eco-friendly option is enabled.
 */
package com.pelratra.android.elvavo.results.filters.car.eco

import androidx.fragment.app.FragmentActivity
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.BaseFilterController
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost as StreamingCarFilterHost

class CarEcoFriendlyFilterSection(
    activity: FragmentActivity,
    private val navigationFragment: CarFiltersNavigationFragment,
    private val carEcoFriendlyExposedFilterLayout: CarEcoFriendlyExposedFilterLayout
) : BaseFilterController(activity) {

    /**
     * Casts on every access, so an activity that is not a CarFiltersHost throws a
     * ClassCastException when this property is first used.
     */
    private val filterHost: StreamingCarFilterHost
        get() = activity as StreamingCarFilterHost

    override fun isFilterVisible(): Boolean {
        return OptionFilter.isAnyEnabled(filterHost.getFilterData()?.ecoFriendly)
    }

    private fun getFormattedPrice(price: Int): String {
        return filterHost.getFormattedPrice(price)
    }

    override fun getFilterOptions(): List<OptionFilter> {
        // Both `!!` throw if the data or eco-friendly list is missing. updateUi calls this only
        // after isFilterVisible passes.
        val filterData: CarFilterData = filterHost.getFilterData()!!
        return filterData.ecoFriendly!!
    }

    override fun onFilterStateChanged() {
        // The source is set before the host is notified, so the host sees this change as
        // user-made.
        filterHost.getFilterData()?.lastChangeSource = FilterSource.USER
        if (isFilterVisible()) {
            // Only the reset button is refreshed here, because the tapped row already toggled its
            // own view.
            carEcoFriendlyExposedFilterLayout.updateResetButton(
                CarEcoFriendlyFilterState(filterHost, activity.resources).isActive(),
                onResetClicked = {
                    navigationFragment.resetEcoFriendlyFilterState()
                }
            )
        }
        // Rebuilds the options menu, since the active filters may have changed.
        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    fun updateUi() {
        if (isFilterVisible()) {
            carEcoFriendlyExposedFilterLayout.updateUi(
                getFilterOptions(),
                CarEcoFriendlyFilterState(filterHost, activity.resources).isActive(),
                getFormattedPriceFunc = { price -> getFormattedPrice(price) },
                onFilterSelectionChanged = { onFilterStateChanged() },
                onResetClicked = { navigationFragment.resetEcoFriendlyFilterState() }
            )
        }
    }
}
