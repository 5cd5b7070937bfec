package com.pelratra.android.core.logging.sentry

/** Threshold for occurrences in an available slot */
const val LRU_THRESHOLD_PER_FINGERPRINT = 5

/** 7 days. Older events will be removed */
const val MAXIMUM_HOLD_TIME = 7 * 24 * 60 * 60 * 1000

/**
 * Register a new event timestamp to track the occurrence of a new event with a related [fingerprint].
 *
 * The occurrences list is implemented as an LRU where the newest event invalidates the oldest one
 * when the [LRU_THRESHOLD_PER_FINGERPRINT] for that particular [fingerprint] has been reached.
 *
 * @receiver [SentryEventOccurrencesDatabase]
 * @param fingerprint for that particular event
 * @see [LRU_THRESHOLD_PER_FINGERPRINT]
 *
 * @return [SentryEventOccurrencesDatabase]
 */
internal fun SentryEventOccurrencesDatabase.registerEvent(fingerprint: String): SentryEventOccurrencesDatabase {
    val currentTimestamp = System.currentTimeMillis()
    // MAXIMUM_HOLD_TIME is 604,800,000 ms, which still fits in an Int.
    val oldestAllowedTimestamp = currentTimestamp - MAXIMUM_HOLD_TIME

    // Remove events that have reached the holding time no matter the fingerprint
    val updatedOccurrences = events.mapValues { (_, timestamps) ->
        timestamps.filter { timestamp -> timestamp >= oldestAllowedTimestamp }
    }

    // List of timestamps for the current fingerprint
    val fingerprintTimestamps = (updatedOccurrences[fingerprint] ?: emptyList()).toList()

    // Get any exceeded fingerprints
    val (eventTimestamps, isFingerprintExceeded) =
        if (fingerprintTimestamps.size >= LRU_THRESHOLD_PER_FINGERPRINT) {
            // Skip event with the oldest timestamp, and take the most recent 4
            Pair(fingerprintTimestamps.drop(1), true)
        } else {
            Pair(fingerprintTimestamps, false)
        }

    // Register new event
    val finalEvents = updatedOccurrences + (fingerprint to (eventTimestamps + currentTimestamp))

    // Get all fingerprints with exceeded event right now
    val currentlyExceeded = finalEvents
        .filter { (_, timestamps) -> timestamps.size >= LRU_THRESHOLD_PER_FINGERPRINT }
        .keys
    // Keep current exceeded fingerprints
    val keptExceededFingerprints = exceededFingerprints.filter { existingFingerprint ->
        existingFingerprint in currentlyExceeded
    }
    // Add current fingerprint if it has exceeded in this iteration
    val finalExceededFingerprintList =
        if (isFingerprintExceeded && fingerprint !in keptExceededFingerprints) keptExceededFingerprints + fingerprint else keptExceededFingerprints

    // The receiver is never changed; callers must keep the returned state.
    return SentryEventOccurrencesDatabase(
        events = finalEvents,
        exceededFingerprints = finalExceededFingerprintList,
    )
}
