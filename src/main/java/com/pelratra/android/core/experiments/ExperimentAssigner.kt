package com.pelratra.android.core.experiments

/**
 * Decides whether a client experiment is assigned, and to which side, among the matching
 * experiments of its pool.
 */
interface ExperimentAssigner {
    fun getAssignment(
        experiment: ClientExperiment,
        matchingExperimentsInThePool: List<ClientExperiment>
    ): ExperimentAssignment
}
