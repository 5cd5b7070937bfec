/*
 * Identifies a filter either by a fixed filter type or by a free string value.
 */
package flight.filter

sealed interface FlightFilterKey {
    data class FlightFilterTypeKey(val type: FlightFilterType) : FlightFilterKey

    data class YourFilterKey(val value: String) : FlightFilterKey
}
