package com.pelratra.android.core.logging.sentry

/**
 * State for registering occurrences for each fingerprint with their last timestamps.
 *
 * @property events Map of occurrences for each fingerprint
 */
data class SentryEventOccurrencesDatabase(
    val events: Map<String, List<Long>> = emptyMap(),
    val exceededFingerprints: List<String> = emptyList(),
)
