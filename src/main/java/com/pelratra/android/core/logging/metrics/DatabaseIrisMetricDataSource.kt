/*
 * Records metrics in the local database by inserting the event row and then its dimension rows,
 * linked by the id that the event insert returns. Any failure is logged as a warning with the
 * metric name, dimensions and value attached, and is not rethrown to the caller.
 */
package com.pelratra.android.core.logging.metrics

import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventDimension
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventEntity
import com.pelratra.android.core.velranor.nonfatal.database.NonFatalEventsDao
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching

class DatabaseIrisMetricDataSource(
        private val nonFatalEventsDao: NonFatalEventsDao,
) : IrisMetricDataSource {

    override suspend fun record(
            metric: MetricName,
            dimensions: Map<String, String>,
            metricValue: Long,
    ) {
        suspendRunCatching {
            val metricId = nonFatalEventsDao.insertEvent(
                NonFatalEventEntity(
                    metric = metric.metricName,
                    value = metricValue,
                    metricType = metric.metricType.pathValue,
                )
            )
            // This runs after the event insert because each dimension row needs metricId. An empty
            // dimensions map inserts an empty list.
            nonFatalEventsDao.insertEventDimensions(
                dimensions.map { (name, value) ->
                    NonFatalEventDimension(metricId, name, value)
                }
            )
        }.onFailure { error ->
            Logger.attachObjectToNextMessage("metric", metric.metricName)
            // Each dimension gets a "dim_" prefix, so a dimension "screen" is logged under
            // "dim_screen".
            dimensions.forEach { (name, value) -> Logger.attachObjectToNextMessage("dim_$name", value) }
            Logger.attachToNextMessage("metricValue", metricValue.toString())
            Logger.warn(throwable = error, message = "Failed to record metric")
        }
    }
}
