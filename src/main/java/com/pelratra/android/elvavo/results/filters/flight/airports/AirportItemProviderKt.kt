/*
 * Builds an airport item provider only when irisAirports is present, and returns null otherwise.
 */
package com.pelratra.android.elvavo.results.filters.flight.airports

import com.pelratra.android.elvavo.model.flight.FlightFilterData

fun FlightFilterData.buildItemProvider(): AirportItemProvider? {
    return irisAirports?.let { AirportItemProviderImpl(it) }
}
