/*
 * Derives flags from a FlightDetailsResponse: lap infants present, any leg with a self-transfer
 * segment, and more than one seated traveler, with a null ptc giving false.
 */
package com.pelratra.android.elvavo.model.flight

internal val FlightDetailsResponse.hasInfantInLap: Boolean
    get() {
        val ptc = ptc
        return (ptc?.lapInfants ?: 0) > 0
    }

internal val FlightDetailsResponse.isSelfTransfer: Boolean
    get() {
        return legs.any { it.hasSelfTransferSegment() }
    }

internal fun FlightDetailsResponse.hasMultipleTravelers(): Boolean {
    val ptc = ptc
    return ptc?.let { it.adults + it.infantsInSeat + it.seniors + it.students + it.youth > 1 } ?: false
}
