package carcapacity

import com.pelratra.android.elvavo.results.filters.car.CarFilterStateProvider

/**
 * The capacity filter group (passengers and bags) for counting active filters: active when either
 * pick differs from its full range.
 */
class CarCapacityFilter(provider: CarFilterStateProvider) {

    private val passengers = PassengersFilterHelper(provider)

    private val bags = BagsFilterHelper(provider)

    fun isActive(): Boolean = passengers.isActive() || bags.isActive()
}
