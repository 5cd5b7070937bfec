/*
 * Defines one suspending explore fetch per date mode (anytime, exact dates and month range), each
 * taking the whole query.
 */
package app.explore2

import com.pelratra.android.explore.net.ExploreQuery
import com.pelratra.android.explore.net.ExploreResponse

interface ExploreRepository {

    suspend fun getExploreDataAnytime(query: ExploreQuery): ExploreResponse

    suspend fun getExploreDataExactDates(query: ExploreQuery): ExploreResponse

    suspend fun getExploreDataMonthRange(query: ExploreQuery): ExploreResponse
}
