/*
 * Stores the last filter selections for cars, flights and stays searches and looks them up by each
 * search's location data. It also restates the search-executed callbacks inherited from
 * StoreToReapplyFiltersRepository. Writes are suspend functions, while lookups and callbacks are
 * ordinary non-suspending calls.
 */
package com.pelratra.android.elvavo.filterreapply

import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository

interface FilterReapplyRepository : StoreToReapplyFiltersRepository {

    /**
     * Store functions suspend and accept null, but StoreToReapplyFilterChangesProcessor calls them
     * from a launched coroutine and always passes a non-null, possibly empty, selections object.
     */
    suspend fun storeCarsFilterSelections(selections: CarsFilterSelections?)

    suspend fun storeFlightsFilterSelections(selections: FlightsFilterSelections?)

    suspend fun storeStaysFilterSelections(selections: StaysFilterSelections?)

    /**
     * A drop-off location is required here, as in carsSearchExecuted.
     */
    fun getCarsFilterSelections(
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams
    ): CarsFilterSelections?

    fun getFlightsFilterSelections(
        legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>
    ): FlightsFilterSelections?

    fun getStaysFilterSelections(
        locationParams: StaysSearchRequestLocation
    ): StaysFilterSelections?

    override fun staysSearchExecuted(
        locationParams: StaysSearchRequestLocation
    )

    /**
     * Each leg is given as a pair of airport params, the same shape getFlightsFilterSelections
     * takes as its parameter.
     */
    override fun flightsSearchExecuted(
        legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>
    )

    /**
     * The second parameter is named returnLocationParams here but plays the role of
     * dropOffLocationParams in getCarsFilterSelections.
     */
    override fun carsSearchExecuted(
        pickUpLocationParams: CarSearchLocationParams,
        returnLocationParams: CarSearchLocationParams
    )
}
