/*
 * A FlightItem linking a result id and airline code to a display price and an integer filtered
 * count.
 */
package app.flight

import app.stay.Price2

data class FlightUserFilteredAirlineItem (
    val resultId: String,
    val airlineCode: String,
    val displayPrice: Price2,
    val filteredCount: Int
) : FlightItem
