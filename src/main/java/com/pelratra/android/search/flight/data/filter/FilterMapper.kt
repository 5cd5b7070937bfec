/*
 * Declares the contract for turning IrisFlightFilterEntities into a FlightFilterData.
 */
package com.pelratra.android.search.flight.data.filter

import flight.filters.FlightFilterData2 as FlightFilterData
import iris.flight.poll.IrisFlightFilterEntities

interface FilterMapper {

    fun mapToFilters(filterEntities: IrisFlightFilterEntities): FlightFilterData
}
