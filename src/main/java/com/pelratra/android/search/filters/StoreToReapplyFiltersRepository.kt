package com.pelratra.android.search.filters

import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation

/**
 * Told of every search that runs, so the filter selections stored for its locations stay recent
 * and can be applied again to a later search of the same locations.
 */
interface StoreToReapplyFiltersRepository {

    fun staysSearchExecuted(locationParams: StaysSearchRequestLocation)

    fun flightsSearchExecuted(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>)

    fun carsSearchExecuted(pickUpLocationParams: CarSearchLocationParams, returnLocationParams: CarSearchLocationParams)
}
