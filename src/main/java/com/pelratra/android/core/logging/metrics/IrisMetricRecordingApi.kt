/*
 * Builds the metrics endpoint's Retrofit service from the shared API services factory.
 */
package com.pelratra.android.core.logging.metrics

import com.pelratra.android.core.net.client.ApiServicesFactory

/**
 * Makes the [MetricsApi] service.
 */
class IrisMetricRecordingApi {
    fun irisMetricRecordingApi(apiServicesFactory: ApiServicesFactory): MetricsApi =
        apiServicesFactory.newService(MetricsApi::class)
}
