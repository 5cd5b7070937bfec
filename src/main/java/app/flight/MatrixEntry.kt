/*
 * Holds one immutable entry keyed by a depart filter value and optional return filter value,
 * carrying flags, a day range, an optional Price2 and FlightDetails.
 */
package app.flight

import app.stay.Price2

/**
 * Requires allFlights, queryDate, selected, disabled and dateRange; price, nonStopsFlights,
 * returnFilterValue and both day-away counts default to null and need null checks.
 */
data class MatrixEntry(
    val departFilterValue: String,
    val returnFilterValue: String? = null,
    val price: Price2? = null,
    val queryDate: Boolean,
    val selected: Boolean,
    val disabled: Boolean,
    val dateRange: Int,
    val departDayAway: Int? = null,
    val returnDayAway: Int? = null,
    val allFlights: FlightDetails,
    val nonStopsFlights: FlightDetails? = null,
) {
    override fun toString(): String {
        return "MatrixEntry(departFilterValue=$departFilterValue, returnFilterValue=$returnFilterValue, price=$price, queryDate=$queryDate, selected=$selected, disabled=$disabled, dateRange=$dateRange, departDayAway=$departDayAway, returnDayAway=$returnDayAway, allFlights=$allFlights, nonStopsFlights=$nonStopsFlights)"
    }
}
