package app.syrivia

/**
 * The kind of station a saved place is, by the key the travel service gives it ("stationType").
 * Only rail stations are told apart: flight forms show their city instead of the station.
 */
enum class StationType(val apiKey: String) {
    RAIL("rail");

    companion object {
        /** The station type of [apiKey]; null for a key that names none (an airport, a city). */
        @JvmStatic
        fun fromApiKey(apiKey: String?): StationType? = entries.firstOrNull { it.apiKey == apiKey }

        /** The location type a flight search sends for [apiKey]: its key when it names a station, else null. */
        @JvmStatic
        fun getStationTypeFromApiKey(apiKey: String?): String? = fromApiKey(apiKey)?.apiKey
    }
}
