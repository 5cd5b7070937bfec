/*
 * Bundles a poll page's result items with string-keyed lookup maps for providers, legs, segments,
 * airports and airlines.
 */
package app.flight

data class FlightPollPageContent(
    val results: List<FlightItem>,
    val providers: Map<String, FlightProvider>,
    val legs: Map<String, FlightLeg>,
    val segments: Map<String, FlightSegment>,
    val airports: Map<String, FlightAirport>,
    val airlines: Map<String, FlightAirline>
)
