package com.pelratra.android.search.flight.data.model

/**
 * The ground transport a flight result's leg may travel by instead of a plane, by the station type
 * key of the poll ("train", "bus"); each has its own small result icon.
 */
enum class FlightSearchType(val apiKey: String) {
    TRAIN("train"),
    BUS("bus");

    companion object {
        /** The type of [apiKey]; null for a key that names no ground transport (an airport). */
        @JvmStatic
        fun fromApiKey(apiKey: String?): FlightSearchType? = entries.firstOrNull { it.apiKey.equals(apiKey, ignoreCase = true) }
    }
}
