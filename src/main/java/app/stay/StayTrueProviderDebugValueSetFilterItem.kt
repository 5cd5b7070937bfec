package app.stay

/**
 * title defaults to an empty string, but description has no default.
 */
public data class StayTrueProviderDebugValueSetFilterItem(
    /** The filter item title. */
    val title: String = "",
    /**
     * The filter item's description. For instance: "Hidden from search results. You’ll still see
     * them on the map."
     */
    val description: String?,
)
