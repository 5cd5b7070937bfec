package com.pelratra.android.core.logging.metrics

/**
 * How the server aggregates a metric; [pathValue] is the path segment it is recorded under, and
 * the type kept with a stored metric.
 */
enum class MetricType(val pathValue: String) {
    COUNT("count"),
}
