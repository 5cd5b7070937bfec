package com.pelratra.android.core.logging.metrics

import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Records the app's metrics as counts of one. A count goes to [dataSource] (the stored metrics,
 * sent later in one batch by the non-fatal event dispatcher); with remote logging debugging on,
 * it is sent at once through the metrics API instead. [count] returns at once: the write runs on
 * [externalScope], on the IO dispatcher.
 */
class IrisMetricRecorder(
    private val dataSource: IrisMetricDataSource,
    private val appConfiguration: AppConfiguration,
    private val externalScope: CoroutineScope,
    private val metricsApi: MetricsApi,
    private val dispatchers: CoroutineDispatchers,
    private val irisErrorParser: IrisErrorParser,
    private val preferences: ReadablePreferences,
) : MetricRecorder {

    private val directDataSource by lazy { DirectIrisMetricDataSource(metricsApi, irisErrorParser) }

    override fun count(metric: MetricName, dimensions: Collection<Metric>) {
        val dimensionValues = dimensions.associate { it.name to it.value }
        if (appConfiguration.isDebugBuild) {
            Logger.debug(TAG, "${metric.metricName} $dimensionValues", null)
        }
        val target = if (preferences.isRemoteLoggingDebug) directDataSource else dataSource
        externalScope.launch(dispatchers.io) {
            target.record(metric, dimensionValues, COUNT_VALUE)
        }
    }

    private companion object {
        const val TAG = "IrisMetricRecorder"
        const val COUNT_VALUE = 1L
    }
}
