package carcapacity

import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

/**
 * The passengers capacity filter of the host's current filter data: shown when the search offers
 * it, active when the pick differs from its full range.
 */
internal class PassengersFilterHelper(private val host: CarFilterStateProvider) {

    private val filter: RangeFilter?
        get() = host.getFilterData()?.passengers

    fun isVisible(): Boolean = RangeFilter.isEnabled(filter)

    fun isActive(): Boolean = RangeFilter.isActive(filter)
}
