/*
 * Records the passengers and bags range filters as they first appear enabled, and reports whether
 * the user has moved either one away from that recorded starting point. The starting points
 * survive recreation through onSaveInstanceState and onCreate. updateUi passes the host's current
 * filters to the layout, together with callbacks. Each callback writes the new minimum and maximum
 * into the host's filter and then runs onFilterStateChanged. That marks the change as coming from
 * the user, refreshes the reset button and notifies both the menu and the host. The activity must
 * implement the host interface.
 */
package carcapacity

import android.app.Activity
import android.os.Bundle
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost as StreamingCarFilterHost
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.elvavo.results.filters.car.capacity.CarCapacityExposedFilterLayout

class CarCapacityExposedFilterDelegate(
        private val activity: Activity,
        private val navigationFragment: CarFiltersNavigationFragment,
        private val carCapacityExposedFilterLayout: CarCapacityExposedFilterLayout) {

    /**
     * Starting point for passengers: null until captured while enabled, and once set it is never
     * replaced by updateInitialFilterValues.
     */
    private var initialPassengers: RangeFilter? = null

    private var initialBags: RangeFilter? = null

    fun didCapacityChange(): Boolean {
        // Because && binds tighter than ||, this is true when the section is visible and at least
        // one enabled filter differs from its starting point.
        return CarCapacityFilterHelpers(filterHost).isVisible
                && (RangeFilter.isEnabled(passengers) && RangeFilter.isChanged(initialPassengers, passengers)
                || RangeFilter.isEnabled(bags) && RangeFilter.isChanged(initialBags, bags))
    }

    /**
     * Without saved state both starting points stay null, so the first updateInitialFilterValues
     * call captures them.
     */
    fun onCreate(savedInstanceState: Bundle?) = savedInstanceState ?.run {
        initialPassengers = getParcelable(KEY_INITIAL_PASSENGERS)
        initialBags = getParcelable(KEY_INITIAL_BAGS)
    }

    fun onSaveInstanceState(outState: Bundle): Bundle {
        outState.putParcelable(KEY_INITIAL_PASSENGERS, initialPassengers)
        outState.putParcelable(KEY_INITIAL_BAGS, initialBags)
        return outState
    }

    /**
     * Captures each starting point only once. When a filter is missing or not enabled, nothing is
     * stored and a later call can still capture it.
     */
    fun updateInitialFilterValues() {
        passengers ?.run {
            if (initialPassengers == null && RangeFilter.isEnabled(this)) {
                initialPassengers = deepCopy()
            }
        }

        bags ?.run {
            if (initialBags == null && RangeFilter.isEnabled(this)) {
                initialBags = deepCopy()
            }
        }
    }

    fun updateUi() {
        // Leaves the layout untouched until the host has filter data, so the callbacks are never
        // bound to missing filters.
        if (filterHost.getFilterData() == null) {
            return
        }

        CarCapacityFilterHelpers(filterHost).run {
            carCapacityExposedFilterLayout.updateUi(
                    isActive,
                    passengers,
                    bags,
                    { min, max -> onPassengerCountChange(min, max) },
                    { min, max -> onBagsCountChange(min, max) },
                    { navigationFragment.resetCapacityFilterState() })
        }
    }

    /**
     * The cast is repeated on each read and throws ClassCastException if the activity does not
     * implement the host interface.
     */
    private val filterHost
        get() = activity as StreamingCarFilterHost

    /**
     * Read fresh each time, so it follows whatever filter data the host currently holds, and it is
     * null when there is none.
     */
    private val bags
        get() = filterHost.getFilterData() ?.bags

    private val passengers
        get() = filterHost.getFilterData() ?.passengers

    /**
     * Changes the host-owned filter in place and returns it. When passengers is null it returns
     * null and notifies nothing.
     */
    private fun onPassengerCountChange(min: Int, max: Int) = passengers ?.apply {
        selectedMinimum = min
        selectedMaximum = max
        onFilterStateChanged()
    }

    private fun onBagsCountChange(min: Int, max: Int) = bags ?.apply {
        selectedMinimum = min
        selectedMaximum = max
        onFilterStateChanged()
    }

    private fun onFilterStateChanged() {
        filterHost.getFilterData() ?.run {
            lastChangeSource = FilterSource.USER
            CarCapacityFilterHelpers(filterHost).run {
                // Recomputes the reset button from isActive after the change, so it appears or
                // disappears with the new selection.
                carCapacityExposedFilterLayout.updateResetButton(isActive, onResetClicked = {
                    navigationFragment.resetCapacityFilterState()
                })
            }
        }

        // The menu and the host are notified even when filter data is null.
        activity.invalidateOptionsMenu()
        filterHost.onFilterStateChanged()
    }

    companion object {
        private const val KEY_INITIAL_PASSENGERS = "CarCapacityExposedFilterDelegate.KEY_INITIAL_PASSENGERS"
        private const val KEY_INITIAL_BAGS = "CarCapacityExposedFilterDelegate.KEY_INITIAL_BAGS"
    }
}
