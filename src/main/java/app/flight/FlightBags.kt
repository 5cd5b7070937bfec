/*
 * Holds two integer counts, one for checked bags and one for carry-on bags.
 */
package app.flight

data class FlightBags (
    val checked: Int,
    val carryon: Int
)
