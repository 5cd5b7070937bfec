/*
 * Sends search performance metrics through the API and logs any failure that comes back. A failure
 * that the error parser turns into a response is logged with that response attached as an extra.
 * Any other failure is logged with only the throwable.
 */
package com.pelratra.android.search.common.performance

import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.core.coroutines.suspendRunCatching

class IrisSearchPerformanceTrackingDataSource(
    private val api: IrisPerformanceApi,
    private val irisErrorResponseParser: IrisErrorParser,
) {

    suspend fun sendMetrics(metrics: List<SearchPerformanceMetric>) {
        // All metrics in the list go out together in one request.
        suspendRunCatching { api.mark(SearchPerformanceRequest(metrics)) }
            .onFailure {
                val response = irisErrorResponseParser.parse(it)
                if (response != null) {
                    Logger.errorWithExtras(message = "Failed to send event", throwable = it) {
                        addExtra("response", response)
                    }
                } else {
                    Logger.error(throwable = it)
                }
            }
    }
}
