package app.stay

/** Specifies any restriction details for certain listings */
enum class ListingRestriction {
    /**
     * Renaming an entry changes its name and what valueOf accepts.
     */
    CUBA,
    STARS_PROHIBITED,
    PRIVATE_DEAL_LOCKED
}
