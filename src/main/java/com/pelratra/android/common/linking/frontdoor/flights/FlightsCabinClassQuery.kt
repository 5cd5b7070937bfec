/*
 * Maps the single-letter cabin-class query values to CabinType, one entry per cabin class.
 */
package com.pelratra.android.common.linking.frontdoor.flights

import com.pelratra.android.search.flight.data.model.CabinType

enum class FlightsCabinClassQuery(val queryValue: String) {
    FIRST("f"),
    PREMIUM_ECONOMY("p"),
    BUSINESS("b"),
    ECONOMY("e");

    /**
     * The when is exhaustive over all entries, so a new entry must be mapped here before this
     * compiles.
     */
    fun toFlightCabinClass(): CabinType {
        return when (this) {
            FIRST -> CabinType.FIRST
            PREMIUM_ECONOMY -> CabinType.PREMIUM_ECONOMY
            BUSINESS -> CabinType.BUSINESS
            ECONOMY -> CabinType.ECONOMY
        }
    }
}
