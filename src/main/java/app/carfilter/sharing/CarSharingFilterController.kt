/*
 * Refreshes the car-sharing filter layout from a freshly built filter state each time it is
 * called. The layout is touched only when the car-sharing category is enabled and the host already
 * has filter data. The activity doubles as the filter host, and resetting the filter is delegated
 * to the navigation fragment.
 */
package app.carfilter.sharing

import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.results.filters.car.CarFiltersNavigationFragment
import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost as StreamingCarFilterHost
import com.pelratra.android.elvavo.results.filters.car.sharing.CarSharingFilterLayout

class CarSharingFilterController(
        private val activity: FragmentActivity,
        private val navigationFragment: CarFiltersNavigationFragment,
        private val carSharingFilterLayout: CarSharingFilterLayout) {

    private fun getFilterHost(): StreamingCarFilterHost {
        // Unchecked cast: an activity that does not implement the host interface throws
        // ClassCastException on every call.
        return activity as StreamingCarFilterHost
    }

    fun updateUi() {
        val carSharingState = CarSharingFilterState(getFilterHost(), activity.resources)
        // Otherwise the layout keeps whatever it last showed.
        if (carSharingState.isVisible && getFilterHost().getFilterData() != null) {
            carSharingFilterLayout.updateUi(carSharingState.isActive, { navigationFragment.resetCarSharingFilterState() }, getFilterHost())
        }
    }

}
