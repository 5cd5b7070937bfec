/*
 * Holds an airport's short and full display names plus its city code and city name.
 */
package app.flight

data class FlightAirport (
    val displayName: String,
    val fullDisplayName: String,
    val cityCode: String,
    val cityName: String
)
