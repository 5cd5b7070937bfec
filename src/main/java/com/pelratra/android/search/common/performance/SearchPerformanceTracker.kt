/*
 * Times one search at a time through its phases and sends the results as performance metrics.
 * trackSearchInitiated opens a session keyed by a tracking UUID and records an initiation
 * timestamp. Each trackSearchMetadata call then works under the mutex: it checks that the session
 * matches, records any newly reached phases and, once the search completes, builds the final phase
 * metrics and clears the session. The metric batches are gathered inside the lock but sent to the
 * data source after it is released.
 */
package com.pelratra.android.search.common.performance

import app.datetime.DateTimeProvider
import com.pelratra.android.core.util.Logger
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SearchPerformanceTracker(
    private val searchPerformanceDataSource: IrisSearchPerformanceTrackingDataSource,
    private val resultShiftBuilder: ResultShiftCalculator,
    private val timeProvider: DateTimeProvider,
) {
    /**
     * The single active session, or null before initiation and after completion.
     */
    private var currentSession: SearchMetricsSession? = null
    /**
     * Guards currentSession, and every read or write of it goes through withLock.
     */
    private val mutex = Mutex()

    /**
     * Emits the initiation metric only while the session has no search id yet. After the first
     * accepted update stores a search id, it is not sent again. If the initiation event is
     * missing, the error is logged and nothing is sent.
     */
    private fun SearchMetricsSession.fetchInitializedMetrics(
        searchId: String, onInitialMetrics: (List<SearchPerformanceMetric>) -> Unit
    ) {
        if (this.searchId == null) {
            val metric = this.metrics[SearchTimingPhase.TimeSearchInitiation]
            if (metric == null) {
                Logger.error(message = "Initial metric is null in search started")
                return
            }
            onInitialMetrics(
                listOf(
                    metric.toMetric(
                        session = this,
                        searchId = searchId,
                        type = SearchTimingPhase.TimeSearchInitiation
                    )
                )
            )
        }
    }

    /**
     * Prefers the event already recorded for the phase, so the earlier timestamp is kept. For
     * example, if a completed update arrives when only TimeSearchStart was recorded, the start
     * metric keeps its old time and the other three phases share the current timestamp.
     */
    private fun SearchMetricsSession.getOrCreateMetric(
        type: SearchTimingPhase,
        updateData: UpdateData,
    ): SearchPerformanceMetric =
        this.metrics[type]?.toMetric(
            session = this,
            searchId = updateData.searchId,
            type = type
        ) ?: SearchPerformanceMetric(
            timestamp = updateData.timestamp,
            searchId = updateData.searchId,
            metricType = type,
            action = this.action,
            id = this.id,
            hasResults = hasResultsForMetric(updateData, type),
            resultCount = updateData.metadata.filteredResultCount,
            totalResultCount = updateData.metadata.totalResultCount,
            resultShift = updateData.shift
        )

    /**
     * hasResults is reported only for TimeFirstResults and is null for every other phase.
     */
    private fun hasResultsForMetric(
        updateData: UpdateData,
        type: SearchTimingPhase,
    ) = if (type == SearchTimingPhase.TimeFirstResults) updateData.metadata.hasResults else null

    /**
     * While the session's searchId is still null, any non-blank id is accepted and is bound later
     * by updateSessionIfNeeded.
     */
    private fun SearchMetricsSession.sessionMatches(
        searchId: String,
        trackingSearchId: UUID,
    ): Boolean {
        if (searchId.isBlank()) {
            Logger.error(message = "Search id not should be blank when starting the search.")
            return false
        }
        if (this.searchId != null && this.searchId != searchId) {
            Logger.error(message = "Search id does not match tracking session")
            return false
        }
        if (this.trackingSearchId != trackingSearchId) {
            Logger.error(message = "Metrics session doesn't match current tracking event")
            return false
        }
        return true
    }

    private fun SearchMetricEvent.toMetric(
        session: SearchMetricsSession,
        searchId: String,
        type: SearchTimingPhase,
    ): SearchPerformanceMetric =
        SearchPerformanceMetric(
            timestamp = this.timestamp,
            searchId = searchId,
            metricType = type,
            action = session.action,
            id = session.id,
            hasResults = this.hasResults,
            resultCount = this.filteredResultCount,
            totalResultCount = this.totalResultCount,
            resultShift = this.resultShift
        )

    /**
     * Returns a list of batches, so each batch becomes a separate sendMetrics call: first the
     * initiation batch, then the completion batch.
     */
    private suspend fun updateSessionAndGetSendMetrics(
        searchId: String, trackingSearchId: UUID, metadata: SearchPerformanceMetadata,
    ): List<List<SearchPerformanceMetric>> = mutex.withLock {
        // Metadata that arrives with no session, such as after completion, sends nothing.
        val session = currentSession ?: return@withLock emptyList()
        if (!session.sessionMatches(searchId, trackingSearchId)) { return@withLock emptyList() }
        return@withLock buildList {
            session.fetchInitializedMetrics(searchId) { metricsToSend ->
                add(metricsToSend)
            }

            // The shift compares the result ids stored on the session with the ids in this update.
            val updateData = UpdateData(
                searchId = searchId,
                metadata = metadata,
                timestamp = timeProvider.currentUtcZonedDateTime(),
                shift = resultShiftBuilder.buildShiftVector(
                    previous = session.lastResultIds,
                    current = metadata.resultIds
                )
            )

            if (metadata.completed) {
                // The session is cleared before the metrics are built, but the local session still
                // holds all of its recorded events.
                currentSession = null

                val searchMetrics = listOf(
                    session.getOrCreateMetric(SearchTimingPhase.TimeSearchStart, updateData),
                    session.getOrCreateMetric(SearchTimingPhase.TimeFirstResults, updateData),
                    session.getOrCreateMetric(SearchTimingPhase.TimeFirstPhaseComplete, updateData),
                    session.getOrCreateMetric(SearchTimingPhase.TimeSearchComplete, updateData),
                )

                add(searchMetrics)
            } else {
                // The session is replaced only when a new phase was added. Otherwise lastResultIds
                // stays unchanged, so later shifts compare against the ids from the last update
                // that added a phase.
                session.updateSessionIfNeeded(updateData) { currentSession = it }
            }
        }
    }

    private fun SearchMetricsSession.updateSessionIfNeeded(
        updateData: UpdateData,
        onUpdate: (SearchMetricsSession) -> Unit,
    ) {
        var updated = false
        // Copying the map keeps the current session unchanged until onUpdate installs the new one.
        val updatedMetrics = HashMap(this.metrics)
        // The phases are cumulative. firstPhaseCompleted implies all three phases even when
        // hasResults is false, and in that case TimeFirstResults is recorded with hasResults
        // false.
        val expectedMetrics = when {
            updateData.metadata.firstPhaseCompleted -> listOf(
                SearchTimingPhase.TimeSearchStart,
                SearchTimingPhase.TimeFirstResults,
                SearchTimingPhase.TimeFirstPhaseComplete
            )
            updateData.metadata.hasResults -> listOf(SearchTimingPhase.TimeSearchStart, SearchTimingPhase.TimeFirstResults)
            else -> listOf(SearchTimingPhase.TimeSearchStart)
        }

        expectedMetrics.forEach { expectedMetric ->
            if (expectedMetric !in updatedMetrics) {
                updatedMetrics[expectedMetric] = SearchMetricEvent(
                    timestamp = updateData.timestamp,
                    filteredResultCount = updateData.metadata.filteredResultCount,
                    totalResultCount = updateData.metadata.totalResultCount,
                    resultShift = updateData.shift,
                    hasResults = hasResultsForMetric(updateData, expectedMetric)
                )
                updated = true
            }
        }

        if (updated) {
            onUpdate(
                this.copy(
                    searchId = updateData.searchId,
                    metrics = updatedMetrics,
                    lastResultIds = updateData.metadata.resultIds,
                )
            )
        }
    }

    suspend fun getCurrentSession() = mutex.withLock { currentSession }

    /**
     * True only between initiation and the first metadata update accepted for that tracking id.
     */
    suspend fun isSessionInitiated(trackingSearchId: UUID) =
        mutex.withLock {
            val session = currentSession
            session != null && session.trackingSearchId == trackingSearchId && session.searchId == null
        }

    suspend fun trackSearchInitiated(action: SearchOrigin, trackingSearchId: UUID) {
        mutex.withLock {
            // Replaces any existing session outright, and the old session's metrics are never
            // sent.
            currentSession = SearchMetricsSession(
                action = action,
                trackingSearchId = trackingSearchId,
                metrics = mapOf(
                    SearchTimingPhase.TimeSearchInitiation to SearchMetricEvent(
                        timestamp = timeProvider.currentUtcZonedDateTime()
                    )
                )
            )
        }
    }

    suspend fun trackSearchMetadata(
        searchId: String,
        trackingSearchId: UUID,
        metadata: SearchPerformanceMetadata
    ) {
        // The batches are sent outside the lock, so a slow data source does not block other
        // tracker calls.
        val metricsToSend = updateSessionAndGetSendMetrics(
            searchId = searchId,
            trackingSearchId = trackingSearchId,
            metadata = metadata
        )

        metricsToSend.forEach { metrics ->
            searchPerformanceDataSource.sendMetrics(metrics)
        }
    }

    private data class UpdateData(
        val searchId: String,
        val metadata: SearchPerformanceMetadata,
        val timestamp: ZonedDateTime,
        val shift: String
    )
}
