package com.pelratra.android.details.flight.data.hbo

import app.network2.NetworkInfoProvider
import search.api.UrlTemplates

/**
 * Records HBO impressions and ensures that only one is recorded for the same response.
 */
class HboImpressionTracker(
    private val hboImpressionService: HboImpressionService,
    private val networkStateManager: NetworkInfoProvider,
) {

    /**
     * Holds the raw URL as passed in, before placeholder cleanup. Only one value is kept, so the
     * sequence A, B, A records A twice.
     */
    private var lastRecordedImpression: String? = null

    /**
     * Record an impression. Only the first impression will be recorded for any unique response object. Null and empty strings and paths
     * will never be tracked.
     */
    suspend fun trackHboImpression(impressionPathUrl: String?) {
        // Only the latest impression will be stored. If the url has changed, record it.
        if (lastRecordedImpression != impressionPathUrl) {
            // Empty strings and null are ignored.
            if (!impressionPathUrl.isNullOrBlank() && networkStateManager.isDeviceOnline) {
                // Replace unknown placeholders.
                val hboImpressionPathUrl = UrlTemplates.cleanupUnknownPlaceholders(impressionPathUrl)
                hboImpressionService.recordImpression(hboImpressionPathUrl)
                // Set only after the call returns. A failed, offline or blank attempt leaves the
                // old value, so the same URL is tried again on the next call.
                lastRecordedImpression = impressionPathUrl
            }
        }
    }
}
