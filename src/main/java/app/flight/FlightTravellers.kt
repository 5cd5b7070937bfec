/*
 * Counts per traveller category; all seven are required Ints with no range checks.
 */
package app.flight

data class FlightTravellers(
    val seniors: Int,
    val adults: Int,
    val seatInfant: Int,
    val students: Int,
    val lapInfant: Int,
    val youth: Int,
    val child: Int
)
