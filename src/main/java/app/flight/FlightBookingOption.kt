/*
 * Pairs a booking id and provider code with a Price2 display price, fees and a currency string.
 */
package app.flight

import app.stay.Price2

data class FlightBookingOption (
    val bookingId: String,
    val providerCode: String,
    val displayPrice: Price2,
    val fees: FlightFees,
    val currency: String
)
