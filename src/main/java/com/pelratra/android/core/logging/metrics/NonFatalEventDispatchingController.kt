/*
 * Sends stored non-fatal metric events to the metrics API and then empties the store.
 * dispatchMessages builds a time cutoff from a configured hour count, passes it to the DAO query,
 * records each returned event through dispatch, and only after that deletes all stored events.
 */
package com.pelratra.android.core.logging.metrics

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEvent
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.velranor.service.MessageDispatcher
import java.time.LocalDateTime

@Suppress("TooGenericExceptionCaught")
internal class NonFatalEventDispatchingController(
    private val applicationContext: Context,
    private val dao: NonFatalEventsDao,
    private val api: MetricsApi,
) : MessageDispatcher {

    override suspend fun dispatchMessages() {
        val now = LocalDateTime.now()
        // With a configured value of 24, the cutoff is the current local time minus 24 hours.
        val treshold = now.minusHours(getStorageHours().toLong())
        dao.getEventsToProcess(treshold).forEach { event ->
            dispatch(event)
        }
        // Deletion runs only after every record call has returned, so an exception from the API
        // stops it.
        dao.removeAllEvents()
    }

    private suspend fun dispatch(eventWithDimensions: NonFatalEvent) {
        val metric = eventWithDimensions.event.metric
        // If two dimensions share a name, associate keeps the value of the last one.
        val dimensions = eventWithDimensions.dimensions.associate { it.name to it.value }
        val value = eventWithDimensions.event.value
        api.record(eventWithDimensions.event.metricType, MetricRecord(metric, dimensions, value))
    }

    private fun getStorageHours(): Int = applicationContext.resources.getInteger(R.integer.non_fatal_maximum_storage_hours)
}
