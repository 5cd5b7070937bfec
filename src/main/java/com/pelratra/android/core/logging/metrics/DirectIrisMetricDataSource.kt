/*
 * Sends each metric straight to MetricsApi under the path for its metric type. A failure is not
 * rethrown. Instead it is logged as a warning, with the request body attached and, when it can be
 * parsed, the server's error response.
 */
package com.pelratra.android.core.logging.metrics

import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching

class DirectIrisMetricDataSource(
        private val api: MetricsApi,
        private val irisErrorResponseParser: IrisErrorParser,
) : IrisMetricDataSource {

    override suspend fun record(
            metric: MetricName,
            dimensions: Map<String, String>,
            metricValue: Long,
    ) {
        val metricPath = metric.metricType.pathValue
        // The body is built outside the runCatching block so the failure handler can attach it to
        // the log.
        val body = MetricRecord(
            metric = metric.metricName,
            dimensions = dimensions,
            metricValue = metricValue,
        )
        suspendRunCatching {
            api.record(metricPath, body)
        }.onFailure { error ->
            Logger.attachObjectToNextMessage("IrisMetricRequest", body)
            // parse may return null, and then only the request body is attached.
            irisErrorResponseParser.parse(error)?.let { errorResponse ->
                Logger.attachObjectToNextMessage("IrisErrorResponse", errorResponse)
            }
            Logger.warn(throwable = error, message = "Failed to record metric")
        }
    }
}
