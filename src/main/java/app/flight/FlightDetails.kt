/*
 * Bundles a flight's display data, price and price category.
 */
package app.flight

/**
 * similarFlights is the only field without a default, so callers must always supply it.
 */
data class FlightDetails(
    val displayFlight: DisplayFlight? = null,
    val price: Price? = null,
    val similarFlights: Int,
    val priceCategory: PriceCategory? = null
)
