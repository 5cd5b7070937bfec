package explore.search

/**
 * Names for custom types for the tracking manager
 */
enum class ExploreSearchCustomType(val trackingName: String) {
    /**
     * When the current location is selected.
     */
    AROUND_ME("aroundme"),

    /**
     * When a location from the search history is selected.
     */
    RECENT_SEARCH("recentsearch"),

    /**
     * When a recent location is selected.
     */
    RECENT_LOCATION("recentloc"),

    /**
     * When any of explore locations is selected.
     */
    EXPLORE("explore"),

    /**
     * When any of popular destinations is selected.
     */
    POPULAR("popular"),

    /**
     * When the location is selected in a non-custom way
     */
    NONE("none"),
}
