package iris.flight.poll

/**
 * The kind of station a poll's airport entry is: an airport, a train or a bus station. Unknown or
 * missing values read as AIRPORT.
 */
enum class StationType(val apiKey: String) {
    AIRPORT("airport"),
    TRAIN("train"),
    BUS("bus");

    companion object {
        fun of(value: String?): StationType = entries.firstOrNull { it.apiKey.equals(value, ignoreCase = true) } ?: AIRPORT
    }
}
