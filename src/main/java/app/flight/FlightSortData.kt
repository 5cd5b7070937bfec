/*
 * Holds optional flight sort keys; both default to null when absent.
 */
package app.flight

import app.stay.Price2

data class FlightSortData(
    val price: Price2? = null,
    val duration: String? = null,
)
