package com.pelratra.android.frontdoor.searchforms.flight

import com.pelratra.android.search.flight.data.model.TripType as FlightSearchParamsPageType

/**
 * Static flight search value holder class.
 */
object FlightSearchDefaults {
    /** The default flight search form modes. */
    val defaultFlightForm: List<FlightSearchParamsPageType> = listOf(FlightSearchParamsPageType.ROUNDTRIP, FlightSearchParamsPageType.ONEWAY, FlightSearchParamsPageType.MULTICITY)
}
