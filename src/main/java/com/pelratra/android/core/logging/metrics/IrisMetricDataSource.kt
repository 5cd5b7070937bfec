/*
 * Destination for a named metric value with string dimensions, recorded through a suspending call.
 */
package com.pelratra.android.core.logging.metrics

interface IrisMetricDataSource {
    
    suspend fun record(
            metric: MetricName,
            dimensions: Map<String, String>,
            metricValue: Long,
    )
}
