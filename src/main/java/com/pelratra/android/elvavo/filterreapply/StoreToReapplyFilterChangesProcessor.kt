/*
 * Turns each filter change for cars, flights or stays into stored selections. Each process method
 * launches a coroutine in externalScope, so the caller returns before anything is stored. Inside,
 * it reads the change's request, asks the controller to build selections from newState and that
 * request's location or legs, and passes the result to the repository. When the request or its
 * location data is missing, it stores empty selections instead.
 */
package com.pelratra.android.elvavo.filterreapply

import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.elvavo.filterchangedetection.CarsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.FilterChangeProcessor
import com.pelratra.android.elvavo.filterchangedetection.FlightsFilterChange
import com.pelratra.android.elvavo.filterchangedetection.StaysFilterChange
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StoreToReapplyFilterChangesProcessor(
    private val repository: FilterReapplyRepository,
    private val controller: FilterReapplyController,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val externalScope: CoroutineScope,
) : FilterChangeProcessor {
    override fun processCarsFilterChange(change: CarsFilterChange) {
        // The launch context combines handleException() with coroutineDispatchers.default, and the
        // same context is used by all three process methods.
        externalScope.launch(handleException() + coroutineDispatchers.default) {
            val selections = with(change) {
                val pickupLocation = request?.pickupLocation
                val dropoffLocation = request?.dropoffLocation
                // Both ends are required: for example, a request with a pickup location but a null
                // drop-off location leads to an empty CarsFilterSelections() being stored.
                if (pickupLocation != null && dropoffLocation != null) {
                    controller.generateCarsFilterSelections(newState, pickupLocation, dropoffLocation)
                } else {
                    // Storage is still performed with these empty selections instead of being
                    // skipped.
                    CarsFilterSelections()
                }
            }
            repository.storeCarsFilterSelections(selections)
        }
    }

    override fun processFlightsFilterChange(change: FlightsFilterChange) {
        externalScope.launch(handleException() + coroutineDispatchers.default) {
            val selections = with(change) {
                val legs = request?.legs
                // Non-null legs imply a non-null request, so change.request passed below is never
                // null on this branch.
                if (legs != null) {
                    controller.generateFlightsFilterSelections(newState, legs, change.request)
                } else {
                    FlightsFilterSelections()
                }
            }
            repository.storeFlightsFilterSelections(selections)
        }
    }

    override fun processStaysFilterChange(change: StaysFilterChange) {
        externalScope.launch(handleException() + coroutineDispatchers.default) {
            val selections = with(change) {
                // Only the location is checked; newState is passed to the controller as it is.
                val location = request?.location
                if (location != null) {
                    controller.generateStaysFilterSelections(newState, location)
                } else {
                    StaysFilterSelections()
                }
            }
            repository.storeStaysFilterSelections(selections)
        }
    }

    /**
     * Constant true for every instance of this processor.
     */
    override val isFlightsBagsChangesProcessed: Boolean = true
}
