package explore.search

import java.io.Serializable

/**
 * Common type of the dates chosen for an Explore search.
 */
sealed interface ExploreSearchDates : Serializable
