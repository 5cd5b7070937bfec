/*
 * Wraps a single result id as a FlightItem; equality compares only resultId.
 */
package app.flight

data class FlightSaveToTripsItem(
    val resultId: String,
) : FlightItem
