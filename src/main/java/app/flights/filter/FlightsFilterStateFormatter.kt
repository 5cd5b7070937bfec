package app.flights.filter

/**
 * Arguments default to null, meaning that filter is unset.
 */
interface FlightsFilterStateFormatter {
    /**
     * @return filter state string, or null when no filter is set
     */
    fun createFlightsFilterStateString(
        maxPrice: Int? = null,
        minPrice: Int? = null,
        maxNumStops: Int? = null,
        minLegDuration: Int? = null,
        maxLegDuration: Int? = null
    ): String?
}
