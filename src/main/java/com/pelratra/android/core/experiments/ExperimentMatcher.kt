package com.pelratra.android.core.experiments

/**
 * Tells whether a client experiment targets this user and device.
 */
interface ExperimentMatcher {
    fun matches(experiment: ClientExperiment): Boolean
}
