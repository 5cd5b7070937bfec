package com.pelratra.android.core.logging.metrics

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The server's metrics endpoint; the metric type is the last path segment.
 */
interface MetricsApi {
    @POST("/i/api/metrics/v1/{metricType}")
    suspend fun record(@Path("metricType") metricType: String, @Body record: MetricRecord)
}
