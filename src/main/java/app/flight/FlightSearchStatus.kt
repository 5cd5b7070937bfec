/*
 * Groups a search's trip type, bags, travelers and legs into one value, with all four required.
 */
package app.flight

data class FlightSearchStatus(
    val tripType: TripType,
    val bags: FlightBags,
    val travelers: FlightTravellers,
    val legs: List<FlightQueryLeg>
)
