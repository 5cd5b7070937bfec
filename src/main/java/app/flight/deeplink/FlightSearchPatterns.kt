/*
 * Regexes and capture-group indices used to read airports and dates out of flight link path
 * segments.
 */
package app.flight.deeplink

object FlightSearchPatterns {
    /**
     * In airports, the codes are groups 1 and 3 and the optional ,nearby flags are groups 2 and 4.
     */
    const val AIRPORTS_INDEX_ORIGIN_CODE = 1
    const val AIRPORTS_INDEX_ORIGIN_NEARBY = 2
    const val AIRPORTS_INDEX_DESTINATION_CODE = 3
    const val AIRPORTS_INDEX_DESTINATION_NEARBY = 4
    const val DATE_INDEX_DATE = 1
    const val DATE_INDEX_FLEX = 2

    val airports = Regex("([A-Za-z0-9]+)(,nearby)?-([A-Za-z0-9]+)(,nearby)?")
    val airportApiCodeValidation = Regex("[a-z]?")
    val date = Regex("(20[2-9][0-9]-[0-1][0-9]-[0-3][0-9])((?:-.+)?)")
    val airportCode = Regex("[A-Z]{3}")
}
