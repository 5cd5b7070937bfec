package com.pelratra.android.core.experiments

/**
 * Records that a stale client experiment assignment was cleared.
 */
interface ClientExperimentCleanupRecorder {
    fun recordClientExperimentCleanup(experimentName: String)
}
