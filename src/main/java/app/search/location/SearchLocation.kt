package app.search.location

/**
 * Each implementation fixes locationType to a constant string, as AirportsSearchLocation does.
 */
interface SearchLocation {
    /**
     * Describes the kind of this location.
     */
    val locationType: String
}
