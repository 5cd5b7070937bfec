/*
 * Declares a suspending lookup of airport details by airport code, whose result may be null.
 */
package com.pelratra.android.search.cars.linking

import com.pelratra.android.searchlocation.AirportDetails

interface AirportDetailsProvider {

    suspend fun getAirportDetails(airportCode: String): AirportDetails?
}
