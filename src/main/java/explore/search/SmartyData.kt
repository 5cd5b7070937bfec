package explore.search

/**
 * Contains all the data about the location selected in the smarty.
 *
 * @property text The text.
 * @property pos The position in the smarty list results.
 * @property locType The locationType.
 * @property locId The location Id.
 * @property indexId The index id.
 * @property includeNearby to indicate we have nearby airports included.
 */
class SmartyData(
    val text: String,
    val pos: Int? = null,
    val locType: String?,
    val locId: String?,
    val indexId: String? = null,
    val includeNearby: Boolean = false,
    isExplore: Boolean = false,
    isPopular: Boolean = false,
    isCurrentLocation: Boolean = false,
    isRecentSearch: Boolean = false,
    isRecentLocation: Boolean = false,
) {
    /**
     * Checks run in order, so when several flags are true the first wins: isExplore beats
     * isPopular, which beats isCurrentLocation. All false gives NONE.
     */
    val custom: ExploreSearchCustomType = when {
        isExplore -> ExploreSearchCustomType.EXPLORE
        isPopular -> ExploreSearchCustomType.POPULAR
        isCurrentLocation -> ExploreSearchCustomType.AROUND_ME
        isRecentSearch -> ExploreSearchCustomType.RECENT_SEARCH
        isRecentLocation -> ExploreSearchCustomType.RECENT_LOCATION
        else -> ExploreSearchCustomType.NONE
    }
}
