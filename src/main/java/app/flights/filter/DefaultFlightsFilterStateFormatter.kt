/*
 * Turns optional flight filter bounds into a string of semicolon-terminated name=value segments in
 * the fixed order price, stops, leg duration; when no segment is written, the empty result becomes
 * null.
 */
package app.flights.filter

internal class DefaultFlightsFilterStateFormatter : FlightsFilterStateFormatter {

    override fun createFlightsFilterStateString(
        maxPrice: Int?,
        minPrice: Int?,
        maxNumStops: Int?,
        minLegDuration: Int?,
        maxLegDuration: Int?
    ): String? {
        return buildString {
            when {
                // Written when either bound is set; a null bound leaves its side of the dash
                // empty, so minPrice 100 with no maxPrice gives "price=100-;".
                minPrice != null || maxPrice != null -> {
                    append(FS_PRICE_PARAM).append(minPrice.toStringOrEmpty()).append(RANGE_SEPARATOR).append(maxPrice.toStringOrEmpty()).append(
                        FILTER_SEPARATOR
                    )
                }
            }
            when {
                // Only 0 or 1 writes a stops segment; null, 2 or any other value writes none.
                maxNumStops == 0 || maxNumStops == 1 -> append(FS_STOPS_PARAM).append(if (maxNumStops == 0) "0" else "-2").append(FILTER_SEPARATOR)
            }
            when {
                minLegDuration != null || maxLegDuration != null -> {
                    append(FS_LEG_DURATION_PARAM).append(minLegDuration.toStringOrEmpty()).append(RANGE_SEPARATOR).append(
                        maxLegDuration.toStringOrEmpty()
                    ).append(FILTER_SEPARATOR)
                }
            }
        }.ifEmpty { null }
    }

    private fun Int?.toStringOrEmpty(): String {
        return this?.toString().orEmpty()
    }

    companion object {

        private const val FS_PRICE_PARAM: String = "price="
        private const val FS_STOPS_PARAM: String = "stops="
        private const val FS_LEG_DURATION_PARAM: String = "legdur="
        private const val FILTER_SEPARATOR = ";"
        private const val RANGE_SEPARATOR: String = "-"
    }
}
