/*
 * Records an experiment cleanup as a count metric, with the experiment name attached as a frame
 * dimension.
 */
package com.pelratra.android.core.experiments

import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.logging.metrics.Metric

class ClientExperimentCleanupRecorder2(private val metricRecorder: MetricRecorder) : ClientExperimentCleanupRecorder {

    override fun recordClientExperimentCleanup(experimentName: String) {
        metricRecorder.count(MetricName.CLIENT_XP_CLEANUP, setOf(Metric.FrameDimension(experimentName)))
    }
}
