/*
 * Flight price display modes, each carrying the key string for its mode.
 */
package app.pricing

enum class FlightPriceOption(val modeKey: String) {
    PER_TRAVELER_PLUS_TAXES("pertraveler"),
    TOTAL("total")
}
