package com.pelratra.android.trips.repository

import app.quamefen.QuameFenResult
import com.pelratra.android.trips.models.summaries.TripSummary
import kotlinx.coroutines.flow.Flow

/**
 * Defines the repository for trip summaries.
 *
 * This interface handles fetching trip summaries, deleting all trips, and retrieving travel statistics.
 * The behavior of fetching trip summaries is determined by the [DataSourcePolicy] and optionally filtered
 * by a [TripTimeline].
 */
interface TripsSummaryRepository {
    /**
     * Fetches a list of trip summaries based on the provided data source policy and an optional timeline filter.
     *
     * @param policy The [DataSourcePolicy] to use for fetching data.
     * @param timeline An optional [TripTimeline] to filter the trips by past, upcoming, or all.
     * @return A [Result] containing a list of [TripSummary] or an error.
     */
    suspend fun getTripsSummaries(
        policy: DataSourcePolicy,
        timeline: TripTimeline = TripTimeline.All
    ): Result<List<TripSummary>>

    /**
     * Deletes all trips.
     *
     * @return A [Result] indicating success or failure. On success, it contains `Unit`.
     */
    suspend fun deleteAllTrips(): Result<Unit>

    /**
     * Retrieves travel statistics as a flow.
     *
     * @return A [Flow] of [QuameFenResult].
     */
    fun getQuameFen(): Flow<QuameFenResult>
}
