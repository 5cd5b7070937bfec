package com.pelratra.android.core.logging.metrics

/**
 * Records the app's metrics.
 */
interface MetricRecorder {

    /**
     * Counts one occurrence of [metric] with [dimensions]; two dimensions of the same name keep the
     * last.
     */
    fun count(metric: MetricName, dimensions: Collection<Metric>)
}
