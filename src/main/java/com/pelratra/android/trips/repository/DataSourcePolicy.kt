package com.pelratra.android.trips.repository

/**
 * Defines the data source policy for trip summaries.
 */
enum class DataSourcePolicy {
    /**
     * Chooses where getTripsSummaries takes trip summaries from.
     */
    Remote,
    Local,
    LocalWithRemoteFallback
}
