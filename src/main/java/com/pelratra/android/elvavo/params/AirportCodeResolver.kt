/*
 * Returns the airport code of the flight origin saved under the given storage type, or null if
 * none is saved.
 */
package com.pelratra.android.elvavo.params

import android.content.Context

class AirportCodeResolver(private val context: Context) {

    fun getAirportCode(storageType: SearchParamsStorage.ParamsStorageType): String? {
        val flightOrigin = SearchParamsStorage.getFlightOrigin(context, storageType, null)
        return flightOrigin?.airportCode
    }
}
