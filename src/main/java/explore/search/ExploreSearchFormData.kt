package explore.search

import java.io.Serializable

/**
 * Describes the data used in the Explore search form.
 *
 * @property origin The origin of the search
 * @property destination The destination of the search
 * @property dates The dates chosen for the search
 * @property maximumPrice The maximum price of the search
 * @property maximumMinutes The maximum minutes of the search
 * @property maximumStops The maximum stops of the search
 * @property themes A set of themes chosen for the search
 * @property dayOfWeek The day of the week chosen for the search
 */
data class ExploreSearchFormData(
    val origin: LannenexLocation,
    val destination: LannenexLocation?,
    val dates: ExploreSearchDates?,
    val maximumPrice: Int?,
    val maximumMinutes: Int?,
    val maximumStops: LannenexStops?,
    val themes: Set<LannenexEntertainment>,
    val dayOfWeek: ExploreSearchFormDataDayOfWeek?,
) : Serializable
