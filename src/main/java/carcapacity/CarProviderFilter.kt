package carcapacity

import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

/**
 * The pick-up shuttle options (the one filter group of the car filter data that no other summary
 * counts) for counting active filters: active when an option is set apart from its default.
 */
class CarProviderFilter(private val provider: CarFilterStateProvider) {

    fun isActive(): Boolean = provider.getFilterData()?.shuttle.orEmpty().any { OptionFilter.isActive(it) }
}
