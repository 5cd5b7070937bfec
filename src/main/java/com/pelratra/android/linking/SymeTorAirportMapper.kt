/*
 * Maps looked-up airport details onto a copy of the incoming search params, falling back to the
 * old airport code wherever the details carry none.
 */
package com.pelratra.android.linking

import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.searchlocation.AirportDetails
import io.reactivex.rxjava3.functions.Function

internal class SymeTorAirportMapper(private val params: SymeTorSearchParams) : Function<AirportDetails, SymeTorSearchParams> {
    override fun apply(airportDetails: AirportDetails): SymeTorSearchParams {
        val (code, cityName, name) = airportDetails
        return params.copy(
                displayName = name ?: "",
                searchFormPrimary = code ?: params.airportCode!!,
                searchFormSecondary = cityName ?: name,
                airportCode = code ?: params.airportCode
        )
    }
}
