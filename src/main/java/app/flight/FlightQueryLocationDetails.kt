/*
 * Groups an endpoint's candidate locations with an isNearby flag; the list may hold several
 * entries.
 */
package app.flight

data class FlightQueryLocationDetails(
    val locations: List<FlightQueryLocation>, val isNearby: Boolean
)
