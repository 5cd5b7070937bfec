package com.pelratra.android.core.logging.metrics

import com.google.gson.annotations.SerializedName

/**
 * The body that records one metric.
 */
data class MetricRecord(
    @SerializedName("metric") val metric: String,
    @SerializedName("dimensions") val dimensions: Map<String, String>,
    @SerializedName("metricValue") val metricValue: Long,
)
