package com.pelratra.android.elvavo.filterchangedetection

import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest

/**
 * Receives the filter data of a search each time it is updated (FilterChangesCollector feeds it).
 */
interface FilterChangeListener {

    fun onCarsFilterUpdateReceived(searchId: String, filterData: CarFilterData, request: StreamingCarSearchRequest?)

    fun onFlightsFilterUpdateReceived(searchId: String, filterData: FlightFilterData, request: StreamingFlightSearchRequest?)

    fun onStaysFilterUpdateReceived(searchId: String, filterData: HotelFilterData, request: StaysSearchRequest?)
}

/** The app module binds the detector under this name. */
typealias FilterChangeDetector = FilterChangeListener
