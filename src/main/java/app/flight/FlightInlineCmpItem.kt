/*
 * FlightItem implementation that holds only a result id and compares by value as a data class.
 */
package app.flight

data class FlightInlineCmpItem(
    val resultId: String,
) : FlightItem
