/*
 * Merges the passengers and bags helpers built on one host, so capacity counts as active or
 * visible whenever either of its parts is.
 */
package carcapacity

import com.pelratra.android.elvavo.results.filters.car.CarFiltersHost as StreamingCarFilterHost

internal class CarCapacityFilterHelpers(host: StreamingCarFilterHost) {

    private val passengersFilterHelper = PassengersFilterHelper(host)

    private val bagsFilterHelper = BagsFilterHelper(host)

    val isActive get() = passengersFilterHelper.isActive() || bagsFilterHelper.isActive()

    val isVisible
        get() = passengersFilterHelper.isVisible() || bagsFilterHelper.isVisible()
}
