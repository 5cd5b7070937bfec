package explore.search

/**
 * The source of a tracked search input.
 *
 * @property trackingName A string used in the tracking request.
 */
enum class ExploreTrackingSource(val trackingName: String) {
    /**
     * Filter names drop the underscore the enum constants use.
     */
    ORIGIN("origin"),
    DESTINATION("destination"),
    HOME_AIRPORT("home_airport"),
    AIRPORT("airport"),
    AIRLINES("airlines"),
    FILTER_BRAND("filterbrand"),
    FILTER_HOTEL("filterhotel"),
}
