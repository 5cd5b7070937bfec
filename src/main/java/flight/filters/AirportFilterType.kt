package flight.filters

/**
 * The groups of the flight search's airports filter, by the id their group has: the departure,
 * arrival and layover airports.
 */
enum class AirportFilterType(val value: String) {
    DEPARTURE("departure"),
    ARRIVAL("arrival"),
    LAYOVER("layover");

    companion object {
        fun of(value: String?): AirportFilterType? = entries.firstOrNull { it.value == value }
    }
}
